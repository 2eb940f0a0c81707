package com.calleza.msjz.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a link as a QR code for another phone to scan. A long press on the code hands the picture
 * to the SaveCallback.
 */
public class ShareCodeDialog extends BaseDialog {
    private static final int SIZE = 600;
    private final ImageView codeView;
    private SaveCallback callback;
    private Bitmap code;

    public ShareCodeDialog(Context context) {
        super(context);
        codeView = new ImageView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        codeView.setPadding(padding, padding, padding, padding);
        codeView.setBackgroundColor(Color.WHITE);
        codeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null && code != null) {
                    callback.onSave(code);
                }
                return true;
            }
        });
        setContentView(codeView);
    }

    public void showQrCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            code = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            codeView.setImageBitmap(code);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    public interface SaveCallback {
        default void onSave(Bitmap code) {
        }
    }
}
