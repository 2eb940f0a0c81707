/*
 * Stand-in for czxing (io.github.devilsen:czxing, whose AAR loads only Android native code),
 * decoding with the served zxing core: reads codes of the chosen kinds from a picture or a camera frame.
 */
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeReader {
    private static final BarcodeReader INSTANCE = new BarcodeReader();
    private final MultiFormatReader reader = new MultiFormatReader();

    public static BarcodeReader getInstance() {
        return INSTANCE;
    }

    public synchronized void setBarcodeFormat(BarcodeFormat... formats) {
        List<com.google.zxing.BarcodeFormat> list = new ArrayList<>();
        for (BarcodeFormat format : formats) {
            list.add(format.zxing);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        reader.setHints(hints);
    }

    /** The code in the picture, or null when there is none (or no picture). */
    public CodeResult read(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return read(new RGBLuminanceSource(width, height, pixels));
    }

    /** The code in the grey (Y) bytes of a camera frame, or null. */
    public CodeResult read(byte[] yuv, int width, int height) {
        return read(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    private synchronized CodeResult read(LuminanceSource source) {
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new CodeResult(result.getText(), BarcodeFormat.of(result.getBarcodeFormat()));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
