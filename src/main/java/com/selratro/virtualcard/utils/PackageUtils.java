/*
 * Hashes the running package's signing certificate with SHA-1 and renders the digest as hex. Any
 * exception, including a package that cannot be found, is printed and turned into null rather than
 * rethrown.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class PackageUtils {

    /**
     * SHA-1 of the app's signing certificate as upper-case hex, or null when it can't be read.
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only signatures[0] is hashed, so when there are several signers the others are
            // ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X on the masked byte gives two upper-case digits per byte, so a 20-byte
                // digest yields 40 characters; for example, a byte of 10 becomes 0A.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
