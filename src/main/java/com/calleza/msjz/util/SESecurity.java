/*
 * Wraps calls on an SE instance: decrypting Base64 user data, encrypting fingerprint data,
 * signing, and verifying signatures. Each method checks for a null SE and catches the library's
 * exceptions. On failure, decryption returns null, encryption an empty array, signing an empty
 * string, and verification false.
 */
package com.calleza.msjz.util;

import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;

public class SESecurity {
    /**
     * 解密用户数据
     * @param encData
     * @return
     */
    public synchronized static String decodeUserData(SE se, String encData) {
        if(se == null) {
            return null;
        }
        try {
            // Expects the URL-safe, unpadded, unwrapped Base64 form. A malformed string throws, is
            // caught, and gives null.
            byte[] encrData = Base64.decode(encData, Base64.URL_SAFE + Base64.NO_WRAP
                    + Base64.NO_PADDING);
            byte[] data = se.decData(0, encrData,
                    CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            // Decodes the bytes with the platform default charset.
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 加密二维码指纹数据
     * @param data
     * @return
     */
    public static byte[] encryptDataFps(SE se, byte[] data){
    	// Stays empty when there is no SE or encryption throws, so callers get a zero-length array
    	// rather than null.
    	byte[] encrypBytes = new byte[0];
    	if(se != null) {
			try {
				encrypBytes = se.encData(0, data, "jzsy.csc.so", CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
			} catch (SecurityLibExecption e) {
				e.printStackTrace();
			}
		}
    	return encrypBytes;
    }
    
    /**
     * 签名
     * @param se
     * @param plainStr
     * @return
     */
    public static String signData(SE se, String plainStr) {
        Log.e("signData----->", "plainStr:" + plainStr);
        byte[] encrByte = new byte[0];
        if (se != null) {
            try {
                encrByte = se.signData(0, plainStr.getBytes(), 4, 0x00);
                Log.e("signData----->" , "cpkid:" + se.getCurrentId());
            } catch (SecurityLibExecption e) {
                e.printStackTrace();
            }
        }
        // Encodes even an empty result, so a failed or skipped signature becomes an empty string.
        return com.selratro.ccks.codec.Base64.encodeBase64URLSafeString(encrByte);
    }
    
    /**
     * 验签
     * @param se
     * @param publicKey
     * @param random
     * @param signData
     * @return
     */
    public synchronized static boolean validSign(SE se, byte[] publicKey, byte[] random, String signData) {
        if (se != null) {
            try {
                // Any exception from the check counts as an invalid signature.
                return se.checkSign(0, signData, random, publicKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


}
