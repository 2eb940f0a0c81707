/*
 * Converts images into Bitmaps along two independent paths. decodeSampledBitmap reads a content
 * Uri twice, first for its size and then for its pixels, downsampling so the image roughly fits
 * the screen. imageProxyToBitmap packs a camera frame's three YUV planes into an NV21 buffer,
 * compresses it to JPEG, decodes that, and rotates the result if asked. The two static methods
 * share no state and may be called in any order.
 */
package com.maning.mlkitscanner.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {

    /**
     * 根据屏幕大小动态采样加载图片
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri) {
        InputStream inputStream1 = null;
        InputStream inputStream2 = null;
        try {
            //输入流是单向流，不可跳跃，所以在重新获取一次输入流
            inputStream1 = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the header: outWidth and outHeight are filled in and no
            // pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream1, null, options);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Each ratio is rounded up and the larger one wins, so both sides end up at or below
            // the screen's. For example, a 4000x3000 image on a 1080x2340 screen gives
            // ceil(3000/2340)=2 and ceil(4000/1080)=4, so inSampleSize is 4.
            double rowInSampleSize1 = Math.ceil((float) options.outHeight / (float) screenHeight);
            double rowInSampleSize2 = Math.ceil((float) options.outWidth / (float) screenWidth);
            int inSampleSize = (int) Math.max(rowInSampleSize1, rowInSampleSize2);
            // A result of 1 or less means the image is already no bigger than the screen, so the
            // default is kept and the image decodes at full size.
            if (inSampleSize > 1) {
                options.inSampleSize = inSampleSize;
            }
            // The flag must be reset, or the second decode would again return only bounds and no
            // Bitmap.
            options.inJustDecodeBounds = false;
            inputStream2 = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream2, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here whether decoding succeeded, failed or never reached the
            // second open.
            try {
                if (inputStream1 != null) {
                    inputStream1.close();
                }
                if (inputStream2 != null) {
                    inputStream2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图片转Bitmap
     */
    public static Bitmap imageProxyToBitmap(ImageProxy image, int rotationDegrees) throws Exception {
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        // The planes are read in Y, U, V order, as the YUV_420_888 frames from CameraX are laid
        // out.
        ByteBuffer yPlaneBuffer = planes[0].getBuffer();
        ByteBuffer uPlaneBuffer = planes[1].getBuffer();
        ByteBuffer vPlaneBuffer = planes[2].getBuffer();

        int ySize = yPlaneBuffer.remaining();
        int uSize = uPlaneBuffer.remaining();
        int vSize = vPlaneBuffer.remaining();
        // The buffer sizes come from each plane's remaining bytes, and the copy order of Y, then
        // V, then U produces the Y-then-VU layout that NV21 expects.
        int totalSize = ySize + uSize + vSize;
        byte[] nv21;
        nv21 = new byte[totalSize];
        yPlaneBuffer.get(nv21, 0, ySize);
        vPlaneBuffer.get(nv21,ySize, vSize);
        uPlaneBuffer.get(nv21,ySize + vSize, uSize);
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream(totalSize);
        // The whole frame is compressed at quality 90 so BitmapFactory can decode it. The output
        // stream is presized to the raw YUV byte count.
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 90, outStream);

        Bitmap rotatedBitmap;
        Bitmap bitmap = BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.size());
        // A zero rotation returns the decoded bitmap as it is. Any other angle creates a filtered,
        // rotated copy; for example, 90 degrees turns a 640x480 frame into 480x640.
        if (rotationDegrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }
}
