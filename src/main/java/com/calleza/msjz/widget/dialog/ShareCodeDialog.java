/*
 * Turns a string into a 600 by 600 black-and-white QR bitmap with ZXing and shows it in an
 * ImageView that fills a BaseDialog. A long press saves the current bitmap as a PNG in the public
 * Pictures directory, asks the media scanner to index it, shows a toast with the result and calls
 * the SaveCallback only when saving succeeded. Until a call to showQrCode succeeds there is no
 * bitmap and the long press does nothing.
 */
package com.calleza.msjz.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a link as a QR code for another phone to scan. A long press saves the picture to the
 * phone's Pictures folder and then tells the SaveCallback.
 */
public class ShareCodeDialog extends BaseDialog {
    /**
     * Side in pixels of both the encoded matrix and the bitmap.
     */
    private static final int SIZE = 600;
    private final ImageView codeView;
    private SaveCallback callback;
    private Bitmap code;

    public ShareCodeDialog(Context context) {
        super(context);
        codeView = new ImageView(context);
        // 24 dp of white padding around the code, converted by screen density: at density 2.0 this
        // is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        codeView.setPadding(padding, padding, padding, padding);
        codeView.setBackgroundColor(Color.WHITE);
        codeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saves only when a code exists, and tells the callback only of a successful save.
                if (code != null && save(code) && callback != null) {
                    callback.onSave(code);
                }
                // Returning true consumes the long press in every case.
                return true;
            }
        });
        setContentView(codeView);
    }

    /** Writes the picture as a PNG into Pictures and lets the gallery know; a toast tells how it went. */
    private boolean save(Bitmap picture) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp in the name keeps each save from overwriting an earlier one.
        File file = new File(dir, "lmjz_share_" + System.currentTimeMillis() + ".png");
        boolean saved = false;
        // Creates Pictures when it is missing; if that fails nothing is written and the toast
        // reports failure.
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // compress returns false when it cannot write the bitmap; the quality value does
                // not affect lossless PNG.
                saved = picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (saved) {
            // The scan broadcast makes the new file appear in the gallery.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        Toast.makeText(getContext(), saved ? "二维码已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        return saved;
    }

    public void showQrCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
            // Row-major ARGB pixels at index y * SIZE + x: x = 5, y = 2 gives 2 * 600 + 5 = 1205.
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            code = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            codeView.setImageBitmap(code);
        } catch (WriterException e) {
            // On failure, code and the shown image keep their previous values.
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
