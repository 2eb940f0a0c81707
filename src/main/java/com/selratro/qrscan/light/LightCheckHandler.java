package com.selratro.qrscan.light;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selratro.qrscan.R;
import com.selratro.qrscan.ScanContentCallback;

/**
 * Measures the mean brightness of preview frames once started (analysis_light_start_check) and
 * tells the scan screen whether the scene is too dark, i.e. whether the light would help.
 */
public class LightCheckHandler extends Handler {

    private static final int MSG_FRAME = 1;
    // mean luma below this counts as dark
    private static final int DARK_LUMA = 60;

    private final ScanContentCallback callback;
    private boolean running;

    public LightCheckHandler(ScanContentCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    /**
     * Called with each preview frame; counted only while the check runs.
     */
    public void checkFrame(byte[] data, int width, int height) {
        if (running) {
            obtainMessage(MSG_FRAME, meanLuma(data, width, height), 0).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.analysis_light_start_check) {
            running = true;
        } else if (msg.what == MSG_FRAME && running) {
            callback.lightCheckResult(msg.arg1 < DARK_LUMA);
        }
    }

    public void quit() {
        running = false;
        removeCallbacksAndMessages(null);
    }

    public void release() {
        quit();
    }

    // Y plane of NV21, sampled every 10th pixel
    private static int meanLuma(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int size = Math.min(width * height, data.length);
        for (int i = 0; i < size; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
