/*
 * Image helpers. One renders a View offscreen into a Bitmap at a fixed size. Others turn a
 * Bitmap's ARGB pixels into a YUV 4:2:0 byte buffer, estimate the average brightness of such a
 * buffer, and save a Bitmap as a JPEG that is then registered with the system gallery.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关工具类
 *
 *
 */
public final class ImageUtil {

    public static Bitmap generateImageFromView(View view, int width, int height) {
        view.setDrawingCacheEnabled(true);
        //启用bitmap缓存
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Measuring with EXACTLY specs and laying out at the origin fixes the view at width by
        // height even if it was never attached. This must happen before the drawing cache is read.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap is built from the cache before destroyDrawingCache runs, which releases the
        // cache.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());

        //释放mUnscaledBitmap的引用
        view.destroyDrawingCache();
        return b;
    }

    /**
     * 根据bitmap生成YUV byte数据
     * @param image
     * @return
     */
    public static byte[] getYUVByBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        int mWidth = image.getWidth();
        int mHeight = image.getHeight();
        int[] pixels = new int[mWidth * mHeight];
        // Pixels are read row-major with a stride equal to the width, the index layout
        // rgb2YCbCr420 expects.
        image.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        byte[] data = rgb2YCbCr420(pixels, mWidth, mHeight);
        return data;
    }

    /**
     * RGB转 YUV
     * @param pixels
     * @param width
     * @param height
     * @return
     */
    public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int len = width * height;
        // The buffer holds a full-size Y plane of width*height bytes, followed by half as many
        // bytes of interleaved chroma. A 4x4 image gives 16 + 8 = 24 bytes.
        byte[] data = new byte[len * 3 / 2];

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int idx = y * width + x;
                int Rvalue = pixels[idx] & 0xffffff;
                int R = (Rvalue >> 16 & 0xff);
                int G = (Rvalue >> 8 & 0xff);
                int B = (Rvalue & 0xff);

                // Integer BT.601 studio-range weights. For white (255,255,255): Y =
                // ((220*255+128)>>8)+16 = 219+16 = 235, and U and V both come to 128.
                int Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                int U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                int V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21
                Y = Y < 16 ? 16 : (Y > 255 ? 255 : Y);
                U = U < 0 ?  0 : (U > 255 ? 255 : U);
                V = V < 0 ?  0 : (V > 255 ? 255 : V);
                data[idx] = (byte) Y;

                // Each 2x2 block of pixels shares one chroma pair, U at an even offset and V right
                // after it. Later pixels in the block overwrite earlier ones, so with even
                // dimensions the bottom-right pixel's chroma is kept. For a 4x4 image, pixel (3,3)
                // writes to offsets 22 and 23.
                idx = (y >> 1) * width + len + (x & ~1);
                data[idx+0] = (byte) U;
                data[idx+1] = (byte) V;
            }
        }

        return data;
    }

    public static long analysisData(byte[] data, int width, int height) {
        long avaliableBeans = 0;
        long len = width * height;
        float currentLen = len * 1.5f;
        // A buffer whose length is not width*height*1.5 is not treated as a 4:2:0 frame, and 255
        // is returned instead.
        float temp = Math.abs(Float.valueOf(data.length) - currentLen);
        if (temp < 0.00001f) {
            int interval = 18;
            long pixelSum = 0;
            // Samples every 18th luma byte. The product width*height is computed as an int before
            // it is widened to long.
            for (int index = 0; index < len; index+=interval) {
                long y = data[index] & 0xFF;
                pixelSum += y;
            }
            // The divisor is len/18 rounded down, so fewer than 18 pixels divides by zero. For
            // 640x480, 17067 samples are summed and divided by 17066.
            long height2 = len / interval;
            avaliableBeans = (pixelSum / height2);
        } else {
            avaliableBeans = 255;
        }
        return avaliableBeans;
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 文件路径，也可以保存在其它位置
        File appDir = new File(context.getExternalFilesDir("/lmjz"), "pic");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file with the current time in milliseconds, so two saves in the same
        // millisecond use the same name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If writing the file fails, the method returns without touching the gallery and
            // without showing the toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        /**
         * 把图片插入到系统图库
         */
        try {
            // A failure to insert into MediaStore is only logged; the scan broadcast and the
            // success toast still go ahead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);

        Toast.makeText(context, "图片保存成功", Toast.LENGTH_LONG).show();
    }

}
