/*
 * Owns one Android Camera for a scan view. openDriver opens it on a surface and records the
 * preview size, startPreview and stopPreview switch the preview, and requestPreviewFrame arms a
 * single-frame callback. That callback passes the frame to the light checker, if one is set, and
 * then posts it to a handler, so each frame needs a new request. Torch state is cached so that
 * repeated settings skip the camera. The methods that touch the camera are synchronized on the
 * manager, and closeDriver stops the preview and releases the camera.
 */
package com.selratro.qrscan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.selratro.qrscan.R;
import com.selratro.qrscan.light.LightCheckHandler;

import java.io.IOException;

/**
 * Opens the back camera on the scan screen's surface in portrait and hands preview frames (NV21)
 * to the decode handler, and to the light check handler while one is set.
 */
public class CameraManager {

    private final Context context;
    /**
     * Null until openDriver and again after closeDriver; every method that uses it checks for null
     * first.
     */
    private Camera camera;
    /**
     * Set by openDriver and read without the lock by the frame callback and getCameraResolution,
     * so it is null before the first openDriver.
     */
    private Point cameraResolution;
    /**
     * Keeps start and stop from being repeated and lets frame requests go out only while a preview
     * runs.
     */
    private boolean previewing;
    /**
     * Mirrors the last flash mode this class set, so that setTorch can skip the camera call when
     * the state would not change.
     */
    private boolean torchOn;
    private LightCheckHandler lightCheckHandler;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already opened camera is reused, so openDriver can be called again for a new surface
        // without reopening.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // The 90-degree rotation affects only the display; preview frames keep the sensor's
        // orientation, so cameraResolution holds the sensor's width and height.
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview is stopped first, which also clears any pending one-shot callback before
            // the release.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback drops a pending frame request, so no frame arrives
            // after stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what (arg1 width, arg2 height, obj data).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // With no preview running no frame would come, so the request is dropped silently and must
        // be repeated after startPreview.
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The fields are copied to locals once, so the check and the message see the same
                // values even if setLightCheckHandler runs meanwhile.
                Point resolution = cameraResolution;
                LightCheckHandler light = lightCheckHandler;
                if (light != null) {
                    // The light check reads the same buffer before the decode handler receives it.
                    light.checkFrame(data, resolution.x, resolution.y);
                }
                // Width and height travel in arg1 and arg2, and the NV21 bytes travel in obj.
                Message.obtain(handler, what, resolution.x, resolution.y, data).sendToTarget();
            }
        });
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null || on == torchOn) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // The new state is recorded only after setParameters returns, so a throwing call leaves
        // the cached state unchanged.
        torchOn = on;
    }

    public boolean isFlashOn() {
        return isTorchOn();
    }

    public void setFlashOn(boolean on) {
        setTorch(on);
    }

    public void setLightCheckHandler(LightCheckHandler handler) {
        // This is not synchronized; the frame callback reads the field once per frame.
        lightCheckHandler = handler;
    }

    /**
     * Sets the handler and starts its check on the coming frames.
     */
    public void startLightCheck(LightCheckHandler handler) {
        setLightCheckHandler(handler);
        if (handler != null) {
            // The handler gets its start message here, while the frames themselves reach
            // checkFrame only through requestPreviewFrame.
            Message.obtain(handler, R.id.analysis_light_start_check).sendToTarget();
        }
    }
}
