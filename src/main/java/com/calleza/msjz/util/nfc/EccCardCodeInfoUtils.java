/*
 * Reads a code and check record from an IsoDep NFC card or from RFID/QR input, and pairs the
 * resulting CheckInfo and CodeInfo in an EccCardCodeAndCheck. For a card, getEccCardCodeInfo
 * connects, getEccCardInfo runs the fixed APDU sequence and closes the link, and the MAC plus the
 * GET_19 payload go to CheckUtil for verification. getRfidInfo skips the card exchange and builds
 * the check from the serial number, adding the historical bytes when present. isBytesEquals is the
 * success test applied to every card reply.
 */
package com.calleza.msjz.util.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Base64;

import com.calleza.msjz.bean.EccCardCodeAndCheck;
import com.calleza.msjz.bean.EccCardInfo;
import com.calleza.msjz.bean.EccCardMacAnd19;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.utils.CardCommands;
import com.selratro.jzsy.utils.CheckInfo;
import com.selratro.jzsy.utils.CheckUtil;

import java.io.IOException;

public class EccCardCodeInfoUtils {

    /**
     * Returns null when the card reply lacks the MAC or the GET_19 data, or when anything throws.
     * If the IsoDep is already connected, no exchange happens and an EccCardCodeAndCheck with
     * neither field set is returned.
     */
    public static EccCardCodeAndCheck getEccCardCodeInfo(Tag tag) {
        IsoDep isoDep = IsoDep.get(tag);
        EccCardCodeAndCheck eccCardCodeAndCheck = new EccCardCodeAndCheck();
        if (!isoDep.isConnected()) {
            try {
                isoDep.connect();
                // getEccCardInfo closes the IsoDep in its finally block, so the card link is
                // already closed before the verification below runs.
                EccCardInfo eccCardInfo = getEccCardInfo(isoDep);
                EccCardMacAnd19 eccCardMacAnd19 = eccCardInfo.getEccCardMacAnd19();
                // A null data19 means GET_19 failed after GET_MAC succeeded; a null wrapper means
                // an earlier command failed.
                if (eccCardMacAnd19 == null || eccCardMacAnd19.getData19() == null || eccCardMacAnd19.getMac() == null) {
                    return null;
                }
                CheckInfo checkInfo = CheckUtil.fromEccCard(eccCardMacAnd19.getData19(), eccCardMacAnd19.getMac());
                CodeInfo codeInfo = CheckUtil.verifyAndGetCode(checkInfo);
                eccCardCodeAndCheck.setCheckInfo(checkInfo);
                eccCardCodeAndCheck.setCodeInfo(codeInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return eccCardCodeAndCheck;
    }

    /**
     * Sends PREPARE01, PREPARE02, GET_MAC and GET_19 in that order. Each command is sent only if
     * the previous reply ended in 90 00. The connection is closed even if transceive throws.
     */
    public static EccCardInfo getEccCardInfo(IsoDep isoDep) throws IOException {
        EccCardInfo eccCardInfo = new EccCardInfo();
        try {
            byte[] prepareResult01 = isoDep.transceive(CardCommands.apdu(CardCommands.PREPARE01));
            if (isBytesEquals(prepareResult01)) {
                byte[] prepareResult02 = isoDep.transceive(CardCommands.apdu(CardCommands.PREPARE02));
                if (isBytesEquals(prepareResult02)) {
                    byte[] apduResult = isoDep.transceive(CardCommands.apdu(CardCommands.GET_MAC));
                    if (isBytesEquals(apduResult)) {
                        // Drops the two-byte status word at the end, so a 10-byte reply yields an
                        // 8-byte MAC.
                        byte[] mac = new byte[apduResult.length - 2];
                        System.arraycopy(apduResult, 0, mac, 0, apduResult.length - 2);
                        EccCardMacAnd19 eccCardMacAnd19 = new EccCardMacAnd19();
                        eccCardMacAnd19.setMac(mac);
                        eccCardInfo.setEccCardMacAnd19(eccCardMacAnd19);

                        apduResult = isoDep.transceive(CardCommands.apdu(CardCommands.GET_19));
                        if (isBytesEquals(apduResult)) {
                            byte[] data19 = new byte[apduResult.length - 2];
                            System.arraycopy(apduResult, 0, data19, 0, apduResult.length - 2);
                            // Writes into the wrapper created for the MAC, so data19 is only ever
                            // set alongside a MAC.
                            eccCardInfo.getEccCardMacAnd19().setData19(data19);
                        }
                    }
                }
            }
        } finally {
            isoDep.close();
        }
        return eccCardInfo;
    }

    //RFID
    public static EccCardCodeAndCheck getRfidInfo(String sn, byte[] historicalBytes) {
        EccCardCodeAndCheck eccCardCodeAndCheck = new EccCardCodeAndCheck();
        CheckInfo checkInfo = null;
        CodeInfo codeInfo = null;
        if (historicalBytes != null) {
            // Flag 11 combines Base64.NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), giving an
            // unpadded, single-line, URL-safe string.
            checkInfo = CheckUtil.fromRfid(sn, android.util.Base64.encodeToString(historicalBytes, 11));
            codeInfo = CheckUtil.verifyAndGetCode(checkInfo);
        } else {
            // Without historical bytes, the serial number is treated as QR code content.
            checkInfo = CheckUtil.fromQrCode(sn);
            codeInfo = CheckUtil.verifyAndGetCode(checkInfo);
        }
        eccCardCodeAndCheck.setCheckInfo(checkInfo);
        eccCardCodeAndCheck.setCodeInfo(codeInfo);
        return eccCardCodeAndCheck;
    }


    /**
     * True when the reply ends with the ISO 7816 status word 90 00. Masking with 0xFF is needed
     * because Java bytes are signed: 0x90 is stored as -112, which would never equal the int 0x90
     * (144) unmasked. Replies shorter than two bytes return false; a null array throws.
     */
    public static boolean isBytesEquals(byte[] cmd) {
        if (cmd.length >= 2
                && (cmd[cmd.length - 2] & 0xFF) == 0x90
                && (cmd[cmd.length - 1] & 0xFF) == 0x00) {
            return true;
        }
        return false;
    }


}
