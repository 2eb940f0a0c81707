/*
 * Decodes a QR code from an image file in two passes. The file is first read for its size only. It
 * is then loaded with a power-of-two sample size and turned into an ARGB pixel array for zxing.
 * That array is tried with the hybrid binarizer and then with the global histogram one.
 */
package com.selratro.qrscan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from an image file with zxing.
 */
public class QrDecoder {

    // larger pictures are scaled down to about this edge first
    private static final int MAX_EDGE = 1024;

    /**
     * The code found in the picture at path, or null.
     */
    public static Result decode2(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longer edge fits; a 4000x3000 picture gets 4, giving
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_EDGE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off and the pixels are loaded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // A file that cannot be read as an image yields no bitmap and ends here.
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes zxing spend more time searching the single picture.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            try {
                // The same source is tried again with a whole-image threshold, which can read
                // pictures that the local binarizer misses.
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (ReaderException e2) {
                return null;
            }
        }
    }
}
