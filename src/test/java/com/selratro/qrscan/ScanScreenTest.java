/*
 * Drives two scan screens under Robolectric and checks that each hands back the text of CODE:
 * CaptureActivity reading a picture picked from the gallery, and ScanContentFragment reading a
 * camera preview frame. The gallery test answers the recorded pick intent twice: first with a text
 * file, which must leave the screen open and show a toast, then with a QR picture, whose text must
 * come back as the activity result. The fragment test calls the surface callbacks itself, reaches
 * the camera through reflection, and feeds it a frame that previewFrame builds from CODE. It then
 * pumps the main looper until the listener has a result. Each test grants its permission before
 * the screen is built.
 */
package com.selratro.qrscan;

import static com.calleza.msjz.ui.AppProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.calleza.msjz.ui.ScanJobsTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The scan screens read a QR code and hand its text on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {

    /**
     * Both tests encode this text and expect it back, so the picture result and the listener
     * result are compared with the same string.
     */
    private static final String CODE = "https://trace.example/c/0123456789";

    /**
     * Runs queued main-looper work again and again until the activity finishes or millis pass,
     * since a decode that ends later posts its result after a single idle would have run. On
     * timeout it returns quietly and the caller's asserts report the failure.
     */
    private static void idleUntil(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives other threads time to post their work before the next idle
            // pass.
            Thread.sleep(20);
        }
    }

    @Test
    public void capturePicksAGalleryPictureAndReturnsItsCode() throws Exception {
        // Granted before the activity is built, so the permission is already in place when the
        // gallery button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        activity.findViewById(R.id.tv_title_gallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The pick started by the click is recorded here, and its intent is reused as the request
        // key for both receiveResult calls below.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // a picked file that is no picture: the user is asked for a clearer one
        File note = File.createTempFile("note", ".txt");
        Files.write(note.toPath(), "no picture".getBytes());
        // The first answer points at a plain text file that holds no picture.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        String clearer = activity.getString(R.string.select_clear_qrcode);
        // The expected text comes from the app's own string resource, so a changed wording does
        // not break the check.
        await(() -> clearer.equals(ShadowToast.getTextOfLatestToast()));
        // After a bad pick the screen must stay open so that the user can choose again.
        assertFalse(activity.isFinishing());

        // The second answer is a picture URI that ScanJobsTest.qrPicture makes from CODE.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ScanJobsTest.qrPicture(CODE)));
        // Allows up to 10 s for the decode to end and the activity to finish.
        idleUntil(activity, 10000);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The decoded text travels in the "key_scan_result" string extra, alongside RESULT_OK.
        assertEquals(CODE, shadow.getResultIntent().getStringExtra("key_scan_result"));
    }

    /** A 640x480 NV21 preview frame showing the code in its middle. */
    private static byte[] previewFrame() throws Exception {
        // A 220x220 matrix leaves margins inside the 640x480 frame: (640-220)/2 = 210 columns on
        // each side and (480-220)/2 = 130 rows above and below.
        BitMatrix m = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 220, 220);
        int w = 640;
        int h = 480;
        // NV21 stores a full w*h luminance plane, followed by an interleaved chroma plane half
        // that size: 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Makes the whole array light (0xE0). The next fill overwrites the chroma part, so this
        // value ends up only in the luminance plane.
        Arrays.fill(frame, (byte) 0xE0);
        // Chroma bytes from index w*h onward get 0x80, the neutral value, so the frame carries no
        // colour.
        Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    // Dark modules become luminance 0x10 at row offset 130*640 + y*640 and column
                    // offset 210 + x. For example, module (0,0) lands at index 83200 + 210 =
                    // 83410. Only the luminance plane is written.
                    frame[(h - m.getHeight()) / 2 * w + y * w + (w - m.getWidth()) / 2 + x] = 0x10;
                }
            }
        }
        return frame;
    }

    @Test
    public void scanFragmentDecodesACameraFrameForItsListener() throws Exception {
        // The camera permission is granted before the fragment is added, so it is in place when
        // the fragment starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanContentFragment fragment = new ScanContentFragment();
        // commitNow attaches the fragment synchronously, so getView() below already returns its
        // layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final List<String> results = new ArrayList<>();
        // Results go into a list, so the final assert catches a missing result and a repeated
        // result alike.
        fragment.setOnScanResultListener(new ScanContentFragment.OnScanResultListener() {
            @Override
            public void onScanResult(String result) {
                results.add(result);
            }

            @Override
            public int getTopOffset() {
                return 0;
            }
        });
        // the device reports the preview surface
        SurfaceView preview = fragment.getView().findViewById(R.id.capture_preview);
        // Robolectric's holder does not report that a surface was created, so the test calls each
        // registered callback itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Iterating over a copy keeps the loop valid if a callback adds or removes callbacks while
        // it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Runs whatever the callbacks posted to the main looper before the camera is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The camera is read through the private fields "mCameraManager" and "camera" by name, so
        // renaming either field breaks this test.
        Object cameraManager = ReflectionHelpers.getField(fragment, "mCameraManager");
        Camera camera = ReflectionHelpers.getField(cameraManager, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // Hands one frame to the camera's registered preview callback.
        shadowOf(camera).invokePreviewCallback(previewFrame());
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 200 ms each pass, so delayed posts run too.
            // The loop stops at the first result or after 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // Exactly one result, and it equals CODE.
        assertEquals(Arrays.asList(CODE), results);
    }
}
