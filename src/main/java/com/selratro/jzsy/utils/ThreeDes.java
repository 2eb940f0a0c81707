/*
 * Encrypts and decrypts with Triple DES in ECB mode without cipher padding, so the input is
 * zero-padded to a multiple of 8 bytes first. A 16-byte key is widened to 24 bytes by repeating
 * its first 8 bytes; other keys use their first 24 bytes. Any failure is logged as a warning and
 * returns an empty array. Two hex helpers convert to and from lowercase hex text.
 */
package com.selratro.jzsy.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreeDes {

    private ThreeDes() {
        super();
    }

    private static final Logger log = LoggerFactory.getLogger(ThreeDes.class);

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Because NoPadding is used, every buffer handed to the cipher must be a multiple of 8 bytes,
     * which is why both methods pad manually.
     */
    static final String TRI_DES = "DESede/ECB/NoPadding";

    private static final int ZERO = 0;
    private static final int TWO = 2;
    private static final int EIGHT = 8;
    private static final int SIXTEEN = 16;
    private static final int TWENTY_FOUR = 24;

    /**
     * Emits two lowercase characters per byte, so 0x0A becomes "0a".
     */
    public static String byte2hex(final byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String hex;
        for (int i = 0; i < bytes.length; i++) {
            hex = Integer.toHexString(bytes[i] & 0xFF);

            for (int j = hex.length(); j < 2; j++) {
                sb.append("0");
            }
            sb.append(hex);
        }

        return sb.toString();
    }

    public static byte[] decryptMode(final byte[] keybyte, final byte[] src) {
        try {
            // 生成密钥
            byte[] key = new byte[24];
            int leng = src.length;
            // Rounds up to the next multiple of 8; for example, 13 bytes gives 13 - 5 + 8 = 16.
            if (src.length % EIGHT != ZERO) {
                leng = src.length - src.length % EIGHT + EIGHT;
            }
            // For empty input s is null, so the arraycopy throws, and the catch returns the empty
            // array.
            byte[] s = leng != ZERO ? new byte[leng] : null;
            for (int i = 0; i < leng; i++) {
                s[i] = 0;
            }
            System.arraycopy(src, 0, s, 0, src.length);

            // 如果是112bit密钥则再加8位
            if (keybyte.length == SIXTEEN) {
                System.arraycopy(keybyte, 0, key, 0, keybyte.length);
                System.arraycopy(keybyte, 0, key, SIXTEEN, EIGHT);
            } else {
                System.arraycopy(keybyte, 0, key, 0, 24);
            }

            // 生成密钥
            DESedeKeySpec dks = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");

            SecretKey secretKey = keyFactory.generateSecret(dks);
            // 解密
            Cipher cipher = Cipher.getInstance(TRI_DES);
            // The value 2 equals Cipher.DECRYPT_MODE.
            cipher.init(TWO, secretKey);

            // The plaintext keeps any zero padding added here and any added during encryption, so
            // callers must strip it themselves.
            return cipher.doFinal(s);
        } catch (Exception e) {
            log.warn("decryptMode Error", e);
        }

        return EMPTY_BYTE_ARRAY;
    }

    /**
     * Mirrors decryptMode: same zero padding, key widening and empty-array result on failure, but
     * in ENCRYPT_MODE.
     */
    public static byte[] encryptMode(final byte[] keybyte, final byte[] src) {
        try {
            // 生成密钥
            byte[] key = new byte[24];

            int leng = src.length;
            if (src.length % (EIGHT) != 0) {
                leng = src.length - src.length % EIGHT + EIGHT;
            }
            byte[] s = leng != 0 ? new byte[leng] : null;
            for (int i = 0; i < leng; i++) {
                s[i] = 0;
            }
            System.arraycopy(src, 0, s, 0, src.length);

            // 如果是112bit密钥则再加8位
            if (keybyte.length == SIXTEEN) {
                System.arraycopy(keybyte, 0, key, 0, keybyte.length);
                System.arraycopy(keybyte, 0, key, SIXTEEN, EIGHT);
            } else {
                System.arraycopy(keybyte, 0, key, 0, TWENTY_FOUR);
            }

            // 生成密钥
            DESedeKeySpec dks = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // 加密
            Cipher cipher = Cipher.getInstance(TRI_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(s);

        } catch (Exception e) {
            log.warn("encryptMode Error", e);
        }
        return EMPTY_BYTE_ARRAY;
    }

    /**
     * Null or one-character input yields an empty array. An odd trailing character is ignored, so
     * "abc" gives {0xab}. A non-hex pair throws NumberFormatException, because this method has no
     * catch.
     */
    public static byte[] hexToBytes(final String strhex) {
        if (strhex == null) {
            return EMPTY_BYTE_ARRAY;
        }

        if (strhex.length() < TWO) {
            return EMPTY_BYTE_ARRAY;
        }

        int l = strhex.length() / TWO;
        byte[] result = new byte[l];
        for (int i = 0; i < l; ++i) {
            String s = strhex.substring(i * TWO, i * TWO + TWO);
            result[i] = (byte) Integer.parseInt(s, SIXTEEN);
        }
        return result;
    }
}
