/*
 * Stand-in for czxing (io.github.devilsen:czxing, whose AAR loads only Android native code),
 * decoding with the served zxing core: the code kinds.
 */
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE),
    CODE_128(com.google.zxing.BarcodeFormat.CODE_128),
    EAN_13(com.google.zxing.BarcodeFormat.EAN_13);

    final com.google.zxing.BarcodeFormat zxing;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxing) {
        this.zxing = zxing;
    }

    static BarcodeFormat of(com.google.zxing.BarcodeFormat format) {
        for (BarcodeFormat f : values()) {
            if (f.zxing == format) {
                return f;
            }
        }
        return QR_CODE;
    }
}
