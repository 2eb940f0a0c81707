/*
 * Runs a frame-by-frame decode loop between two threads. A preview frame requested from
 * CameraManager arrives on the decode thread's handler as MSG_DECODE. It is decoded there, and the
 * outcome is posted back to this main-looper handler as MSG_SUCCEEDED or MSG_FAILED. A failure
 * asks for one more frame, so only one frame is in flight at a time, and a success ends the loop.
 * The running flag is read and written on the main thread and lets quit drop outcomes still
 * waiting in the queue.
 */
package com.selratro.qrscan.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selratro.qrscan.ScanContentCallback;
import com.selratro.qrscan.camera.CameraManager;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Drives the scan: asks the camera for a preview frame, decodes it with zxing on a decode thread
 * (rotated to portrait, cut to the screen's crop rect), hands a found text to
 * ScanContentCallback.scanResult, otherwise asks for the next frame. After a result it waits for
 * restartPreviewAndDecode.
 */
public class DecodeHandler extends Handler {

    /**
     * MSG_DECODE goes to the decode thread; the other two come back to this handler.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final ScanContentCallback callback;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeThreadHandler;
    private boolean running = true;

    public DecodeHandler(ScanContentCallback callback, CameraManager cameraManager) {
        // Bound to the main looper, so scanResult and each new frame request run on the main
        // thread.
        super(Looper.getMainLooper());
        this.callback = callback;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeThreadHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    // The frame bytes come in obj, with the width in arg1 and the height in arg2.
                    String text = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    if (text != null) {
                        DecodeHandler.this.obtainMessage(MSG_SUCCEEDED, text).sendToTarget();
                    } else {
                        DecodeHandler.this.sendEmptyMessage(MSG_FAILED);
                    }
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        // No frame is requested here, so decoding pauses until restartPreviewAndDecode is called.
        if (msg.what == MSG_SUCCEEDED) {
            callback.scanResult((String) msg.obj);
        } else if (msg.what == MSG_FAILED) {
            cameraManager.requestPreviewFrame(decodeThreadHandler, MSG_DECODE);
        }
    }

    public void restartPreviewAndDecode() {
        running = true;
        cameraManager.requestPreviewFrame(decodeThreadHandler, MSG_DECODE);
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        // Quitting the decode looper drops frames still queued there, and the main queue is then
        // cleared of pending outcomes.
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }

    public void quitSynchronously() {
        quit();
        try {
            // Waits at most 500 ms for the decode thread to end; an interrupt is passed on by
            // setting the flag again.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String decode(byte[] data, int width, int height) {
        // the preview is landscape, the screen portrait: turn the Y plane by 90 degrees
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) of the landscape Y plane lands in column height-1-y of row x. For
                // width 4 and height 2, (0,0) goes to index 1 and (0,1) to index 0. Only the first
                // width*height bytes are read.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int w = height;
        int h = width;
        Rect rect = callback.getRect();
        // A crop rect that does not fit inside the rotated frame falls back to the whole frame.
        // With a 1280x720 preview, w is 720, so a rect with right 800 is replaced.
        if (rect == null || rect.left < 0 || rect.top < 0 || rect.width() <= 0 || rect.height() <= 0
                || rect.right > w || rect.bottom > h) {
            rect = new Rect(0, 0, w, h);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, w, h,
                rect.left, rect.top, rect.width(), rect.height(), false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            // A code that is not found or cannot be read ends as null, which the caller turns into
            // MSG_FAILED.
            return null;
        }
    }
}
