/*
 * Drives a virtual card (VC) by sending hex-written APDU commands and reading the hex responses;
 * two MAC helpers call the native softcard library directly. excuteCommand hex-decodes a command,
 * passes it to vc.command and re-encodes the response. It returns the response only when it ends
 * with status 9000, and null otherwise. Balance, challenge, branch id, city code, TAC and
 * transaction reads build on it and cut fields from the response hex. The static mEnable flag, set
 * by enableLog, gates all logging here for every caller in the JVM.
 */
package com.selratro.ccks.vcard.util;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftCardUtil {

    /**
     * Compared against the end of encoded hex; it has no letters, so the check holds whether Hex
     * encodes in upper or lower case.
     */
    public static final String SUC = "9000";

    private static Logger logger = LoggerFactory.getLogger(SoftCardUtil.class);

    /**
     * Reading ISoftCard.INSTANCE here makes loading this class also load the native library.
     */
    private static ISoftCard INSTANCE = ISoftCard.INSTANCE;

    private static boolean mEnable = false;

    /**
     * 发送APDU指令，并获取响应数据
     * @param cmd
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static Object callCommand(String cmd, VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("处理指令入参:{}", cmd);
        }
        // Unlike excuteCommand, the raw response is returned whatever its status, including the
        // trailing status bytes.
        byte[] result= vc.command(Hex.decodeHex(cmd.toCharArray()));
        String after = Hex.encodeHexStr(result);
        if(mEnable){
            logger.info("处理指令结果:{}", after);
        }
        return result;
    }

    /**
     * 交易明细
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static String ccksTradeInfo(VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("交易明细开始");
        }
        // The returned hex keeps the trailing 9000; tradeInfo differs from this only in the
        // command sent.
        Object o = excuteCommand("00B2018400", vc);
        if(mEnable){
            logger.info("交易明细结束");
        }
        if(o != null){
            return Hex.encodeHexStr((byte[]) o);
        }
        return null;
    }

    /**
     * Reads the bytes as an unsigned big-endian number and keeps its low 32 bits, so 00 00 03 E8
     * gives 1000, and 80 00 00 00 comes out negative.
     */
    private static int convertInt(byte[] data){
        String s = Hex.encodeHexStr(data);
        BigInteger bigInteger = new BigInteger(s, 16);
        int value = bigInteger.intValue();
        return value;
    }

    /**
     * 是否打开日志
     * @param enable true打开日志             false 关闭日志
     */
    public static void enableLog(boolean enable) {
        mEnable = enable;
    }

    public static Object excuteCommand(String cmd, VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("处理指令入参:{}", cmd);
        }
        byte[] result= vc.command(Hex.decodeHex(cmd.toCharArray()));
        String after = Hex.encodeHexStr(result);
        if(mEnable){
            logger.info("处理指令结果:{}", after);
        }
        // The returned array still ends with the two status bytes; getBalance strips them.
        if(after.endsWith(SUC)){
            return result;
        }
        return null;
    }

    /**
     * 计算MAC2值
     * @param commandApdu
     * @param hexCommand
     * @param keyId
     * @param kmcFlag
     * @param initData
     * @param vc
     * @return
     */
    public static Object excuteMac2(String commandApdu, byte[] hexCommand, String keyId, int kmcFlag, String initData, VC vc){
        byte[] command = Hex.decodeHex(commandApdu.toCharArray());
        // The length pointer starts at the buffer size, 512, and all 512 bytes of the buffer are
        // encoded into the result.
        byte[] resultApduResponse = new byte[512];
        IntByReference intByReference = new IntByReference(512);
        Pointer value = intByReference.getPointer();
        INSTANCE.softcard_load_mac2(command, hexCommand, hexCommand.length, keyId, kmcFlag, initData, resultApduResponse, value);
        String s = Hex.encodeHexStr(resultApduResponse);
        if(mEnable){
            logger.info("处理指令结果:{}", s);
        }
        return s;
    }

    /**
     * 选择AID
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] getAid(VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("选择aid开始");
        }
        Object o = excuteCommand("00A4040008A000000632010105", vc);
        if(mEnable){
            logger.info("选择aid结束:{}", o);
        }
        if(o != null){
            return (byte[]) o;
        }
        return null;
    }

    /**
     * 查询余额
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] getBalance(VC vc, String index) throws SecurityLibExecption {
        if(mEnable){
            logger.info("查询余额开始:P1:{}", index);
        }
        // index is inserted verbatim between 805C and 02, so it must already be hex text.
        Object o = excuteCommand("805C" + index + "02", vc);
        if(mEnable){
            logger.info("查询余额结束");
        }
        if(o != null){
            String x = Hex.encodeHexStr((byte[]) o);
            if(x.endsWith(SUC)){
                // Removes the four status digits, so a response 000003E89000 yields the bytes 00
                // 00 03 E8.
                return Hex.decodeHex(x.substring(0, x.length() - SUC.length()).toCharArray());
            }
        }
        return null;
    }

    public static String getBrhId(VC vc) throws SecurityLibExecption {
        String s = readFileInfo(vc, ReadFileEnums.file15.getValue());
        if(s != null){
            // Upper-cases the first 16 hex digits (8 bytes) and removes every F, so
            // 1234FFFFFFFFFFFF becomes 1234; shorter responses throw
            // StringIndexOutOfBoundsException.
            return s.substring(0, 16).toUpperCase().replace("F","");
        }
        return null;
    }

    public static int getChallenge(VC vc, String index) throws SecurityLibExecption {
        byte[] challenge = getBalance(vc, index);
        // A failed balance query becomes an exception here rather than a null.
        if(challenge == null){
            throw new SecurityLibExecption("balance query failed", -1);
        }
        return convertInt(challenge);
    }

    public static String getCityCode(VC vc) throws SecurityLibExecption {
        String s = readFileInfo(vc, ReadFileEnums.file17.getValue());
        if(s != null){
            // Hex digits 12 to 15 are the 7th and 8th bytes of the response; shorter responses
            // throw StringIndexOutOfBoundsException.
            return s.substring(12, 16);
        }
        return null;
    }

    /**
     * 获取随机数
     * @param vc
     * @return
     */
    public static byte[] getRandom(VC vc) {
        try {
            byte[] bytes = vc.command(4,"00840000");
            String s = Hex.encodeHexStr(bytes);
            if(mEnable){
                logger.info("获取随机数结果信息:{}", s);
            }
            if(s.endsWith(SUC)){
                // Keeps the first four bytes (eight hex digits); a SecurityLibExecption is caught
                // and gives null.
                return Hex.decodeHex(s.substring(0, 8).toCharArray());
            }
        } catch (SecurityLibExecption e) {
            if(mEnable){
                logger.error("获取随机数异常:{}", e.getMessage());
            }
        }
        return null;
    }

    /**
     * 读二进制文件
     * @param vc
     * @param file
     * @return
     * @throws SecurityLibExecption
     */
    public static String readFileInfo(VC vc, String file) throws SecurityLibExecption {
        if(mEnable){
            logger.info("读二进制文件开始");
        }
        // file is a complete command string such as a ReadFileEnums value, and the returned hex
        // includes the 9000 status.
        Object o = SoftCardUtil.excuteCommand(file, vc);
        if(mEnable){
            logger.info("读二进制文件结束");
        }
        if(o != null){
            return Hex.encodeHexStr((byte[]) o);
        }
        return null;
    }

    /**
     * 选择AID
     * @param vc
     * @return
     */
    public static boolean selectAid(VC vc, String aid) throws SecurityLibExecption {
        // The length byte is the AID's hex length halved, written as two hex digits, so a 16-digit
        // AID gives 08; returns true only when the response ends with 9000.
        return excuteCommand("00A40400" + String.format("%02x", aid.length() / 2) + aid, vc) != null;
    }

    /**
     * 计算PBOC规范MAC
     * @param key
     * @param init
     * @param data
     * @return
     */
    public static String softCardMac(byte[] key, byte[] data, byte[] init){
        try {
            // The native call writes the 8-byte MAC here; a nonzero return code or any exception
            // gives null.
            byte[] mac = new byte[8];
            int result = INSTANCE.softcard_pboc_mac(key, data, init, init.length, mac);
            if(mEnable){
                logger.info("计算PBOC规范MAC返回结果:{}", result);
            }
            if(result != 0){
                return null;
            }
            String encodeHexStr = Hex.encodeHexStr(mac);
            encodeHexStr = encodeHexStr.toUpperCase();
            if(mEnable){
                logger.info("计算PBOC规范MAC结果:{}", encodeHexStr);
            }
            return encodeHexStr;
        } catch (Exception e) {
            if(mEnable){
                logger.error("计算PBOC规范MAC异常:{}", e.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取TAC
     * @param tradeDate
     * @param tradeTime
     * @param mac2
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static String tacInfo(String tradeDate, String tradeTime, String mac2, VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("获取TAC开始:tradeDt={},tradeTm={},mac2={}", tradeDate, tradeTime, mac2);
        }
        Object o = SoftCardUtil.excuteCommand("8052000" + "00B" + tradeDate + tradeTime + mac2, vc);
        if(mEnable){
            logger.info("获取TAC结束:{}", o);
        }
        if(o != null){
            String s = Hex.encodeHexStr((byte[]) o);
            if(s.endsWith(SUC)){
                // Returns the first four response bytes as eight hex digits.
                return s.substring(0, 8);
            }
        }
        return null;
    }

    /**
     * 交易明细
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static String tradeInfo(VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("交易明细开始");
        }
        Object o = SoftCardUtil.excuteCommand("00B201C400", vc);
        if(mEnable){
            logger.info("交易明细结束");
        }
        if(o != null){
            return Hex.encodeHexStr((byte[]) o);
        }
        return null;
    }

    public static int getChallenge(VC vc) throws SecurityLibExecption {
        byte[] challenge = getBalance(vc);
        if(challenge == null){
            throw new SecurityLibExecption("balance query failed", -1);
        }
        return convertInt(challenge);
    }

    /**
     * Reports only pass or fail, and a SecurityLibExecption gives false instead of propagating; id
     * appears only in the log.
     */
    public static boolean excuteCommand(String id, String cmd, VC vc){
        if(mEnable){
            logger.info("指令设计step:{},处理指令参数cmd:{}", id, cmd);
        }
        try {
            byte[] result= vc.command(Hex.decodeHex(cmd.toCharArray()));
            String s = Hex.encodeHexStr(result);
            if(mEnable){
                logger.info("处理指令结果:{}", s);
            }
            // Accepts 9000 at either end of the response hex.
            return s.startsWith(SUC) || s.endsWith(SUC);
        } catch (SecurityLibExecption e) {
            if(mEnable){
                logger.error("处理指令异常:{}", e.getMessage());
            }
            return false;
        }
    }

    /**
     * 查询余额
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static byte[] getBalance(VC vc) throws SecurityLibExecption {
        if(mEnable){
            logger.info("查询余额开始");
        }
        // Same parsing as getBalance(vc, index), but with the whole command fixed.
        Object o = SoftCardUtil.excuteCommand("805C000204", vc);
        if(mEnable){
            logger.info("查询余额结束");
        }
        if(o != null){
            String x = Hex.encodeHexStr((byte[]) o);
            if(x.endsWith(SUC)){
                return Hex.decodeHex(x.substring(0, x.length() - SUC.length()).toCharArray());
            }
        }
        return null;
    }

}
