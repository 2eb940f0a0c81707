/*
 * Reads an asset file fully into a byte array, logging and returning an empty array if it cannot
 * be opened or read.
 */
package com.calleza.msjz.util;

import android.content.Context;

import com.selratro.qw.paysdk.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUtils {

    public static byte[] loadSE(Context context, String path) {
        // try-with-resources closes the asset stream on both the success path and the failure
        // path.
        try (InputStream input = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int n = 0;
            // Copies in 4 KB chunks and stops once read returns no bytes (0) or end of stream
            // (-1).
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            L.e("load se error, path:" + path, e);
            return new byte[0];
        }
    }

}
