/*
 * Contract through which decoding and light-check code fetch the host's handlers and crop
 * rectangle, and report results back.
 */
package com.selratro.qrscan;

import android.graphics.Rect;
import android.os.Handler;

import com.selratro.qrscan.light.LightCheckHandler;

public interface ScanContentCallback {

    Handler getDecodeHandler();

    LightCheckHandler getLightCheckHandler();

    Rect getRect();

    void scanResult(String result);

    void lightCheckResult(boolean hasLight);
}
