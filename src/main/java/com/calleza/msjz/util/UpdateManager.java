/*
 * Starts an APK download through the system DownloadManager and polls that download every half
 * second on the main thread until it succeeds or fails. showDownloadDialog opens a progress dialog
 * the user cannot cancel, deletes any earlier file at the destination, enqueues the request,
 * stores the id and schedules the first poll. The poll Runnable then reads the download's row,
 * updates the dialog and the callback, and reschedules itself. The dialog, the download id and the
 * handler are shared between the two, so showDownloadDialog must run before any poll.
 */
package com.calleza.msjz.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Downloads the new app version with the system DownloadManager into Downloads/msjz.apk, showing
 * its progress. The download id is kept under "downloadId", where DownloadCompleteReceiver looks
 * for it to install the file. The callback hears the progress in percent, 100 when done.
 */
public class UpdateManager {
    /**
     * File name inside the public Downloads directory; an existing file of this name is deleted
     * before each download, so the new one is the only file under it.
     */
    private static final String APK_NAME = "msjz.apk";
    /**
     * Delay in milliseconds before the first progress query and between later ones.
     */
    private static final long POLL_MS = 500;

    private final Context context;
    private final NoticeCallBack callBack;
    /**
     * Bound to the main looper, so poll runs on the UI thread where the dialog may be updated.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * Id returned by enqueue; every poll filters its query by this id.
     */
    private long downloadId;

    public UpdateManager(Context context, NoticeCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * The context must be able to show a dialog, such as an Activity; because the dialog cannot be
     * cancelled, it stays up until poll dismisses it on success or failure.
     */
    public void showDownloadDialog(String url) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        File old = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        // Persisted under the key "downloadId" so that code outside this object can find the
        // download after this object is gone.
        PrefsUtils.setValue("downloadId", downloadId);
        handler.postDelayed(poll, POLL_MS);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            // Defaults to failed, so a null cursor or a missing row, for example after the
            // download was removed, ends polling with the failure toast instead of polling
            // forever.
            int status = DownloadManager.STATUS_FAILED;
            int percent = 0;
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Integer percent of bytes received, computed in long so done * 100 cannot
                    // overflow int; a total that is not yet positive gives 0. Example: 3,000,000
                    // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                    percent = total > 0 ? (int) (done * 100 / total) : 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Only success reports 100; the progress branch caps at 99, so a callback can treat
            // 100 as the single completion signal.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                progressDialog.dismiss();
                callBack.onStatus(100);
            } else if (status == DownloadManager.STATUS_FAILED) {
                progressDialog.dismiss();
                CustomToast.showToast(context, "下载失败");
            } else {
                // Pending, running or paused: show the progress and poll again.
                progressDialog.setProgress(percent);
                callBack.onStatus(Math.min(percent, 99));
                handler.postDelayed(this, POLL_MS);
            }
        }
    };
}
