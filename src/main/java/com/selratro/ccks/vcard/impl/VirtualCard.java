/*
 * Creates and loads virtual cards through the shared ISoftCard binding and sends signing and
 * verification commands through command_proxy. create initialises card data at a path and then
 * loads it; one load overload works from a path, the other from a container file with config,
 * password and logging settings. signWithVC and checkSignWithVC build commands around a SHA-256
 * digest, pass a 256-byte response buffer with its length, and judge success by the native return
 * code and the trailing 9000 in the response.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.AbstractVC;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.ccks.vcard.util.ByteUtil;
import com.selratro.ccks.vcard.util.SHA;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

public class VirtualCard extends AbstractVC {
    private static ISoftCard sc = ISoftCard.INSTANCE;
    /**
     * Process-wide flag: only the first container-based load starts native logging, so later
     * logDir and logLevel values are ignored.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * A container-based load sets vcFile, while a path-based load sets vcPath and leaves vcFile
     * null.
     */
    private ContainerFile vcFile;
    private String vcPath;

    private VirtualCard() {
    }

    public static boolean checkSignWithVC(String userData,byte[] checkData,byte[] signedData) {
        byte[] apdu;
        String apduStr = "80FE0000";
        String temp = userData;
        byte[] data1 = Hex.decodeHex(temp.toCharArray());
        byte[] data1Len = Hex.decodeHex(String.format("%02x", temp.length() / 2));
        byte[] p1p2 = Hex.decodeHex("00000000".toCharArray());
        byte[] shaData = SHA.SHA256(checkData);// sha256算法
        // Total length covers the four zero bytes, the length byte, userData, the 32-byte digest
        // and the signature; with 2 bytes of userData and a 64-byte signature, 4+1+2+32+64 = 103 =
        // 0x67.
        byte[] transparentLen = Hex.decodeHex(Integer.toHexString(p1p2.length + data1Len.length + data1.length + shaData.length+signedData.length).toCharArray());

        byte[] datas2 = Hex.decodeHex(apduStr.toCharArray());
        apdu = ByteUtil.byteMergerAll(datas2, transparentLen, data1Len, data1, p1p2, shaData, signedData);
        byte[] ret = new byte[256];
        IntByReference vlen = new IntByReference(256);
        // vlen starts at 256, the buffer size, and the native call overwrites it with the actual
        // response length.
        int retCode = sc.command_proxy(apdu, apdu.length, ret, vlen.getPointer());
        if (retCode != 0) {
            return false;
        }
        byte[] bCheckRet = new byte[vlen.getValue()];
        System.arraycopy(ret, 0, bCheckRet, 0, vlen.getValue());
        String checkRet = Hex.encodeHexStr(bCheckRet);
        // Verification passes only when the whole response is exactly 9000; a non-zero native code
        // or any other response gives false.
        if ("9000".equals(checkRet)) {
            return true;
        } else {
            return false;
        }
    }

    public static VC create(String first, String... more) throws SecurityLibExecption {
        // Paths.get joins the segments, and load is called with the same segments after a
        // successful init.
        Path dataPath = Paths.get(first, more);
        int ret = sc.softcard_init_vc(dataPath.toString());
        if (ret != 0) {
            throw new SecurityLibExecption("init vc failed.", ret);
        }
        return load(first, more);
    }

    public static VC load(ContainerFile vcFile, Pointer cfgFile, String password, String logDir, int logLevel) throws SecurityLibExecption {
        if (inited.compareAndSet(false, true)) {
            sc.softcard_start_log(logDir, logLevel);
        }
        // A null password is passed with length 0.
        int len = password == null ? 0 : password.length();
        int ret = sc.softcard_load_vc_ctx_ex(vcFile.getCtx(), cfgFile, password, len);
        if (ret != 0) {
            throw new SecurityLibExecption("virtual card load failed.", ret);
        }
        VirtualCard vc = new VirtualCard();
        vc.vcFile = vcFile;
        return vc;
    }

    public static byte[] signWithVC(VC vc, String encodeStr) throws SecurityLibExecption {
        // A null card or an empty string returns null without calling native code.
        if (StringUtils.isEmpty(encodeStr) || vc == null) {
            return null;
        }

        String apduStr = "80FD0000";
        String temp = encodeStr;
        String temp1Hex = Hex.encodeHexStr(SHA.SHA256Bytes(temp));// 参数的SHA256摘要转十六进制
        // The length byte is digest bytes plus the four zero bytes; for a 32-byte digest that is
        // 36, written "24".
        apduStr += String.format("%02x", temp1Hex.length() / 2 + 4) + "00000000" + temp1Hex;

        byte[] ret = new byte[256];
        IntByReference vlen = new IntByReference(256);
        byte[] apdu = Hex.decodeHex(apduStr);
        int ret_code = sc.command_proxy(apdu, apdu.length, ret, vlen.getPointer());
        if (ret_code != 0) {
            throw new SecurityLibExecption("virtual card command failed.", ret_code);
        }
        byte[] bCheckRet = new byte[vlen.getValue()];
        System.arraycopy(ret, 0, bCheckRet, 0, vlen.getValue());
        String checkRet = Hex.encodeHexStr(bCheckRet);
        // A response ending in 9000 has those last four hex characters cut off and the remaining
        // bytes returned; any other response gives null.
        if (null != checkRet && checkRet.endsWith("9000")) {
            return Hex.decodeHex(checkRet.substring(0, checkRet.length() - 4));// 去掉末尾的9000
        }
        return null;
    }


    public static VC load(String first, String... more) throws SecurityLibExecption {
        Path dataPath = Paths.get(first, more);
        // The path length is passed as its byte count in the default charset.
        int ret = sc.softcard_load_vc(dataPath.toString(), dataPath.toString().getBytes().length);
        if (ret != 0) {
            throw new SecurityLibExecption("load vc failed.", ret);
        }
        VirtualCard vc = new VirtualCard();
        vc.vcFile = null;
        vc.vcPath = dataPath.toString();
        return vc;
    }
}
