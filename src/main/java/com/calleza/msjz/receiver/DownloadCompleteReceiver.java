/*
 * Handles a finished DownloadManager download, but only the one whose id equals the stored
 * "downloadId" preference. It queries that download's status and works on the fixed file msjz.apk
 * in the public Downloads folder. On failure it deletes that file; on success it installs the file
 * only if the archive declares this app's package and carries the same signer set as the installed
 * app. Installation hands the file to the system package installer through a view intent.
 */
package com.calleza.msjz.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.calleza.msjz.util.PrefsUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The missing-extra default (-1) differs from the missing-preference default (0), so a
        // broadcast without an id never matches when no download was recorded.
        if (id != PrefsUtils.getLong("downloadId", 0)) {
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager manager = (DownloadManager) context.getSystemService(
                Context.DOWNLOAD_SERVICE);
        Cursor cursor = null;
        // The cursor is closed in the finally block; if the id has no row (for example, the
        // download was removed), moveToFirst is false and nothing happens.
        cursor = manager.query(query);
        try {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                // The file checked is always this fixed path, whatever the cursor's own columns
                // report.
                File newFile = new File(downloadsFolder, "msjz.apk");
                if (status == DownloadManager.STATUS_FAILED) {
                    // 下载失败，删掉旧文件
                    if (newFile.exists()) {
                        newFile.delete();
                    }
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // 只有在新文件存在的时候才安装
                    if (newFile.exists() && isSignedAsThisApp(context, newFile)) {
                        installApk(context, newFile);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and its signatures equal the installed app's; any exception yields false.
     */
    private static boolean isSignedAsThisApp(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and repeats are ignored: archive [A,B]
            // against installed [B,A] matches, while [A] against [A,B] does not.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, "com.calleza.msjz.fileprovider", apkFile);
            // The installer reads the file through this content URI, so it needs the temporary
            // read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
