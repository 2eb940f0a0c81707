/*
 * Stand-in for the ZBar decoder (com.dtr.zbar.build, whose library loads only Android native
 * code), decoding with the served zxing core: reads a code from grey (Y8) bytes.
 */
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

    /** The code inside the crop (x, y, cropWidth, cropHeight) of a width x height grey image; null when none. */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
