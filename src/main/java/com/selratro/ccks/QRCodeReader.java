/*
 * Reads QR code data through the native softkey library into a QRReadableHeader, using one lazily
 * created reader shared by the process.
 */
package com.selratro.ccks;

import com.selratro.ccks.entities.QRReadableHeader;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;

public class QRCodeReader {

    private ISoftkey INSTANCE = ISoftkey.INSTANCE;
    private static QRCodeReader qr;

    private QRCodeReader() {
    }

    /**
     * Synchronized so concurrent first calls create only one reader.
     */
    public static synchronized QRCodeReader getInctance() {
        if (qr == null) {
            qr = new QRCodeReader();
        }
        return qr;
    }


    public QRReadableHeader readQRCode(byte[] QRData) throws SecurityLibExecption {
        byte[] outBuffer = new byte[1024];
        int ret = INSTANCE.softkey_qrcode_info(QRData, outBuffer);

        // Any nonzero native status becomes a SecurityLibExecption that carries the code.
        if (ret != 0) {
            throw new SecurityLibExecption("ccks_get_code_info", ret);
        }

        // The first byte is taken as the header length, so the header spans outBuffer[0]+1 bytes
        // including that byte; for example, 16 gives 17 bytes.
        byte[] headerBytes = ArrayUtils.subarray(outBuffer, 0, outBuffer[0] + 1);
        QRReadableHeader parse = QRReadableHeader.parse(headerBytes);
        return parse;
    }

}
