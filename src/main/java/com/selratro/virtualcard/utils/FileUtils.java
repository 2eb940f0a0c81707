/*
 * Resolves a folder named by BuildConfig.CCKS_PATH under external storage, creating it on first
 * use, and writes packs into it: init.pack copied from the assets, dev.pack from raw bytes, and
 * user packs decoded from Base64. Logs go to its logs subfolder. Reads and writes pass through two
 * private helpers, which buffer a whole stream in memory and overwrite a file in a single write.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.selratro.virtualcard.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the SDK keeps its packs (init.pack, dev.pack, user_*.pack) and logs: the CCKS_PATH folder
 * on the external storage.
 */
public class FileUtils {

    public static String getStorePath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), BuildConfig.CCKS_PATH);
        // The path is returned whether or not mkdirs succeeded, so a folder that could not be made
        // only shows up as an IOException at the first write.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getLogPath(Context context) {
        // Built on getStorePath, so asking for the log path also creates the store folder.
        File dir = new File(getStorePath(context), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the init.pack shipped in the assets into the store folder.
     */
    public static void saveInitPack(Context context) throws IOException {
        InputStream in = context.getAssets().open("init.pack");
        try {
            // The whole asset is read into memory before the file is opened, and an existing
            // init.pack is overwritten.
            writeFile(new File(getStorePath(context), "init.pack"), readStream(in));
        } finally {
            in.close();
        }
    }

    /**
     * Saves the device pack got at device registration as dev.pack.
     */
    public static void savePackToSD(Context context, byte[] pack) {
        try {
            writeFile(new File(getStorePath(context), "dev.pack"), pack);
        } catch (IOException e) {
            // A failed write is logged and swallowed, so the caller gets no signal, unlike
            // saveInitPack, which throws.
            Log.e("savelog", "save dev.pack failed", e);
        }
    }

    /**
     * Saves a user SE sent by the server (URL-safe Base64) as user_&lt;name&gt;.pack.
     */
    public static void saveUserSeToSD(Context context, String name, String se) {
        try {
            // Input that is not valid Base64 throws IllegalArgumentException, which the
            // IOException catch below does not handle.
            byte[] pack = Base64.decode(se, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            writeFile(new File(getStorePath(context), "user_" + name + ".pack"), pack);
        } catch (IOException e) {
            Log.e("savelog", "save user pack failed", e);
        }
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readStream(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 only at the end of the stream; each chunk of up to 4096 bytes is
        // appended as it arrives.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
