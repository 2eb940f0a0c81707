/*
 * Hosts a camera preview for QR scanning and delivers the decoded text to an OnScanResultListener.
 * When the surface is created, the fragment checks camera permission, and initCamera opens the
 * camera through CameraManager, builds a DecodeHandler with this fragment as its
 * ScanContentCallback, and starts the light check. Decoded text arrives in scanResult, which beeps
 * and then forwards it to the listener on the main thread. onPause and onDestroy release the
 * camera, handlers and beep player, and onResume rebuilds them, reopening the camera only after a
 * pause. A gallery path resolves a picked image to a file and decodes it on a worker thread with
 * QrDecoder, falling back to ZBar on a thresholded copy.
 */
package com.selratro.qrscan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dtr.zbar.build.ZBarDecoder;
import com.google.zxing.Result;
import com.selratro.qrscan.camera.CameraManager;
import com.selratro.qrscan.decode.DecodeHandler;
import com.selratro.qrscan.light.LightCheckHandler;
import com.selratro.qrscan.util.BeepPlayer;
import com.selratro.qrscan.util.QrDecoder;
import com.selratro.qrscan.util.ToastUtil2;
import com.selratro.qrscan.view.LoadingDialog;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * <p>
 * Description：扫码页面
 * </p>
 */

public class ScanContentFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener, ScanContentCallback {

    public static final String TAG = "scan_tag";
    private SurfaceView scanPreview;
    private DecodeHandler mainHandler;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    /**
     * Holds the last rectangle computed by initCrop; getRect still recomputes on each call unless
     * rect is set.
     */
    private Rect mCropRect = null;
    private ImageView scanLine;
    private BeepPlayer beepManager;
    private CameraManager mCameraManager;
    private TextView tvLight;
    /**
     * Request codes that onRequestPermissionsResult and onActivityResult switch on to tell the
     * camera, storage and gallery flows apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 26;
    private static final int MY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 27;
    private static final int REQUEST_CODE_TO_PHOTO = 28;
    /**
     * When non-null, getRect returns this rectangle as is, and initCrop is skipped.
     */
    private Rect rect;
    /**
     * Gates both creating the LightCheckHandler in onResume and starting the light check in
     * initCamera, so it must be set before onResume to take effect.
     */
    private boolean needLightCheck = true;
    private LightCheckHandler lightCheckHandler;
    private boolean isOpenCamera = false;
    private OnScanResultListener onScanResultListener;
    private TranslateAnimation scanLineaAnimation;
    /**
     * Main-looper handler that carries listener calls and delayed preview restarts onto the UI
     * thread, including calls made from the gallery worker thread.
     */
    private Handler handler;
    private boolean flashLight = false;
    /**
     * Set by onPause; onResume reopens the camera only when this is true, because on first start
     * surfaceCreated opens it instead.
     */
    private boolean paused = false;
    private SurfaceHolder mHolder;
    /**
     * preTime and threshold throttle lightCheckResult so the light button changes at most once per
     * 2000 ms.
     */
    private long preTime = 0;
    private int threshold = 2000;
    private LoadingDialog loadingDialog;
    private ZBarDecoder zBarDecoder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Below API 23 permissions are granted at install time, so the check returns true without
     * asking.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        int status = ContextCompat.checkSelfPermission(getActivity(), permission);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scan_content_layout, null, false);
        initView(root);
        return root;
    }

    /**
     * Thresholds every pixel into pure black or white and returns one byte per pixel in row order.
     * A pixel becomes white only when it is fully opaque and all three channels exceed thres;
     * otherwise it becomes black. Example with thres 100: an opaque pixel with RGB (200,150,120)
     * turns white, and one with (200,90,120) turns black because green fails.
     */
    public static byte[] convertToBMW(Bitmap bm, int width, int height, int thres) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        int area = w * h;
        int[] pixels = new int[area];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixelIndex = y * w + x;
                int value = pixels[pixelIndex];
                // The arithmetic shift sign-extends alpha values of 0x80 and above, but the left
                // shift by 24 below puts the original byte back in the top position.
                int alpha = (value & 0xFF000000) >> 24;
                int red = ((value & 0x00FF0000) >> 16) > thres ? 255 : 0;
                int blue = (value & 0x000000FF) > thres ? 255 : 0;
                int green = ((value & 0x0000FF00) >> 8) > thres ? 255 : 0;
                int grey = (alpha << 24) | (red << 16) | (green << 8) | blue;
                pixels[pixelIndex] = grey;
                // The packed value equals -1 only when alpha is 0xFF and all three channels passed
                // the threshold.
                if (pixels[pixelIndex] == -1) {
                    pixels[pixelIndex] = 0xFFFFFFFF;
                } else {
                    pixels[pixelIndex] = 0xFF000000;
                }
            }
        }
        // Casting keeps the low byte of each pixel, so white becomes 0xFF and black becomes 0x00.
        byte[] ret = new byte[w * h];
        for (int i = 0; i < w * h; i++)
            ret[i] = (byte) pixels[i];

        return ret;
    }

    /**
     * The positive button dismisses the dialog and opens this app's system settings page so the
     * user can grant access. Cancelling the dialog, for example with back, finishes the host
     * activity instead.
     */
    private void displayFrameworkBugMessageAndExit(String message) {
        String Message = String.format(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.tips));
        builder.setMessage(Message);
        builder.setPositiveButton(getResources().getString(R.string.know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toSelfSetting(getActivity());
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * initCrop uses this value to turn window coordinates into container coordinates. It returns 0
     * when the window is fullscreen. Otherwise it reads the platform's internal dimen id by
     * reflection and resolves it to pixels; any reflection failure leaves 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight1 = 0;
        int flag = getActivity().getWindow().getAttributes().flags;
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return statusBarHeight1;
        }
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight1 = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight1;
    }

    /**
     * The work is posted to the preview view so it runs on the UI thread on a later pass of the
     * message queue. Callers such as onResume and the permission callback therefore return before
     * the camera is open. The CameraManager and DecodeHandler are created only while null, so
     * releaseCamera must null them for a later call to rebuild them.
     */
    private void initCamera(final SurfaceHolder surfaceHolder) {
        scanPreview.post(new Runnable() {
            @Override
            public void run() {
                scanLine.startAnimation(scanLineaAnimation);
                try {
                    if (mCameraManager == null) {
                        mCameraManager = new CameraManager(getActivity());
                    }
                    mCameraManager.openDriver(surfaceHolder);
                    if (mainHandler == null) {
                        // The handler receives this fragment as its ScanContentCallback, which is
                        // how decoding reaches getRect and scanResult.
                        mainHandler = new DecodeHandler(ScanContentFragment.this, mCameraManager);
                    }
                } catch (IOException ioe) {
                    // An IOException from openDriver shows a no-camera toast and finishes the host
                    // activity. Other runtime failures show the settings dialog instead.
                    ToastUtil2.showToast(getActivity(), getResources().getString(R.string.no_camera));
                    getActivity().finish();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Unexpected error initializing camera");
                    displayFrameworkBugMessageAndExit(getResources().getString(R.string.no_camera_to_open));
                }
                // The light check starts here only when it is enabled and onResume has already
                // created the handler.
                if (needLightCheck && lightCheckHandler != null)
                    mCameraManager.startLightCheck(lightCheckHandler);
            }
        });
    }

    private void initView(View root) {
        scanPreview = (SurfaceView) root.findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) root.findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) root.findViewById(R.id.capture_crop_view);
        tvLight = (TextView) root.findViewById(R.id.tv_scan_light);
        scanLine = (ImageView) root.findViewById(R.id.capture_scan_line);

        tvLight.setOnClickListener(this);
        // The loading dialog cannot be cancelled by the user, so it stays up while a picked image
        // is decoding until code dismisses it.
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();

        // Moves the scan line from the top of its parent down to 90% of the parent's height over
        // 1800 ms, then jumps back to the top and repeats forever.
        scanLineaAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        scanLineaAnimation.setDuration(1800);
        scanLineaAnimation.setRepeatCount(Animation.INFINITE);
        scanLineaAnimation.setRepeatMode(Animation.RESTART);

    }


    /**
     * The torch is turned off first, while the camera is still open, and the driver is closed
     * last. Each step checks for null and then nulls its field, so a second call, such as from
     * onDestroy after onPause, does nothing. The nulled fields also let initCamera and onResume
     * create fresh instances later.
     */
    private void releaseCamera() {
        if (mCameraManager != null && mCameraManager.isTorchOn()) {
            mCameraManager.setTorch(false);
            tvLight.setVisibility(View.GONE);
        }
        if (mainHandler != null) {
            mainHandler.quit();
            mainHandler = null;
        }
        if (beepManager != null) {
            beepManager.release();
            beepManager = null;
        }
        if (lightCheckHandler != null) {
            lightCheckHandler.quit();
            lightCheckHandler = null;
        }
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
            mCameraManager = null;
        }
    }

    /**
     * Opens the system app-details screen for this package. NEW_TASK lets a context that is not an
     * activity start it.
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Called from the gallery worker thread; posting through handler runs the listener on the main
     * thread. Empty results, or a missing listener, are dropped without any feedback.
     */
    public void decodePhotoResult(final String result) {
        if (onScanResultListener != null
                && !TextUtils.isEmpty(result)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onScanResultListener.onScanResult(result);
                }
            });
        }
    }

    /**
     * Registers the surface callback on each start so that surfaceCreated, and from it camera
     * setup, fires once the surface exists.
     */
    @Override
    public void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
        mHolder = scanPreview.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * The picker is started on the given activity, so its result arrives at that activity's
     * onActivityResult. This fragment's onActivityResult sees REQUEST_CODE_TO_PHOTO only if the
     * activity passes it on. Without storage permission, the method asks for it, and
     * onRequestPermissionsResult calls it again on grant.
     */
    public void startActivityForGallery(Activity activity) {
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(innerIntent, REQUEST_CODE_TO_PHOTO);
        } else {
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Toggles the torch; does nothing before the camera manager exists. The tvLight label is not
     * updated here, unlike in onClick.
     */
    public void flashLight() {
        if (mCameraManager == null) return;
        mCameraManager.setTorch(!mCameraManager.isTorchOn());
    }

    /**
     * Marks the fragment paused so onResume knows to reopen the camera. It also dismisses any
     * gallery loading dialog and stops the scan line, which onResume makes visible again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        paused = true;
        flashLight = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        releaseCamera();
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Repeats the release in case onPause did not run. It then unregisters the surface
        // callback that onStart added.
        releaseCamera();
        scanPreview.getHolder().removeCallback(this);
        loadingDialog = null;
    }

    /**
     * Only logs and returns the superclass value.
     */
    @Override
    public boolean getUserVisibleHint() {
        Log.i(TAG, "onHiddenChanged");
        return super.getUserVisibleHint();
    }

    /**
     * This relies on mCameraManager being set. The button only becomes visible through
     * lightCheckResult, which also reads the camera manager. Turning the torch off hides the
     * button until the next light check shows it again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_scan_light) {
            mCameraManager.setTorch(!mCameraManager.isTorchOn());
            if (mCameraManager.isTorchOn()) {
                tvLight.setText(getResources().getString(R.string.turn_off_lighting));
            } else {
                tvLight.setVisibility(View.GONE);
                tvLight.setText(getResources().getString(R.string.turn_on_lighting));
            }
        }
    }

    /**
     * Maps the crop view's position and size from container pixels into camera preview pixels. It
     * returns null while the camera resolution is unknown. Without a camera manager, both camera
     * sizes stay 0 and the result is Rect(0,0,0,0). Example: resolution 1920x1080 gives a camera
     * size of 1080 wide by 1920 high. With a 720x1280 container and a 400x400 crop at (160,300),
     * the result is Rect(240,450,840,1050).
     */
    public Rect initCrop() {
        int cameraWidth = 0;
        int cameraHeight = 0;
        if (mCameraManager != null) {
            if (mCameraManager.getCameraResolution() == null) {
                // Camera resolution not known yet
                return null;
            }
            // The preview is rotated, so the resolution's axes are swapped
            cameraWidth = mCameraManager.getCameraResolution().y;
            cameraHeight = mCameraManager.getCameraResolution().x;

        }

        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int x = location[0];
        int s = 0;
        if (onScanResultListener != null) {
            s = onScanResultListener.getTopOffset();
        }
        // Subtracting the status bar and the listener's top offset turns the window y into an
        // offset inside the container, which must start below both for the crop to line up.
        int y = location[1] - getStatusBarHeight() - s;
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        // 获取布局容器的宽高
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Multiplying before dividing keeps precision in integer arithmetic; the division then
        // truncates toward zero.
        int cropMarginLeft = x * cameraWidth / containerWidth;
        int cropMarginTop = y * cameraHeight / containerHeight;
        int cropWidth_ = cropWidth * cameraWidth / containerWidth;
        int cropHeight_ = cropHeight * cameraHeight / containerHeight;
        mCropRect = new Rect(cropMarginLeft, cropMarginTop, cropMarginLeft + cropWidth_, cropMarginTop + cropHeight_);
        return mCropRect;
    }

    /**
     * A preset rect takes priority over the computed one. Otherwise the crop is recomputed from
     * the current layout on every call.
     */
    @Override
    public Rect getRect() {
        if (rect != null) {
            return rect;
        }
        return initCrop();

    }

    /**
     * restart scan after the scan interval
     */
    public void restartScan() {
        if (mainHandler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mainHandler != null) {
                        mainHandler.restartPreviewAndDecode();
                    }
                }
            }, getScanIntervalTime() != 0 ? getScanIntervalTime() : 1000);
        }
    }

    /**
     * Subclasses may override this to change the pause between scans used by restartScan.
     */
    public long getScanIntervalTime() {
        return 1000;
    }


    /**
     * Plays the beep, then delays the listener call by the beep's duration so the sound starts
     * before the host reacts. Results are dropped when they are empty or no listener is set. The
     * call reaches the listener through the main-looper handler.
     */
    @Override
    public void scanResult(final String result) {
        if (onScanResultListener != null && (!TextUtils.isEmpty(result))) {
            if (beepManager != null) {
                beepManager.play();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onScanResultListener.onScanResult(result);
                }
            }, beepManager.getDuration());
        }
    }

    /**
     * Returns null before initCamera has run or after releaseCamera.
     */
    @Override
    public Handler getDecodeHandler() {
        return mainHandler;
    }

    @Override
    public LightCheckHandler getLightCheckHandler() {
        return lightCheckHandler;
    }

    /**
     * Results are ignored while the torch is on, and throttled to one per threshold ms. Example:
     * calls at 0, 1500 and 2100 ms after a handled one are, respectively, ignored, ignored and
     * handled, and each handled call moves preTime forward. A true hasLight shows the hidden
     * button with the turn-on label; a false hasLight hides a visible button.
     */
    @Override
    public void lightCheckResult(boolean hasLight) {
        if (mCameraManager.isTorchOn()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long delay = currentTime - preTime;
        if (delay < threshold) {
            return;
        }
        preTime = currentTime;
        if (hasLight) {
            if (tvLight.getVisibility() == View.GONE) {
                tvLight.setVisibility(View.VISIBLE);
                tvLight.setText(getResources().getString(R.string.turn_on_lighting));
            }
        } else {
            if (tvLight.getVisibility() == View.VISIBLE && !mCameraManager.isTorchOn()) {
                tvLight.setVisibility(View.GONE);
                tvLight.setText(getResources().getString(R.string.turn_off_lighting));
            }
        }
    }

    /**
     * Only successful gallery picks are handled. Resolving the path and decoding block, so they
     * run on a new thread. ZXing through QrDecoder is tried first. If it gives no text, ZBar reads
     * a black-and-white copy of the full image, thresholded at 100. Every failing branch dismisses
     * the dialog and shows a toast on the main thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TO_PHOTO:
                    loadingDialog.show(getActivity());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //获取选中图片的路径
                            Cursor cursor = null;
                            String photoPath = null;
                            Uri originalUri = intent.getData();
                            // A file URL already carries the path, while other URIs need a
                            // MediaStore query for the DATA column.
                            if (URLUtil.isFileUrl(originalUri.toString())) {
                                photoPath = originalUri.getPath();
                            } else {
                                String[] imgs = {MediaStore.Images.Media.DATA};
                                // The selection admits only JPEG and PNG, so other image types
                                // return no row. photoPath then stays empty and the user sees the
                                // select_pic_fail toast.
                                cursor = getActivity().getContentResolver().query(originalUri, imgs, "mime_type=? or mime_type=?",
                                        new String[]{"image/jpeg", "image/png"}, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            //解析二维码
                            if (!TextUtils.isEmpty(photoPath)) {
                                if (loadingDialog != null) {
                                    loadingDialog.show(getActivity());
                                }
                                Result result = QrDecoder.decode2(photoPath);
                                if (result != null && onScanResultListener != null && !TextUtils.isEmpty(result.getText())) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    decodePhotoResult(result.getText());
                                } else {
                                    // This branch also runs when ZXing succeeded but no listener
                                    // is set.
                                    zBarDecoder = new ZBarDecoder();
                                    Bitmap img = BitmapFactory.decodeFile(photoPath);
                                    // decodeFile returns null when the file cannot be decoded as
                                    // an image, which ends the attempt with the
                                    // select_clear_qrcode toast.
                                    if (img == null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                Toast.makeText(getActivity(), getResources().getString(R.string.select_clear_qrcode), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        return;
                                    }
                                    byte[] bytes = convertToBMW(img, img.getWidth(), img.getHeight(), 100);
                                    // The crop passed to ZBar spans the whole image, from (0,0) to
                                    // the bitmap's width and height.
                                    String decodeResult = zBarDecoder.decodeCrop(bytes, img.getWidth(), img.getHeight(), 0, 0, img.getWidth(), img.getHeight());
                                    if (!TextUtils.isEmpty(decodeResult) && onScanResultListener != null) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        decodePhotoResult(decodeResult);
                                    } else {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                Toast.makeText(getActivity(), getResources().getString(R.string.select_clear_qrcode), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // runOnUiThread and handler.post both reach the main thread; this
                                // branch covers a URI that could not be resolved to a path.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        //相册中读取照片失败！
                                        Toast.makeText(getActivity(), getResources().getString(R.string.select_pic_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // The holder saved in surfaceCreated is reused here, because the surface callback
                // has already fired. A refusal leads to the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isOpenCamera = true;
                    initCamera(mHolder);
                } else {
                    // Permission Denied
                    displayFrameworkBugMessageAndExit(getResources().getString(R.string.need_permission_open_camera));
                }
                break;
            case MY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE:

                // A storage grant reopens the gallery; a refusal does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForGallery(getActivity());
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        // Only after a pause is the camera reopened here; on first start, surfaceCreated opens it.
        if (paused) {
            scanLine.setVisibility(View.VISIBLE);
            initCamera(mHolder);
        }

        if (beepManager == null) {
            beepManager = new BeepPlayer(getActivity());
        }
        // initCamera's posted block runs after onResume returns, so the handler created here is
        // already set when that block checks lightCheckHandler.
        if (needLightCheck && lightCheckHandler == null) {
            lightCheckHandler = new LightCheckHandler(this);
        }
        // This is reached with a camera manager only if one survived from before. After a pause,
        // releaseCamera has nulled it, and the posted initCamera starts the light check instead.
        if (mCameraManager != null) {
            mCameraManager.startLightCheck(lightCheckHandler);
        }
    }


    /**
     * Saves the holder for the permission callback and later resumes. Without camera permission,
     * the fragment asks for it, and onRequestPermissionsResult opens the camera on grant.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        mHolder = holder;
        if (checkPermission(Manifest.permission.CAMERA)) {

            initCamera(holder);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**
     * Nothing is released here; onPause and onDestroy close the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Keeps the latest holder so later initCamera calls use the current surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mHolder = holder;
        Log.i(TAG, "surfaceChanged");
    }

    /**
     * Takes effect on the next onResume or initCamera; a light check that is already running is
     * not stopped.
     */
    public void setNeedLightCheck(boolean needLightCheck) {
        this.needLightCheck = needLightCheck;
    }

    /**
     * onScanResult is called on the main thread for both camera and gallery results. getTopOffset
     * is subtracted from the crop view's window y in initCrop.
     */
    public static interface OnScanResultListener {
        void onScanResult(String result);

        int getTopOffset();
    }

    /**
     * Needs the views from onCreateView, so this must be called after the view exists.
     */
    public void setScanCropBackground(int resId) {
        scanCropView.setBackgroundResource(resId);

    }

    public void setScanLine(int resId) {
        scanLine.setBackgroundResource(resId);
    }

    /**
     * Without a listener, both scanResult and the gallery path drop every decoded result.
     */
    public void setOnScanResultListener(OnScanResultListener onScanResultListener) {
        this.onScanResultListener = onScanResultListener;
    }
}
