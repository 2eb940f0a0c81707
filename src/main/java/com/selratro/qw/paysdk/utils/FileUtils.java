/*
 * Reads the asset named by AppConfig.PACK_CFG_NAME fully into memory and returns it as one byte
 * array, or null when it cannot be read.
 */
package com.selratro.qw.paysdk.utils;

import android.content.Context;

import com.selratro.qw.paysdk.base.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Reads the container config pack (assets/pack.cfg). Returns null when it can't be read.
     */
    public static byte[] getCfg(Context context) {
        // try-with-resources closes the asset stream on both the normal return and the IOException
        // path.
        try (InputStream in = context.getAssets().open(AppConfig.PACK_CFG_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 only at end of stream; each pass copies just the n bytes filled, so
            // a short last chunk adds no stale bytes.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
