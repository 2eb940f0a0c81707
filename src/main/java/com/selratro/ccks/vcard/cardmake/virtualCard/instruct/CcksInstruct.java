/*
 * Puts one card application in place for each key entry of a VcmakerInfo by sending command hex
 * strings through SoftCardUtil.excuteCommand, each with a step id. excCccksAdf walks the entries,
 * and for each one it creates the file, sends commands carrying its AID, loads keys through
 * getADFkeyInfo, downloads fixed data, and then writes records through up18DFInfo and up19DFInfo.
 * Both update helpers send each command through excUpCmd, which fetches a fresh card random and
 * appends a MAC. Every step runs in a fixed order, and the first failure stops the whole run with
 * false.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardSecrekey;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.SecrekeyInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

public class CcksInstruct {

    /**
     * The method returns false if the key info is absent or any command fails, and commands
     * already sent stay applied. It returns true only after every entry completes, which includes
     * an empty list.
     */
    public static boolean excCccksAdf(VcmakerInfo mInfo, VC deTaCh2) {
        SecrekeyInfo mSecrekeyInfo = mInfo
                .getSecrekeyInfo();
        if (mSecrekeyInfo == null)
            return false;
        // The counter is 1-based and goes into file ids as "0"+i. For example, the third entry
        // gives "203F03" in cmdStr1 and "3F03" in cmdStr2.
        int i = 0;
        for (CardSecrekey mCardSecrekey : mSecrekeyInfo
                .getCardSecrekeyList()) {
            i++;
            //Create ADF1
            String cmdStr1 = "00EE0138"
                    + "203F" + "0"+i+ "38069032000000001109F00001FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            if (!SoftCardUtil.excuteCommand("8", cmdStr1, deTaCh2)) {
                return false;
            }

            String aid = mCardSecrekey.getAid();
            // The AID length in bytes is half its hex-character count, written as two hex digits.
            // A 16-character AID gives "08".
            String aidLenStr = String.format("%02x", (aid.length()) / 2);
            String cmdStr2 = "3F" + "0"+i+ "3806907B00" + "91" + "00000003" + aidLenStr + aid
                    + "0002" + (StringUtils.isEmpty(mSecrekeyInfo.getPrdtId()) ? "0000" : mSecrekeyInfo.getPrdtId());

            // The length prefix is computed only after cmdStr2 is fully built, so it counts the
            // AID and the product id. With an 8-byte AID and a 4-character product id, cmdStr2 is
            // 50 hex characters, or 25 bytes, so the prefix is "19".
            String cmdStr22 = "00E00038" + String.format("%02x",
                    (cmdStr2.length()) / 2)
                    + cmdStr2;
            if (!SoftCardUtil.excuteCommand("9", cmdStr22, deTaCh2)) {
                return false;
            }

            // This command uses the same aidLenStr and aid as the one built just before it, so it
            // refers to the application that was just described.
            String cmdStr3 = "00A40400" + aidLenStr + aid;
            if (!SoftCardUtil.excuteCommand("10", cmdStr3, deTaCh2)) {
                return false;
            }
            String cmdStr4 = "00E000080B000008141C000001010000";
            if (!SoftCardUtil.excuteCommand("11", cmdStr4, deTaCh2)) {
                return false;
            }
            // 获取密钥指令

            if (!getADFkeyInfo(deTaCh2, mCardSecrekey)) {
                return false;
            }
            // up01下载普通钱包限额
            if (!SoftCardUtil.excuteCommand("13",
                    "00E000010B001501001E080000000000", deTaCh2)) {
                return false;
            }
            // up02下载脱机消费限额
            if (!SoftCardUtil.excuteCommand("14",
                    "00E000010B001601005C080000000000", deTaCh2)) {
                return false;
            }
            // up03下载现金轨迹信息域
            if (!SoftCardUtil.excuteCommand("15",
                    "00E000010B00190100B4080000000000", deTaCh2)) {
                return false;
            }
            // up05下载n个补充电子钱包
            if (!SoftCardUtil.excuteCommand("16",
                    "00E000320B001032000002000A170000", deTaCh2)) {
                return false;
            }
            // up07 下载IC卡脱机黑名单
            if (!SoftCardUtil.excuteCommand("17",
                    "00E000050B0017050A28080000000000", deTaCh2)) {
                return false;
            }
            // The same constant key is decoded again for each entry and passed to both update
            // helpers, which use it only for the MAC.
            byte[] des_key = Hex
                    .decodeHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF".toCharArray());
            // 更新18目录文件
            if (!up18DFInfo(des_key, deTaCh2, mCardSecrekey, mSecrekeyInfo)) {
                return false;
            }
            // 更新19目录文件
            if (!up19DFInfo(des_key, deTaCh2, mCardSecrekey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends four fixed commands, 19.1–19.4, in order through excUpCmd and stops at the first
     * failure. None of them takes data from the entry.
     */
    private static boolean up19DFInfo(byte[] des_key, VC deTaCh2,
                                      CardSecrekey mCardSecrekey) {
        // 写record
        if (!excUpCmd(
                "19.1",
                "04E200B834012E00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000",
                des_key, deTaCh2)) {
            return false;
        }
        if (!excUpCmd("19.2", "04E200B814020E0000000000000000000000000000",
                des_key, deTaCh2)) {
            return false;
        }
        if (!excUpCmd(
                "19.3",
                "04E200B824031E000000000000000000000000000000000000000000000000000000000000",
                des_key, deTaCh2)) {
            return false;
        }
        if (!excUpCmd(
                "19.4",
                "04E200B844043E0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000",
                des_key, deTaCh2)) {
            return false;
        }
        return true;
    }

    private static boolean up18DFInfo(byte[] des_key, VC deTaCh2,
                                      CardSecrekey mCardSecrekey, SecrekeyInfo mSecrekeyInfo) {
        // The city number, ASN and dates are joined as they are, with no padding or conversion, so
        // they must already be hex text.
        String efDataHex = mCardSecrekey.getCityNo() + "0000000001000000"
                + mCardSecrekey.getAsn() + mCardSecrekey.getStartDt()
                + mCardSecrekey.getEffEctDt() + "0000";
        if (!excUpCmd("18.1", "04D6950022" + "9067" + efDataHex, des_key, deTaCh2)) {
            return false;
        }
        String cardName = mSecrekeyInfo.getCardName();
        // The holder name is converted to hex text and then right-padded with "20" up to 40
        // characters, so the record has a fixed width.
        cardName = HexUtil.string2HexString(cardName);
        cardName = StringUtils.rightPad(cardName, 40, "20");
        String idNo = mSecrekeyInfo.getCardIdNo();
        idNo = HexUtil.string2HexString(idNo);
        idNo = StringUtils.rightPad(idNo, 64,"20");
        // The converted name and id sit at fixed places between constant hex fields. This command
        // therefore keeps its declared length only when the padded parts reach their target
        // widths.
        String ef08DataHex = "000001" + mCardSecrekey.getAsn() + "000000000007a1200007a12000"
                + cardName + "0001" + idNo + "0000000000000000000000000000";
        if (!excUpCmd("18.2", "04D6960060" + ef08DataHex, des_key, deTaCh2)) {
            return false;
        }
        // The three limits are parsed with Integer.valueOf, so a null or non-numeric limit throws
        // NumberFormatException instead of returning false. The name, id type, id number, customer
        // id and domain are hex-encoded, and all but the id type are padded with "20".
        String org = "04D69900B8"
                + mSecrekeyInfo.getBrhId() + "0000" + "00"
                + StringUtils.leftPad(mSecrekeyInfo.getCardNo(), 20, "0")
                + mSecrekeyInfo.getBrandId() + mSecrekeyInfo.getPrdtId()
                + StringUtils.rightPad(mSecrekeyInfo.getCardKindType(), 4, "0")
                + mCardSecrekey.getCityNo() + "00000000"
                + HexUtil.toHex(Integer.valueOf(mCardSecrekey.getHightConsumLmt()))
                + HexUtil.toHex(Integer.valueOf(mCardSecrekey.getHightRechLmt()))
                + HexUtil.toHex(Integer.valueOf(mCardSecrekey.getMaxBalance()))
                + StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardName()),120, "20")
                + HexUtil.string2HexString(mSecrekeyInfo.getCardIdType())
                + StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getCardIdNo()), 60, "20")
                + StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getExtCustId()), 64, "20")
                + StringUtils.rightPad(HexUtil.string2HexString(mSecrekeyInfo.getDomainName()), 30, "20");
        if (!excUpCmd("18.3", org, des_key, deTaCh2)) {
            return false;
        }
        return true;
    }

    // 以卡片随机数计算MAC后附在指令尾部再执行
    public static boolean excUpCmd(String id, String cmdStr1, byte[] des_key,
                                   VC deTaCh2) {
        byte[] rand = SoftCardUtil.getRandom(deTaCh2);
        String str = Hex.encodeHexStr(rand);
        String cmdStr2 = str + "00000000";
        byte[] filedata = Hex.decodeHex(cmdStr2.toCharArray());
        byte[] databyte = Hex.decodeHex(cmdStr1.toCharArray());
        String creditstr = SoftCardUtil.softCardMac(des_key, filedata, databyte);
        // If the MAC cannot be computed, the method returns false and sends nothing.
        if (creditstr == null) {
            return false;
        }
        // Only the first 8 hex characters, 4 bytes, of the MAC string are appended to the command.
        if (!SoftCardUtil.excuteCommand(id, cmdStr1 + creditstr.substring(0, 8),
                deTaCh2)) {
            return false;
        }
        return true;
    }

    /**
     * Sends nine key commands, 12.1–12.9, in order. The first four are constants, and the last
     * five append the entry's key strings as they are, with no length check.
     */
    private static boolean getADFkeyInfo(VC deTaCh2, CardSecrekey mCardSecrekey) {
        String des1 = "84F000011C10010133FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.1", des1, deTaCh2)) {
            return false;
        }
        String initUpdataStr = "0801" + "0005" + "03123456";
        String cmdStr = "84F0000208" + initUpdataStr;
        if (!SoftCardUtil.excuteCommand("12.2", cmdStr, deTaCh2)) {
            return false;
        }
        String des3 = "84F000031C70030133FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.3", des3, deTaCh2)) {
            return false;
        }
        String des4 = "84F000041C70030233FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("12.4", des4, deTaCh2)) {
            return false;
        }
        String des5 = "84F000051CE0050333" + mCardSecrekey.getDlk();
        if (!SoftCardUtil.excuteCommand("12.5", des5, deTaCh2)) {
            return false;
        }
        String des6 = "84F000061C40030433" + mCardSecrekey.getDpk();
        if (!SoftCardUtil.excuteCommand("12.6", des6, deTaCh2)) {
            return false;
        }
        String des7 = "84F000071C60020333" + mCardSecrekey.getDtk();
        if (!SoftCardUtil.excuteCommand("12.7", des7, deTaCh2)) {
            return false;
        }
        // The split literals join to "84F000081C00000000". This continues the counter in the
        // fourth byte, which runs 01–07 across des1 to des7, reaches 08 here and becomes 09 in
        // signk.
        String enc = "84F0000" + "81C00000000" + mCardSecrekey.getEnck1();
        if (!SoftCardUtil.excuteCommand("12.8", enc, deTaCh2)) {
            return false;
        }
        String signk = "84F0000" + "91C00020000" + mCardSecrekey.getSignk1();
        if (!SoftCardUtil.excuteCommand("12.9", signk, deTaCh2)) {
            return false;
        }
        return true;
    }

}
