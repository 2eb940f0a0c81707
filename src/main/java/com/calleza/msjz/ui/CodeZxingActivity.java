/*
 * Scans QR codes from the camera or from a gallery image and checks each one before opening its
 * detail page in WebViewActivity. Camera results come through onScanSuccess and gallery images
 * through onActivityResult; both go to handleScanResult. handleScanResult parses the code, pulls
 * out and Base64-decodes its payload, and verifies it with CheckUtil. If the code fails, it shows
 * the fake-product dialog or calls startScan again after a delay. If the code passes, it opens the
 * online page, or the offline page when there is no network. mainHandler carries delayed and
 * cross-thread UI work and is cleared in onDestroy before the scan view is torn down.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.eventBus.NotifyCrackEvent;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;
import com.selratro.jzsy.utils.CheckInfo;
import com.selratro.jzsy.utils.CheckUtil;
import com.selratro.lmjz.R;
import com.selratro.qrscan.util.ToastUtil2;
import com.selratro.qw.paysdk.utils.CustomizeToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品扫码
 */
public class CodeZxingActivity extends BaseActivity implements ScanListener, ScanListener.AnalysisBrightnessListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in initView; the lifecycle methods, the click handler and delayed restarts all use
     * it, so initView must run before any of them.
     */
    private ScanView scanView;

    private TextView albumText;
    private TextView flashlightText;

    //是否是打开手电筒
    private boolean flashlightOn = false;

    /**
     * Main-looper handler used by restartScanDelayed and by the gallery worker thread; created in
     * onCreate after initView.
     */
    private Handler mainHandler;


    // 是否有某一组权限
    private boolean hasPermission(String permission) {
        // Below Android M, permissions are granted at install time, so this returns true without
        // checking.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private void initView() {
        scanView = (ScanView) findViewById(R.id.surface_customize_view_scan);

        albumText = (TextView) findViewById(R.id.tv_xc);
        flashlightText = (TextView) findViewById(R.id.tv_sdt);
        flashlightText.setOnClickListener(this);
        albumText.setOnClickListener(this);


        final ScanBoxView scanBox = scanView.getScanBox();

        // Moves the scan box 60dp up from its default position and makes it a 200x200dp square.
        scanBox.setBoxTopOffset(-BarCodeUtil.dp2px(this, 60));
        scanBox.setBorderSize(BarCodeUtil.dp2px(this, 200), BarCodeUtil.dp2px(this, 200));
        scanBox.setCornerColor(getResources().getColor(R.color.blue_msjz));
        List<Integer> customScanLineColors = new ArrayList<>();
        // Three shades of the same cyan with rising alpha, from faint to opaque, used as the scan
        // line's colour stops.
        customScanLineColors.add(Color.parseColor("#0f00F5FF"));
        customScanLineColors.add(Color.parseColor("#5f00F5FF"));
        customScanLineColors.add(Color.parseColor("#00F5FF"));
        scanBox.setScanLineColor(customScanLineColors);
        scanBox.setScanNoticeText("请将二维码放置扫码框中");
        // The library's own flashlight icon is hidden because the tv_sdt text view toggles the
        // light instead.
        scanBox.invisibleFlashLightIcon();

        scanView.setScanMode(1);
        // Restricts decoding to QR codes, so other barcode types in view are ignored.
        scanView.setBarcodeFormat(BarcodeFormat.QR_CODE);
        scanView.setScanListener(this);

    }

    @Override
    public void onFakeProductDialogDismissed() {
        // When the user closes the fake-product dialog, scanning starts again after the usual
        // one-second delay.
        super.onFakeProductDialogDismissed();
        restartScanDelayed();
    }

    /**
     * Turns a decoded string into either a rejection or a navigation. Empty or unparseable input
     * shows the fake-product dialog. A code with no "?q=" or "/" marker, or one that is too short,
     * restarts scanning. A payload that is not Base64 or is under 33 bytes shows the dialog, and
     * so does a failed CheckUtil check. Only a code that passes every step leaves the screen
     * through startWebViewActivity. This can run on the gallery worker thread as well as from the
     * scanner callback.
     */
    public void handleScanResult(String result) {
        Log.e("result", "" + result);
        //扫码结果为空
        if (TextUtils.isEmpty(result)) {
            showFakeProductDialog(result);
            return;
        }

        String code = "";
        String againQrcode = "";
        CodeInfo codeInfo = null;
        // Splits on a literal "||"; for example "a||b||c" gives three parts, and the middle one is
        // used later as supplementary data.
        String[] item = result.split("\\|{2}");

        try {
            codeInfo = CodeParserFactory.parseCode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //验证不通过
        if (null == codeInfo) {
            showFakeProductDialog(result);
            return;
        }

        // againQrcode keeps everything after the marker, but code may lose a six-character prefix.
        // For a version "3" code after "?q=", "ab12cdXYZ" becomes "XYZ"; other versions keep the
        // whole text.
        if (org.apache.commons.lang3.StringUtils.contains(result, "?q=")) {
            againQrcode = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            code = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            if (codeInfo.getVersion().equals("3")) {
                if (code.length() < 6) {
                    restartScanDelayed();
                    return;
                }
                code = code.substring(6, code.length());
            }
        }
        else if (org.apache.commons.lang3.StringUtils.contains(result, "/")) {
            // Without "?q=", only the last path segment is used, and it must be longer than six
            // characters because its first six are removed.
            againQrcode = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");
            code = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");
            if (code.length() > 6) {
                code = code.substring(6, code.length());
            } else {
                restartScanDelayed();
                return;
            }
        } else {
            //无法解析
            restartScanDelayed();
            return;
        }

        byte[] data = new byte[0];
        try {
            // Flag value 11 is URL_SAFE | NO_WRAP | NO_PADDING. A 44-character payload decodes to
            // 33 bytes (44 * 6 / 8), which is the smallest size the next check accepts.
            data = Base64.decode(code, 11);
        } catch (Exception e) {
            showFakeProductDialog(result);
            e.printStackTrace();
            return;
        }

        if (data.length < 33) {
            //防伪验证不通过
            showFakeProductDialog(result);

            return;
        }
        Log.e("获取验卡数据", "获取验卡数据");
        // Verification works on the full scanned text, not on the extracted payload.
        CheckInfo checkInfo = CheckUtil.fromQrCode(result);
        try {
            if (CheckUtil.verifyAndGetCode(checkInfo) == null) {
                //防伪验证不通过
                showFakeProductDialog(result);
                return;
            }

            //附加数据
            String[] supplementData = item.length == 3
                    ? new String[]{new String(Base64.decode(item[1], 11))} : new String[0];

            // Used only for the offline path; the online path receives the raw result and encodes
            // it inside openCodeInfoPage.
            String qrcode = Base64.encodeToString(result.getBytes(), 11);
            Log.e("qrcode", qrcode);
            Log.e("判断网络", "判断网络");
            if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
                openCodeInfoPage(result, againQrcode, supplementData);
            } else {
                Log.e("离线", "离线url");
                // Offline, WebViewActivity gets an empty skipUrl and must work from the encoded
                // code alone.
                startWebViewActivity("", qrcode, againQrcode, 0, supplementData, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            //防伪验证不通过
            showFakeProductDialog(result);
        }
    }

    //跳转到图库
    public void pickImageFromGallery(Activity activity) {
        // On M and above, the picker opens only if storage permission is already held. Otherwise
        // the permission is requested with code 27 and the picker is not opened in this call. Code
        // 28 marks the picker result in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 28);
            } else {
                ActivityCompat.requestPermissions(CodeZxingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 27);
            }


        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 28);
        }
    }


    /**
     * Builds the online code-info URL. The user id, name and token come from PrefsUtils, and the
     * location comes from SpLocationUtils and MyApplication. qrcode and logData are Base64-encoded
     * with the URL-safe, unpadded, unwrapped alphabet, so they contain no '+', '/', '=' or line
     * breaks. The other values are appended as they are. The result goes to startWebViewActivity
     * together with the encoded code.
     */
    public void openCodeInfoPage(String qrcode, String qrCode2, String[] item) {
        StringBuffer sb = new StringBuffer("https://codeinfo.example/");
        String uid = PrefsUtils.getString("useid", "");
        String username = PrefsUtils.getString("username", "");
        // A new random number from 0 to 99999 on each call, sent as the uid parameter.
        int uidll = new Random().nextInt(100000);
        String uidss = "" + uidll;
        String token = PrefsUtils.getString("token", "");
        String country = SpLocationUtils.getString("country", "");
        String privence = SpLocationUtils.getString("province", "");
        String city = SpLocationUtils.getString("city", "");
        String area = SpLocationUtils.getString("area", "");
        String street = SpLocationUtils.getString("street", "");
        String streetNum = SpLocationUtils.getString("streetNum", "");
        String poiName = SpLocationUtils.getString("poiName", "");
        JSONObject js = new JSONObject();
        js.put("country", country);
        js.put("province", privence);
        js.put("city", city);
        js.put("area", area);
        // Street, street number and POI name become one address string, e.g. "Main St" + "12" + "
        // " + "Mall" gives "Main St12 Mall".
        js.put("userAddress", street + streetNum + " " + poiName);
        js.put("latitude", MyApplication.getInstance().getLatitude());
        js.put("longitude", MyApplication.getInstance().getLongitude());
        String logData = js.toString();
        qrcode = Base64.encodeToString(qrcode.getBytes(), 11);
        logData = Base64.encodeToString(logData.getBytes(), 11);
        sb.append("ngxlocal/apps/#/codeInfo")
                .append("?userid=" + uid)
                .append("&appid=YOUR_APP_ID")
                .append("&appversion=2.8.0")
                .append("&pdacode=" + MyApplication.getInstance().getPdaCode())
                .append("&qrcode=" + qrcode)
                .append("&scantype=0")
                .append("&uid=" + uidss)
                .append("&grantToken=" + token)
                .append("&language=zh-Hans")
                .append("&userName=" + username)
                .append("&sourceType=1")
                .append("&addLog=0")
                .append("&logData=" + logData);
        startWebViewActivity(sb.toString(), qrcode, qrCode2, 0, item, "0");
    }

    public void startWebViewActivity(String skipUrl, String qr, String qrCode2, int codeType, String[] item, String type) {
        Intent webIntent = new Intent(CodeZxingActivity.this, WebViewActivity.class);
        webIntent.putExtra("skipUrl", skipUrl);
        webIntent.putExtra("qrCode", qr);
        webIntent.putExtra("qrCodeId", qrCode2);
        webIntent.putExtra("codeType", codeType);
        webIntent.putExtra("item", item);
        webIntent.putExtra("type", type);
        startActivity(webIntent);
        // The scanner closes after handing off, so going back from the web page does not return to
        // it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only a successful result from the gallery request (code 28) is handled; cancelled picks
        // and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 28) {
            loadingDialog.show();
            // Resolving the path, decoding the bitmap and reading the barcode run on a new thread,
            // so UI work such as toasts and dismissing the dialog is posted back to the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = resultData.getData();
                    String path = null;
                    if (URLUtil.isFileUrl(uri.toString())) {
                        path = uri.getPath();

                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA);
                            path = cursor.getString(id);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    Log.i("qrc", "path：" + path);


                    if (!TextUtils.isEmpty(path)) {
                        if (null != loadingDialog) {
                            loadingDialog.show();
                        }
                        Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(path);
                        // The shared reader is set to QR only before each read, matching the
                        // camera configuration.
                        BarcodeReader.getInstance().setBarcodeFormat(BarcodeFormat.QR_CODE);
                        CodeResult result = BarcodeReader.getInstance().read(bitmap);
                        System.currentTimeMillis();
                        if (result == null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != loadingDialog) {
                                        loadingDialog.dismiss();
                                    }
                                    Toast.makeText(CodeZxingActivity.this, getResources().getString(R.string.select_clear_qrcode), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != loadingDialog) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            // Called on the worker thread after the dialog dismissal is posted, so
                            // the checks and any navigation start from here.
                            handleScanResult(result.getText());
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                                // A path that cannot be resolved ends with a select-failed toast
                                // instead of a decode attempt.
                                Toast.makeText(CodeZxingActivity.this, getResources().getString(R.string.select_pic_fail), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
            }).start();


        }
    }


    @Override
    public void onAnalysisBrightness(boolean isBrightness) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_xc) {
            pickImageFromGallery(CodeZxingActivity.this);
        } else if (v.getId() == R.id.tv_sdt) {
            // flashlightOn holds the state from before this tap, so the light is opened when it
            // was off, and the label then shows the opposite action.
            if (!flashlightOn) {
                scanView.openFlashlight();
            } else {
                scanView.closeFlashlight();
            }

            flashlightOn = !flashlightOn;
            if (flashlightOn) {
                flashlightText.setText("关闭手电筒");
            } else {
                flashlightText.setText("打开手电筒");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(NotifyCrackEvent event) {
        // Posted from elsewhere through EventBus and delivered on the main thread; it replaces
        // this screen with CrackDownOnFakesActivity and passes it the qrCode value.
        Intent intent = new Intent(this, CrackDownOnFakesActivity.class);
        intent.putExtra("qrcode", qrCode);
        startActivity(intent);
        finish();
    }

    /**
     * Attached to loadingDialog so that a first back press while loading closes the whole activity
     * instead of only the dialog; repeated key events are not consumed.
     */
    private DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                finish();
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_zxing);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        // loadingDialog must exist before this call, and mainHandler is created only after
        // initView.
        loadingDialog.setOnKeyListener(backKeyListener);
        initView();
        mainHandler = new Handler(Looper.getMainLooper());
        // Registered here and unregistered in onDestroy, so onCodeEvent fires only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pending restart runnables are dropped before scanView.onDestroy, so none of them call
        // startScan on a destroyed view. The dialogs are dismissed if they are still showing, so
        // their windows do not outlive the activity.
        mainHandler.removeCallbacksAndMessages(null);
        scanView.onDestroy();
        super.onDestroy();
        if (null != CustomizeToast.dialog && CustomizeToast.dialog.isShowing()) {
            CustomizeToast.dialog.dismiss();
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOpenCameraError() {
        ToastUtil2.showToast(this, "请打开相机权限");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released in onPause and reopened in onResume, so it is held only while the
        // screen is in the foreground.
        scanView.stopScan();
        scanView.closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.openCamera();
        scanView.startScan();
    }

    @Override
    public void onScanSuccess(String result, BarcodeFormat format) {
        handleScanResult(result);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Calls startScan after one second on the main thread. Used after rejected or unreadable codes
     * and after the fake-product dialog closes.
     */
    public void restartScanDelayed() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanView.startScan();
            }
        }, 1000);
    }

}
