/*
 * Stand-in for czxing (io.github.devilsen:czxing, whose AAR loads only Android native code),
 * decoding with the served zxing core: what the scan view reports.
 */
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {
    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();

    interface AnalysisBrightnessListener {
        /** True when the picture is dark (a hint to switch the torch on). */
        void onAnalysisBrightness(boolean isDark);
    }
}
