/*
 * Runs a portrait QR scanning screen: a camera preview with an animated scan line over a crop
 * frame, a flashlight toggle driven by ambient light checks, and decoding of an image picked from
 * the gallery. The surface callback opens the camera once camera permission is held, after which a
 * DecodeHandler decodes frames and reports text back through scanResult, while onPause releases
 * the camera and onResume reopens it on the saved surface. Gallery images are decoded on a worker
 * thread with QrDecoder first and ZBar on a binarized copy as a fallback. Each decoded string ends
 * in handleResult, which returns it to the caller or forwards it and finishes.
 */
package com.selratro.qrscan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
 * Acts as its own surface callback, click listener and ScanContentCallback, so the decode and
 * light-check handlers reach the crop rectangle, the handlers and the result path through this one
 * object.
 */
final class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, ScanContentCallback {

    private SurfaceView previewView;
    private RelativeLayout containerLayout;
    private RelativeLayout cropView;
    private ImageView scanLine;
    private View backButton;
    private View galleryTitleView;

    private SurfaceHolder surfaceHolder;
    private DecodeHandler decodeHandler;
    /**
     * Last rectangle built by calculateCropRect; overwritten on every recalculation.
     */
    private Rect cropRect = null;
    private LightCheckHandler lightCheckHandler;
    private TextView lightTipView;

    private TranslateAnimation scanAnimation;
    private ZBarDecoder zbarDecoder;
    private CameraManager cameraManager;
    private BeepPlayer ambientLightManager;
    private Handler mainHandler;

    /**
     * True while the flashlight is on; lightCheckResult ignores light readings while it is set so
     * the tip stays visible for switching the light off.
     */
    private boolean lightOn = false;
    /**
     * Gates creation, attachment and release of the LightCheckHandler in onResume, startCamera and
     * onDestroy; it starts true and no shown code changes it.
     */
    private boolean finishOnClose = true;
    /**
     * Set by onPause so that onResume knows the camera was released and must be reopened; on the
     * first resume the camera is opened by surfaceCreated instead.
     */
    private boolean paused = false;
    private LoadingDialog loadingDialog;

    /**
     * Checked first by getRect; while it is null the crop rectangle is recomputed on every call.
     */
    private Rect cachedRect;
    private Class resultClass;

    /**
     * Turns the flash off while the camera is still open, stops the decode handler before the
     * driver is closed, then nulls each field so startCamera and onResume build fresh instances.
     */
    private void releaseResources() {
        if (cameraManager != null && cameraManager.isFlashOn()) {
            cameraManager.setFlashOn(false);
        }
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        if (ambientLightManager != null) {
            ambientLightManager.release();
            ambientLightManager = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
            cameraManager = null;
        }
    }

    /**
     * Opens the system details page for this package so the user can grant a denied permission;
     * used as the positive action of showErrorDialog.
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Gingerbread and later the application details action with a package: URI is used;
        // lower versions fall to the older InstalledAppDetails component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }


    /**
     * Called both from the decode handler and from the gallery worker thread, so it must tolerate
     * running after the activity has started finishing; the isFinishing check drops late results.
     */
    private void handleResult(final String result) {
        loadingDialog.dismiss();
        if (isFinishing()) {
            return;
        }
        // isResultInPlace returns false here, so control takes the intent branch and the activity
        // finishes.
        if (isResultInPlace()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResultInPlace(result);
                }
            });
        } else {
            // With no result class the string goes back to the caller under key_scan_result with
            // RESULT_OK; otherwise the same extra is sent to a new activity of that class.
            if (resultClass == null) {
                Intent intent = new Intent();
                intent.putExtra("key_scan_result", result);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, resultClass);
                intent.putExtra("key_scan_result", result);
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // answer is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Thresholds each RGB channel of the bitmap against testValue and returns
     * the low byte of every resulting black or white pixel.
     */
    private static byte[] binarizeBitmap(Bitmap mBitmap, int width, int height, int testValue) {
        // Works on the full bitmap; getPixels fills one int per pixel in row order, so index j +
        // width * i is column j of row i.
        int size = width * height;
        int[] pixels = new int[size];
        int[] dataMap = new int[3];
        int R, G, B, gray;

        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Binarization
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                dataMap[0] = j + width * i;
                R = (pixels[dataMap[0]] & 0x00FF0000) >> 16;
                G = (pixels[dataMap[0]] & 0x0000FF00) >> 8;
                B = pixels[dataMap[0]] & 0x000000FF;
                // Threshold each channel
                R = R > testValue ? 255 : 0;
                G = G > testValue ? 255 : 0;
                B = B > testValue ? 255 : 0;
                gray = (R << 16) | (G << 8) | B | (0xFF000000 & (pixels[dataMap[0]]));

                pixels[dataMap[0]] = gray;
                // Only an opaque pixel with all three channels above the threshold equals -1
                // (0xFFFFFFFF) and stays white; every other result, such as 0xFFFF00FF above,
                // becomes opaque black.
                if (pixels[dataMap[0]] == -1) {
                    pixels[dataMap[0]] = 0xFFFFFFFF;
                } else {
                    pixels[dataMap[0]] = 0xFF000000;
                }
            }
        }

        byte[] picdata = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast keeps the low byte, so white pixels become (byte) 0xFF and black ones 0,
            // one byte per pixel in row order as the ZBar call expects.
            picdata[i] = (byte) pixels[i];
        }
        return picdata;
    }

    private void showErrorDialog(String message) {
        String msg = String.format(message);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        // Positive button leads to the app settings page; cancelling the dialog finishes the
        // activity, so the user cannot stay on the screen without a way forward.
        localBuilder.setTitle(getResources().getString(R.string.tips));
        localBuilder.setMessage(msg);
        localBuilder.setPositiveButton(getResources().getString(R.string.know), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings(CaptureActivity.this);
            }
        });
        localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        localBuilder.show();
    }

    /**
     * Reads the status bar height through the internal dimen resource; 0 if unavailable.
     */
    private int getStatusBarHeight() {
        Class<?> localClass;
        int i = 0;
        Field localField;
        int j;
        try {
            // Instantiates the internal dimen class by reflection, reads the resource id stored in
            // its status_bar_height field and converts it to pixels; any failure along the way is
            // logged and 0 is returned.
            localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            localField = localClass.getField("status_bar_height");
            j = Integer.parseInt(localField.get(localObject).toString());
            i = getResources().getDimensionPixelSize(j);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return i;
    }

    private void startCamera(final SurfaceHolder surfaceHolder) {
        // Posted through a view so the work runs on the main thread after the view is attached,
        // with the scan line animation started before the camera opens.
        lightTipView.post(new Runnable() {
            @Override
            public void run() {
                scanLine.startAnimation(scanAnimation);
                try {
                    // CameraManager and DecodeHandler are created only when absent, because
                    // releaseResources nulls them on pause and the next start must rebuild them.
                    if (cameraManager == null) {
                        cameraManager = new CameraManager(CaptureActivity.this);
                    }
                    cameraManager.openDriver(surfaceHolder);
                    if (decodeHandler == null) {
                        decodeHandler = new DecodeHandler(CaptureActivity.this, cameraManager);
                    }
                } catch (IOException ioe) {
                    ToastUtil2.showToast(CaptureActivity.this, getResources().getString(R.string.no_camera));
                    finish();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    showErrorDialog(getResources().getString(R.string.no_camera_to_open));
                }
                // The light check handler is attached only after the camera is open, since the
                // camera manager feeds it the readings that come back through lightCheckResult.
                if (finishOnClose && lightCheckHandler != null) {
                    cameraManager.setLightCheckHandler(lightCheckHandler);
                }
            }
        });
    }

    /**
     * Maps the crop view's position inside the container onto camera resolution coordinates.
     */
    private Rect calculateCropRect() {
        // Without a camera manager both dimensions stay 0, so the rectangle collapses to all
        // zeros; a camera with no resolution yet yields null instead.
        int screenHeight = 0;
        int screenWidth = 0;
        if (cameraManager != null) {
            if (cameraManager.getCameraResolution() == null) {
                return null;
            }
            screenHeight = cameraManager.getCameraResolution().y;
            screenWidth = cameraManager.getCameraResolution().x;
        }

        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // The window location includes the status bar, so its height is subtracted to measure the
        // top from the container's origin.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // Horizontal values scale by resolution.y and vertical by resolution.x. Example:
        // resolution 1920x1080, container 720x1280, crop at 180,400 sized 720x720 gives x 270, y
        // 600, width 1080, height 1080, so Rect(270, 600, 1350, 1680).
        int x = cropLeft * screenHeight / containerWidth;
        int y = cropTop * screenWidth / containerHeight;

        int width = cropWidth * screenHeight / containerWidth;
        int height = cropHeight * screenWidth / containerHeight;

        cropRect = new Rect(x, y, width + x, height + y);

        return cropRect;
    }

    private void initViews() {
        previewView = findViewById(R.id.capture_preview);
        containerLayout = findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);

        galleryTitleView = findViewById(R.id.tv_title_gallery);
        lightTipView = findViewById(R.id.tv_scan_light);
        backButton = findViewById(R.id.capture_imageview_back);

        RelativeLayout titleContainer = findViewById(R.id.rl_capture_scan_title_container);

        TextView bottomTipView = findViewById(R.id.tv_bottom_tip);

        backButton.setOnClickListener(this);
        lightTipView.setOnClickListener(this);
        galleryTitleView.setOnClickListener(this);
        // The scan line slides from the top of its parent down to 90% of the parent height over
        // 1.8 seconds; repeat count -1 is INFINITE and mode 1 is RESTART, so it jumps back to the
        // top each cycle.
        scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        scanAnimation.setDuration(1800L);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(1);
        onViewsReady();
    }

    private void onViewsReady() {
    }


    @Override
    public void scanResult(String result) {
        scanResultDelayed(result);
    }

    /**
     * Plays the sound first and delays handling by its duration, so the result is not acted on
     * before the sound has played; the trim strips surrounding whitespace from the decoded text.
     */
    public void scanResultDelayed(final String result) {
        if (ambientLightManager != null) {
            ambientLightManager.play();
        }

        decodeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleResult(result.trim());
            }
        }, ambientLightManager.getDuration());
    }

    public void pickImage(Activity context) {
        // Request code 28 marks the gallery pick in onActivityResult; 27 marks the storage
        // permission, whose grant calls this method again.
        boolean hasPermission = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            context.startActivityForResult(innerIntent, 28);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 27);
        }
    }


    @Override
    public Handler getDecodeHandler() {
        return decodeHandler;
    }

    @Override
    public LightCheckHandler getLightCheckHandler() {
        return lightCheckHandler;
    }

    @Override
    public Rect getRect() {
        // Falls back to recomputing from the current view layout and camera resolution, which may
        // return null before the camera reports a resolution.
        if (cachedRect != null) {
            return cachedRect;
        }
        return calculateCropRect();
    }

    protected boolean isResultInPlace() {
        return false;
    }

    protected void onResultInPlace(String result) {
    }

    @Override
    public void lightCheckResult(final boolean isLight) {
        if (lightOn) {
            return;
        }
        // A true reading shows the tip offering to turn the light on; a false reading hides it,
        // and each change happens only on a visibility transition so repeated readings do nothing.
        if (isLight) {
            if (lightTipView.getVisibility() == View.GONE) {
                lightTipView.setVisibility(View.VISIBLE);
                lightTipView.setText(getResources().getString(R.string.turn_on_lighting));
            }
        } else {
            if (lightTipView.getVisibility() == View.VISIBLE) {
                lightTipView.setVisibility(View.GONE);
                lightTipView.setText(getResources().getString(R.string.turn_off_lighting));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored; only request code 28 is handled below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 28:
                loadingDialog.show(this);
                // Decode the picked image off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = intent.getData();
                        String imageAbsolutePath = null;
                        // A file URL gives the path directly; a content URI is resolved through
                        // the media DATA column, and the path stays null when the query returns no
                        // row.
                        if (URLUtil.isFileUrl(uri.toString())) {
                            imageAbsolutePath = uri.getPath();
                        } else {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            if (null != cursor && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                imageAbsolutePath = cursor.getString(columnIndex);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        if (!TextUtils.isEmpty(imageAbsolutePath)) {
                            loadingDialog.show(CaptureActivity.this);
                            // ZXing is tried first on the path; if it finds nothing, the image is
                            // binarized at threshold 100 and passed to ZBar over its full size as
                            // the crop.
                            Result result = QrDecoder.decode2(imageAbsolutePath);
                            if (result != null) {
                                handleResult(result.getText());
                            } else {
                                zbarDecoder = new ZBarDecoder();
                                Bitmap mBitmap = BitmapFactory.decodeFile(imageAbsolutePath);
                                String mResult = null;
                                if (mBitmap != null) {
                                    byte[] mYUVData = binarizeBitmap(mBitmap, mBitmap.getWidth(), mBitmap.getHeight(), 100);
                                    mResult = zbarDecoder.decodeCrop(mYUVData, mBitmap.getWidth(), mBitmap.getHeight(),
                                            0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                                }
                                // An empty or null ZBar result, including a file that
                                // BitmapFactory could not decode, reaches the toast asking for a
                                // clearer code.
                                if (!TextUtils.isEmpty(mResult)) {
                                    handleResult(mResult);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            Toast.makeText(CaptureActivity.this, getResources().getString(R.string.select_clear_qrcode), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Toasts and dialog dismissal here are posted to the UI thread because
                            // this code runs on the worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    Toast.makeText(CaptureActivity.this, getResources().getString(R.string.select_pic_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_gallery) {
            pickImage(this);
        } else if (view.getId() == R.id.tv_scan_light) {
            // Toggle the flashlight
            cameraManager.setFlashOn(!cameraManager.isFlashOn());
            lightOn = cameraManager.isFlashOn();
            if (lightOn) {
                lightTipView.setText(getResources().getString(R.string.turn_off_lighting));
            } else {
                lightTipView.setText(getResources().getString(R.string.turn_on_lighting));
                // After the light is switched off the tip is hidden 800 ms later, leaving the
                // updated text visible briefly.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lightTipView.setVisibility(View.GONE);
                    }
                }, 800);
            }
        } else if (view.getId() == R.id.capture_imageview_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_scan);
        // The screen is locked to portrait, which the crop mapping in calculateCropRect depends
        // on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();
        initViews();
        // Main-thread handler used for in-place results and the delayed tip hiding.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The light check handler is released here and not in onPause, so it survives pause and
        // resume; onResume only recreates it when it is null.
        if (finishOnClose) {
            lightCheckHandler.release();
            lightCheckHandler = null;
        }
        releaseResources();
        // Unregisters the surface callback added in onStart so no surface event reaches the
        // destroyed activity.
        previewView.getHolder().removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        releaseResources();
        paused = true;
        super.onPause();
        if (scanLine != null) {
            scanLine.clearAnimation();
            scanLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so no branch runs and nothing
        // is retried.
        if (grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        switch (requestCode) {
            // Code 26 is the camera request from surfaceCreated; a grant opens the camera on the
            // stored surfaceHolder, a denial shows the settings dialog.
            case 26:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera(surfaceHolder);
                } else {
                    showErrorDialog(getResources().getString(R.string.need_permission_open_camera));
                }
                break;
            case 27:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showErrorDialog(getResources().getString(R.string.need_permission_open_pic));
                } else {
                    pickImage(this);
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the surface usually survives, so surfaceCreated does not fire again and
        // the camera is reopened here on the holder saved earlier.
        if (paused) {
            startCamera(surfaceHolder);
            scanLine.setVisibility(View.VISIBLE);
            scanLine.startAnimation(scanAnimation);
        }
        if (ambientLightManager == null) {
            ambientLightManager = new BeepPlayer(this);
        }
        if (finishOnClose) {
            if (lightCheckHandler == null) {
                lightCheckHandler = new LightCheckHandler(this);
            }
            // Starts a light check cycle each time the screen resumes.
            Message message = Message.obtain(lightCheckHandler, R.id.analysis_light_start_check);
            message.sendToTarget();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here means surfaceCreated, and with it the first camera open, follows every
        // start of the activity.
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder so onResume and the permission grant can reopen the camera on
        // it.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With permission the camera opens now; otherwise request code 26 defers the open to
        // onRequestPermissionsResult.
        boolean hasPermission = hasPermission(Manifest.permission.CAMERA);
        if (hasPermission) {
            startCamera(holder);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 26);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
