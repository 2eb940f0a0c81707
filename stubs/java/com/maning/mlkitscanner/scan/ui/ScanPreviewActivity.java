/*
 * Stand-in for the maning MLKit scanner (com.maning.mlkitscanner, not served by any registry): the scan screen. Camera preview frames (NV21) go through the library's own
 * BitmapUtils into a picture that the served zxing core decodes; a picked album picture is
 * decoded the same way. A hit plays the library's ScanFeedback (beep / vibration) and returns the
 * text. The app's overlay layout is shown on top.
 */
package com.maning.mlkitscanner.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.maning.mlkitscanner.media.BitmapUtils;
import com.maning.mlkitscanner.media.ScanFeedback;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.model.MNScanConfig;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the config handed over by MNScanManager, or a default when there is none, then inflates the
 * app's overlay and passes it to the bind callback. onResume opens the camera with the first
 * supported preview size, or 640x480 when the list is empty; onPause releases it. Each NV21 frame
 * is wrapped as an ImageProxy, turned into a Bitmap and decoded with zxing's MultiFormatReader
 * instead of ML Kit. An album picture is decoded the same way. The first success, failure or
 * cancel sets done, finishes with the exit animation and calls MNScanManager.deliver, so later
 * frames and repeat calls are ignored. The current() reference is cleared in onDestroy only if it
 * still points at this screen.
 */
public class ScanPreviewActivity extends Activity implements Camera.PreviewCallback {
    private static final int REQUEST_ALBUM = 10010;
    private static WeakReference<ScanPreviewActivity> current = new WeakReference<>(null);

    private MNScanConfig config;
    private Camera camera;
    private Camera.Size previewSize;
    private ScanFeedback feedback;
    private boolean torchOn;
    private boolean done;

    public static ScanPreviewActivity current() {
        return current.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        config = MNScanManager.getConfig() != null ? MNScanManager.getConfig() : new MNScanConfig.Builder().build();
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        if (config.getCustomShadeViewLayoutID() != 0) {
            View overlay = LayoutInflater.from(this).inflate(config.getCustomShadeViewLayoutID(), root, false);
            root.addView(overlay);
            if (config.getCustomViewBindCallback() != null) {
                config.getCustomViewBindCallback().onBindView(overlay);
            }
        }
        feedback = new ScanFeedback(this);
        feedback.setBeepEnabled(config.isShowBeep());
        feedback.setVibrateEnabled(config.isShowVibrate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
            } else {
                parameters.setPreviewSize(640, 480);
            }
            camera.setParameters(parameters);
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedback.close();
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (done || cam == null) {
            return;
        }
        Camera.Size size = previewSize;
        try {
            Bitmap frame = BitmapUtils.imageProxyToBitmap(new Nv21Image(data, size.width, size.height), 0);
            String text = decode(frame);
            if (text != null) {
                success(text);
            }
        } catch (Exception ignored) {
            // an unreadable frame: wait for the next one
        }
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = BitmapUtils.decodeSampledBitmap(this, data.getData());
        String text = picture == null ? null : decode(picture);
        if (text != null) {
            success(text);
        } else {
            Intent error = new Intent();
            error.putExtra(MNScanManager.INTENT_KEY_RESULT_ERROR, "no code found in the picture");
            finishWith(MNScanManager.RESULT_FAIL, error);
        }
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
        torchOn = on;
    }

    public void cancel() {
        finishWith(MNScanManager.RESULT_CANCLE, new Intent());
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void success(String text) {
        feedback.playFeedback();
        ArrayList<String> results = new ArrayList<>();
        results.add(text);
        Intent intent = new Intent();
        intent.putStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, results);
        finishWith(MNScanManager.RESULT_SUCCESS, intent);
    }

    private void finishWith(int resultCode, Intent data) {
        if (done) {
            return;
        }
        done = true;
        finish();
        if (config.getActivityExitAnime() != 0) {
            overridePendingTransition(android.R.anim.fade_in, config.getActivityExitAnime());
        }
        MNScanManager.deliver(resultCode, data);
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** A camera frame in NV21: the Y plane, then the interleaved V/U bytes (kept in one plane). */
    private static class Nv21Image implements ImageProxy {
        private final PlaneProxy[] planes;
        private final int width;
        private final int height;

        Nv21Image(byte[] nv21, int width, int height) {
            this.width = width;
            this.height = height;
            final ByteBuffer y = ByteBuffer.wrap(nv21, 0, width * height).slice();
            final ByteBuffer vu = ByteBuffer.wrap(nv21, width * height, nv21.length - width * height).slice();
            final ByteBuffer none = ByteBuffer.allocate(0);
            planes = new PlaneProxy[]{() -> y, () -> none, () -> vu};
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
