/*
 * Stand-in for czxing (io.github.devilsen:czxing, whose AAR loads only Android native code),
 * decoding with the served zxing core: the camera scan view. It takes the camera's preview frames (NV21), reads a code from
 * their grey part, and reports the first hit on the main thread; after a hit it pauses until
 * startScan() is called again.
 */
package me.devilsen.czxing.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;

public class ScanView extends FrameLayout implements Camera.PreviewCallback {
    private static final int DARK = 60;
    private final ScanBoxView scanBox;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BarcodeReader reader = BarcodeReader.getInstance();
    private ScanListener scanListener;
    private Camera camera;
    private Camera.Size previewSize;
    private volatile boolean scanning;
    private int scanMode;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    /** 0 scans the frame, 1 only the scan box (both read the whole frame here). */
    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setBarcodeFormat(BarcodeFormat... formats) {
        reader.setBarcodeFormat(formats);
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void openCamera() {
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
            if (scanListener != null) {
                scanListener.onOpenCameraError();
            }
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public void openFlashlight() {
        torch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        torch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void torch(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onDestroy() {
        stopScan();
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!scanning || cam == null) {
            return;
        }
        Camera.Size size = previewSize;
        final ScanListener listener = scanListener;
        if (listener instanceof ScanListener.AnalysisBrightnessListener) {
            final boolean dark = averageLuma(data, size.width * size.height) < DARK;
            mainHandler.post(() -> ((ScanListener.AnalysisBrightnessListener) listener).onAnalysisBrightness(dark));
        }
        final CodeResult result = reader.read(data, size.width, size.height);
        if (result != null && listener != null) {
            scanning = false;
            mainHandler.post(() -> listener.onScanSuccess(result.getText(), result.getFormat()));
        }
    }

    private static int averageLuma(byte[] data, int pixels) {
        long sum = 0;
        int step = Math.max(1, pixels / 1000);
        int count = 0;
        for (int i = 0; i < pixels && i < data.length; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
