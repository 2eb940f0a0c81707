/*
 * Runs UpdateManager's download dialog on a bare activity and drives the shadow download request
 * by hand. It checks the saved id, the destination file, the progress passed to the callback, and
 * the closing of the dialog once the download succeeds.
 */
package com.calleza.msjz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The update dialog's download: the system download is tracked under "downloadId" (which the
 * completion receiver installs from), its progress is shown, and 100 is reported when it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    @Test
    public void downloadIsTrackedUntilDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> statuses = new ArrayList<>();
        // Each progress value UpdateManager reports is appended to statuses, so the last entry is
        // the latest report.
        new UpdateManager(activity, statuses::add).showDownloadDialog("https://app.example/msjz.apk");

        long id = PrefsUtils.getLong("downloadId", -1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
        assertTrue(request.getDestination().getPath().endsWith("/Download/msjz.apk"));

        request.setStatus(DownloadManager.STATUS_RUNNING);
        request.setTotalSize(200);
        request.setBytesSoFar(100);
        // Advancing the main looper by one second lets the progress reading posted there run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 100 of 200 bytes gives 100 * 100 / 200 = 50.
        assertEquals(Integer.valueOf(50), statuses.get(statuses.size() - 1));

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The byte counts still say 100 of 200, so this 100 comes from the success status; the
        // dialog closes as well.
        assertEquals(Integer.valueOf(100), statuses.get(statuses.size() - 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
