package com.calleza.scratch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

@RunWith(RobolectricTestRunner.class)
public class ScratchScanTest {
    @Test
    public void scanViewDecodes() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ScanView v = new ScanView(a);
        final String[] got = new String[1];
        v.setScanListener(new ScanListener() {
            public void onScanSuccess(String result, me.devilsen.czxing.code.BarcodeFormat format) { got[0] = result; }
            public void onOpenCameraError() { got[0] = "ERR"; }
        });
        v.openCamera();
        v.startScan();
        Camera.Size size = null;
        Camera cam = null;
        java.lang.reflect.Field f = ScanView.class.getDeclaredField("camera"); f.setAccessible(true); cam = (Camera) f.get(v);
        size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        BitMatrix m = new QRCodeWriter().encode("https://x.example/q=1", BarcodeFormat.QR_CODE, Math.min(w,h), Math.min(w,h));
        byte[] nv21 = new byte[w*h*3/2];
        for (int y=0;y<h;y++) for (int x=0;x<w;x++) nv21[y*w+x] = (byte)((x<m.getWidth()&&y<m.getHeight()&&m.get(x,y))?0:255);
        ShadowCamera sc = shadowOf(cam);
        sc.invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SIZE "+w+"x"+h);
        assertEquals("https://x.example/q=1", got[0]);
    }
}
