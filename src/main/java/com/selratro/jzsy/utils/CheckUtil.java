/*
 * Verifies scanned codes against signature packs that are loaded once from the classpath when the
 * class is initialised. Callers wrap raw input in a CheckInfo with fromQrCode, fromRfid or
 * fromEccCard, then pass it to verifyAndGetCode, which dispatches by type. QR codes are checked
 * against jpse, then jtse. RFID codes are checked together with their uid. ECC cards first have a
 * card mac verified against tpse, then ttse, over three nearby times, then follow the RFID path.
 * Success returns the parsed CodeInfo; any failure returns null.
 */
package com.selratro.jzsy.utils;

import com.selratro.ccks.SE;
import com.selratro.ccks.SEFactory;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.Hex;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CheckUtil {
    private static final Logger log = LoggerFactory.getLogger(CheckUtil.class);
    private static final String JZ_TEST_PACK_PATH = "jz_test.pack";
    private static final String JZ_PRO_PACK_PATH = "jz_pro.pack";
    private static final String TRANSC_TEST_PACK_APTH = "transc_test.pack";
    private static final String TRANSC_PRO_PACK_APTH = "transc_pro.pack";
    private static final String SE_PREFIX = "sfosidhfw9ew9yt";
    /**
     * Four-byte prefix that check2 puts before the 29 signature bytes, so checkSign receives 33
     * bytes; its hex form equals the "00000021" used in checkEcc.
     */
    private static final byte[] LEFT_S = new byte[]{0,0,0,33};
    private static final String AID = "F000000001800109";
    /**
     * Passed as the first checkSign argument for ECC mac checks, while check2 passes 0.
     */
    private static final int SUBDMID = -536542413;
    private static final int SIGN_LENGTH = 29;
    private static final int CODE_LEN_MIN = 16;
    private static SE jtse;
    private static SE jpse;
    private static SE ttse;
    private static SE tpse;
    static {
        SEFactory.startLog("ccks.log", 4);
        try {
            // Each pack is registered under SE_PREFIX plus its resource path; loadSE yields an
            // empty array when the resource cannot be read.
            jtse = SEFactory.initMemory(loadSE(JZ_TEST_PACK_PATH), SE_PREFIX + JZ_TEST_PACK_PATH);
            jpse = SEFactory.initMemory(loadSE(JZ_PRO_PACK_PATH), SE_PREFIX + JZ_PRO_PACK_PATH);
            ttse = SEFactory.initMemory(loadSE(TRANSC_TEST_PACK_APTH), SE_PREFIX +TRANSC_TEST_PACK_APTH);
            tpse = SEFactory.initMemory(loadSE(TRANSC_PRO_PACK_APTH), SE_PREFIX + TRANSC_PRO_PACK_APTH);
        } catch (Exception e) {
            log.debug("init error:", e);
        }
    }


    
    /**
     * 校验签名（数据末尾29字节为签名）
     * 
     * @param data
     * @param info
     * @param suffix 追加到源数据后的十六进制后缀
     * @return
     */
    private static boolean check2(byte[] data, CodeInfo info, String suffix) {
        
        // The last 29 bytes are the signature and the rest is the signed data. For example, 100
        // bytes of data split into 71 source bytes and a 33-byte sign once the prefix is added.
        byte[] source = ArrayUtils.subarray(data, 0, data.length - SIGN_LENGTH);
        byte[] r_s = ArrayUtils.subarray(data, data.length - SIGN_LENGTH, data.length);
        byte[] sign = ArrayUtils.addAll(LEFT_S, r_s);

        // An optional hex suffix is appended to the signed data before verification.
        if (StringUtils.isNotEmpty(suffix)) {
            source = ArrayUtils.addAll(source, Hex.decodeHex(suffix));
        }

        log.info("source:{} \n sign:{}", Hex.encodeHexStr(source), Hex.encodeHexStr(sign));
        return jtse.checkSign(0, info.getCcksId(), sign, source);
    }
    
    /**
     * 校验码（适用RFID码片）
     * 
     * @param info
     * @return
     */
    private static boolean checkCodeSign(
            CodeInfo info, String data) {
        // Rejects a missing info, a signature shorter than 29 bytes, or a QR code shorter than 45
        // characters before any pack is consulted.
        if (info == null || info.getSign() == null || info.getSign().length < SIGN_LENGTH) {
            return false;
        }

        
        if (info.getQrCode() == null || info.getQrCode().length() < 45) {
            return false;
        }

        if(data == null)return false;
        byte[] uidArr = new byte[0];
        // Even-length text is decoded as hex and odd-length text as Base64; an empty string gives
        // an empty uid array. For example, "0A1B" becomes {0x0A, 0x1B}.
        if (data != null && data.length() != 0) {
            if (data.length() % 2 == 0) {
                uidArr = Hex.decodeHex(data);
            } else {
                uidArr = Base64.decodeBase64(data);
            }
        }

        // The production pack is tried first, and the test pack only if that fails.
        boolean result = info.checkWithUID(jpse, uidArr);
        if(!result) result = info.checkWithUID(jtse, uidArr);
        return result;
    }

    private static CodeInfo checkEcc(CheckInfo checkInfo){
        CodeParserFactory.parseCode(checkInfo.getCode());
        String mac = checkInfo.getMac();
        // Each candidate time is tried in turn, and the loop stops at the first one whose mac
        // verifies.
        String[] times = getTimes();                       //时间
        boolean checked = false;
        for(String time : times) {
            //mac校验
            String chars = mac.substring(0, 8);
            String source = chars + "0000000002" + time;
            // Characters 16 to 25 and 28 to 75 give 58 hex characters, that is 29 bytes, which
            // with the "00000021" prefix form a 33-byte sign.
            String handData = (mac.substring(16, 26)) + mac.substring(28, 76);
            String sign = "00000021" + handData;
            // The key is selected by the card uid followed by AID; the production transport pack
            // is tried before the test one.
            checked = tpse.checkSign(SUBDMID, checkInfo.getUid() + AID , Hex.decodeHex(sign),Hex.decodeHex(source));
            if(!checked){
                checked = ttse.checkSign(SUBDMID, checkInfo.getUid() + AID , Hex.decodeHex(sign),Hex.decodeHex(source));
            }
            if(checked) break;
        }
        if(!checked) return null;

        //校验签名码
        String uid = checkInfo.getUid();
        // fromEccCard produces 19-character uids, so the first 3 characters are dropped here,
        // keeping the last 16.
        if(uid.length() > 16){
            //uid长度超过16时，取最后16位字符
            int at = uid.length() - 16;
            uid = uid.substring(at);
        }

        return checkRfid(checkInfo.getCode(), uid);
    }

    /**
     * 校验mac1码
     * @param mac
     * @return
     */
    public static CodeInfo checkMac1(String mac){
        boolean res = tpse.checkSign(SUBDMID, "8810280010000000018"+AID, Hex.decodeHex("00000021041BFCAD81241610B7509DB930229D172733D772E4AFA1B0190540F88D"), Hex.decodeHex("000000000000000002201912111740"));
        log.info("check mac1 result: {}", res);
        return null;
    }


    /**
     * 校验二维码
     * 
     * @param qrCodeString
     * @return
     */
    private static CodeInfo checkQrcode(String qrCodeString) {
        // An unparsable code yields null at once; otherwise the production pack is tried first,
        // then the test pack.
        CodeInfo info = parseCode(qrCodeString);
        if (info == null) {
            return null;
        }
        
        boolean result = info.check(jpse);
        if(!result){
            result = info.check(jtse);
        }
        
        if (result) {
            //校验成功
            return info;
        } else {
            return null;
        }
    }

    /**
     * 校验码片
     * 
     * @param qrCodeString
     * @return
     */
    private static CodeInfo checkRfid(String qrCodeString, String uid) {
        // parseCode may return null, and checkCodeSign treats that as a failed check.
        CodeInfo info = parseCode(qrCodeString);
        if (checkCodeSign(info, uid)) {
            return info;
        }
        return null;
    }
    
    /**
     * 字节数组合并
     * @param arrays
     * @return
     */
    private static byte[] concat(byte[] ...arrays){
        // Sums all lengths first so one result array can be filled in argument order; with no
        // arguments the result is empty.
        int length = 0;
        for(byte[] arr : arrays){
            length += arr.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for(byte[] arr : arrays){
            System.arraycopy(arr, 0, result, offset, arr.length);
            offset += arr.length;
        }
        return result;
    }
    
    /**
     * Normalises a uid to hex text. Input that Hex.decodeHex accepts is returned unchanged;
     * otherwise a Base64 decode is re-encoded as hex. If both fail, an even-length uid is
     * rejected, and an odd-length one is padded with a leading "0" and must then decode as hex.
     */
    private static String convertUid(String uid) {
        try {
            Hex.decodeHex(uid);

            return uid;

        } catch (RuntimeException e) {
            try {
                byte[] decodeBase64 = Base64.decodeBase64(uid);
                return Hex.encodeHexStr(decodeBase64);
            } catch (Exception ee) {
                if (uid.length() % 2 == 0) {
                    throw new RuntimeException("invalid uid");
                }

                uid = "0" + uid;
                Hex.decodeHex(uid);

                return uid;
            }
        }
    }
    
    public static CheckInfo fromEccCard(String data19Hex, String macHex){
        return fromEccCard(Hex.decodeHex(data19Hex), Hex.decodeHex(macHex));
    }
    
    public static CheckInfo fromEccCard(byte[] data19, byte[] mac){
        String code = getCodeFromData19(data19);
        // Bytes 8 to 17 give 20 hex characters, and dropping the first leaves a 19-character uid.
        String uid = Hex.encodeHexStr(ArrayUtils.subarray(data19, 8, 18)).substring(1);
        return new CheckInfo(CheckInfo.CheckInfoType.ECC, code, uid, Hex.encodeHexStr(mac));
    }

    /**
     * 获取二维码
     * @param data19
     * @return
     */
    private static String getCodeFromData19(byte[] data19){
        // The QR text occupies the 120 bytes from index 42 to 161, so data19 must be at least 162
        // bytes long. Trailing zero bytes are trimmed by scanning back from 161; for example, 20
        // zero bytes at the end leave len 100. The text is decoded with the platform default
        // charset.
        int start = 42;
        int len = 120;
        for(int i = 161; i > 42; i--){
            if(data19[i] == 0) len--;
            else{
                break;
            }
        }
        String qrCode = new String(data19, start, len);
        return qrCode;
    }

    public static CheckInfo fromQrCode(String qrCode) {
        CheckInfo checkInfo = new CheckInfo(CheckInfo.CheckInfoType.QRCODE, qrCode, null, null);
        return checkInfo;
    }

    public static CheckInfo fromRfid(String qrCode, String uid) {
        // convertUid runs here, so an invalid uid throws when the CheckInfo is built, not during
        // verification.
        CheckInfo ecrInfo = new CheckInfo(CheckInfo.CheckInfoType.RFID, qrCode, convertUid(uid), null);
        return ecrInfo;
    }

    /**
     * 获取校验时需要的时间，包括
     *      当前时间及前后各偏移10的时间，格式yyyyMMddHHmm，最后一位替换成0
     * @return
     */
    private static String[] getTimes(){
        // Returns the times in the order now, ten minutes earlier, ten minutes later, each with
        // its last minute digit set to 0; at 12:37 this gives minutes 30, 20 and 40. This matches
        // the rounding CardCommands uses for GET_MAC.
        Date now = new Date();
        Date future = DateUtils.addMinutes(now, 10);
        Date past = DateUtils.addMinutes(now, -10);
        String[] times = new String[]{
              DateFormatUtils.format(now, "yyyyMMddHHmm"),
              DateFormatUtils.format(past, "yyyyMMddHHmm"),
              DateFormatUtils.format(future, "yyyyMMddHHmm")
        };

        for(int i = 0; i < 3; i++){
            String time = times[i];
            String substring = time.substring(0, time.length() - 1);
            times[i] = substring + "0";
        }
        return times;
    }


    /**
     * 加载SE
     * @param resoucePath se包路径
     * @return
     */
    private static byte[] loadSE(String resoucePath){
        // A missing resource makes the stream null, so the read fails inside the try, and the
        // catch returns an empty array.
        try(InputStream is = CheckUtil.class.getClassLoader().getResourceAsStream(resoucePath)){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[4096];
            int len = 0;
            // read returns -1 at end of stream, so looping while it is positive reads the whole
            // resource in 4096-byte chunks.
            while((len = is.read(tmp)) > 0) {
                baos.write(tmp, 0, len);
            }
            return baos.toByteArray();
        }catch(Exception e){
            log.debug("load se error, path:" + resoucePath, e);
            return new byte[0];
        }

    }


    /**
     * 校验二维码信息
     *
     * @param checkInfo
     * @return
     */
    public static CodeInfo verifyAndGetCode(CheckInfo checkInfo) {
        // Each type routes to its own check, and every branch returns the parsed CodeInfo only
        // when its signature checks pass.
        switch (checkInfo.getType()){
            case ECC:
                return checkEcc(checkInfo);
            case QRCODE:
                return checkQrcode(checkInfo.getCode());
            case RFID:
                return checkRfid(checkInfo.getCode(), checkInfo.getUid());
            default:
                return null;
        }
    }

    /**
     * 解析码
     * @param code
     * @return
     */
    public static CodeInfo parseCode(String code) {
        return CodeParserFactory.parseCode(code);
    }
}
