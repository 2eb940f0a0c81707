/*
 * Runs a QR-code scanning screen: results come from an embedded ScanContentFragment, by camera or
 * gallery pick, and each non-empty result is passed to a QrCodePresenter through the MessageView
 * field. The activity also implements the ImageUploadView callbacks. onUpload shows the loading
 * dialog and posts a scan-history record, and a ScanResponseObserver may answer it by calling
 * submitScan. submitScan asks the scanSkip API for a target, opens WebViewActivity through
 * onResult and then finishes. Each request overwrites the shared disposable field, so onDestroy
 * disposes only the latest one. onFinish shows the warning dialog instead.
 */
package com.calleza.msjz.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.request.ScanSkipRequest;
import com.calleza.msjz.api.response.ScanSkipResponse;
import com.calleza.msjz.ui.contract.ImageUploadView;
import com.calleza.msjz.ui.contract.MessageView;
import com.calleza.msjz.ui.presenter.QrCodePresenter;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.selratro.lmjz.R;
import com.selratro.qrscan.ScanContentFragment;
import com.selratro.qw.paysdk.sdk.SDKInstance;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class CodeActivity extends FragmentActivity implements ImageUploadView, SDKInstance.SEInitListener {
    private RelativeLayout titleContainer;
    private ScanContentFragment scanFragment;
    private MessageView presenter;
    Dialog loadingDialog;
    Dialog warningDialog;
    /**
     * Holds the subscription of whichever request started last; it is set in onSubscribe both here
     * and by ScanResponseObserver, and it is package-visible so that class can write it.
     */
    Disposable disposable;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scan);
        userId = PrefsUtils.getString("useid", "");
        // The SDK user is loaded only when a user id is stored, and this activity is registered as
        // its init listener before loadUser so the listener is in place when loading reports back.
        if (!TextUtils.isEmpty(userId)) {
            SDKInstance.getInstance().setSeInitListener(this);
            SDKInstance.getInstance().loadUser(userId, "");
        }
        titleContainer = findViewById(R.id.rl_capture_scan_title_container);
        scanFragment = (ScanContentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_scan);
        scanFragment.setOnScanResultListener(new ScanContentFragment.OnScanResultListener() {
            @Override
            public void onScanResult(String result) {
                // Empty scan results are dropped; anything else goes to the presenter's
                // showMessage.
                if (!result.equals("")) {
                    Log.e("log test", "handleDecode " + result);
                    presenter.showMessage(result);
                }
            }

            @Override
            public int getTopOffset() {
                // Reports the title bar's current height as the fragment's top offset; this is 0
                // if it is asked before layout.
                return titleContainer.getHeight();
            }
        });
        // 顶部标题栏“从相册选取二维码”点击监听函数
        findViewById(R.id.tv_title_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery picker is launched with this activity, so its result arrives in
                // onActivityResult below and is forwarded back to the fragment.
                scanFragment.startActivityForGallery(CodeActivity.this);
            }
        });
        // 顶部标题栏返回按钮点击监听函数
        findViewById(R.id.capture_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = DialogUtil.createLoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Touches outside the loading dialog are ignored, and keyListener makes Back on the dialog
        // finish the whole screen rather than only closing the dialog.
        loadingDialog.setOnKeyListener(keyListener);
        presenter = new QrCodePresenter(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a still-pending network reply from reaching a finished activity; only
        // the most recent subscription is held.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Log.e("devuser", "onDestroy disposable.dispose()");
        }
        // Any dialog still showing is dismissed so it does not outlive the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String message) {
        // Only the SDK message "1004" is acted on, and only by logging; every other message is
        // ignored.
        switch (message) {
            case "1004":
                Log.e("用户SE", "加载完成");
                break;
        }
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onRetry() {
        // Re-arms the scanner so another code can be read.
        scanFragment.restartScan();
    }

    /**
     * Initialised with the instance, before onCreate runs, so it already exists when onCreate
     * attaches it to the loading dialog.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Only the Back event with repeat count 0 is consumed, and it finishes the activity;
            // every other key returns false and is left to the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                finish();
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Builds and shows the warning that the scanned code is not a genuine trace code: the negative
     * button dismisses it and restarts scanning, while the positive button opens
     * CrackDownOnFakesActivity and finishes this screen.
     */
    private void buildFakeWarningDialog() {
        View myView = LayoutInflater.from(this).inflate(R.layout.dialog_lmjz_kl, null);
        warningDialog = DialogUtil.goShoppingMallDialog(myView, this);
        warningDialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) myView.findViewById(R.id.tv_title);
        title.setText("您扫描的码非示例企业ABCD鉴真溯源码，请谨慎辨别。");
        TextView content = (TextView) myView.findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        Button r = myView.findViewById(R.id.negativeButton);
        r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanFragment.restartScan();
                warningDialog.dismiss();
            }
        });
        Button l = myView.findViewById(R.id.positiveButton);
        l.setTextColor(getResources().getColor(R.color.jz_app_title_color));
        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CodeActivity.this, CrackDownOnFakesActivity.class);
                startActivity(intent);
                finish();
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }


    /**
     * Builds the request from the stored username and the two code ids, then observes the reply on
     * the main thread, which also makes the Handler below use the main looper.
     */
    public void submitScan(final String qrCode, final String qrCodeId, final String[] items, boolean isScan) {
        ScanSkipRequest request = new ScanSkipRequest();
        String username = PrefsUtils.getString("username", "");
        // A fresh random uid is made for every request, from 0 to 99999; for example, nextInt
        // returning 4821 gives "4821".
        String uid = new Random().nextInt(100000) + "";
        request.setLanguage(0);
        request.setQrCode(qrCode);
        request.setQrCodeId(qrCodeId);
        request.setScanType("0");
        request.setUid(uid);
        request.setUserName(username);
        ApiService.INSTANCE.scanSkip(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanSkipResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the shared disposable, dropping the reference to any earlier
                        // request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ScanSkipResponse t) {
                        showLoading(false);
                        // On "0000" the data's URL and type go to onResult, which starts
                        // WebViewActivity, and the screen finishes at once. Any other code toasts
                        // the message, restarts the scanner and finishes 2.5 s later.
                        if (t.getRetCode().equals("0000")) {
                            String skipUrl = t.getData().getUrl();
                            int codeType = t.getData().getType();
                            onResult(skipUrl, qrCode, qrCodeId, codeType, items, "0");
                            close();
                        } else {
                            showMessage(t.getMessage(), true);
                            // new Handler() binds to the current thread's looper, which is the
                            // main thread because of observeOn above.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    close();
                                }
                            }, 2500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false);
                        // A request failure still opens WebViewActivity, with an empty URL and
                        // code type 0, and then finishes.
                        onResult("", qrCode, qrCodeId, 0, items, "0");
                        close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    public void showMessage(final String message, boolean isScan) {
        // The toast is posted with runOnUiThread, so it lands on the main thread even from another
        // caller thread. The scanner restart below runs on the caller's thread, and only when
        // isScan is true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtilities.toast(CodeActivity.this, message);

            }
        });

        if (isScan)
            scanFragment.restartScan();
    }

    public void showLoading(boolean b) {
        // Does nothing when no dialog was created; true shows the dialog and false dismisses it.
        if (loadingDialog == null) return;
        if (b) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onUpload(final String qrCode, final String qrCodeId, final String items,
                         final String[] types) {
        showLoading(true);
        // Each location piece defaults to "". The address argument joins street and number
        // directly and puts a space before the place name: "Main Rd", "12" and "Plaza" give "Main
        // Rd12 Plaza", and with all three empty it is a single space.
        String country = SpLocationUtils.getString("country", "");
        String province = SpLocationUtils.getString("province", "");
        String city = SpLocationUtils.getString("city", "");
        String area = SpLocationUtils.getString("area", "");
        String street = SpLocationUtils.getString("street", "");
        String streetnum = SpLocationUtils.getString("streetNum", "");
        String buildingname = SpLocationUtils.getString("poiName", "");

        JSONObject jsonObject = JSONParams.getInstance().addUserScanHist("0",
                items, province, city, area, qrCode, street + streetnum + " " + buildingname, country);
        // The reply goes to a ScanResponseObserver built from this activity and the upload's
        // arguments. The loading dialog shown above stays up until that chain dismisses it or the
        // screen closes.
        ApiService.INSTANCE.addUserScanHist(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanResponseObserver(this, qrCodeId, items, types));


    }


    @Override
    public void onFinish() {
        // Shows the warning dialog built below.
        buildFakeWarningDialog();
    }

    @Override
    public void onResult(String skipUrl, String qrCode, String qrCodeId, int codeType, String[] items, String type) {
        // Extras for WebViewActivity: the items array travels under the key "item", and every call
        // shown in this code passes "0" as type.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("skipUrl", skipUrl);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("qrCodeId", qrCodeId);
        intent.putExtra("codeType", codeType);
        intent.putExtra("item", items);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding passes the gallery pick started through startActivityForGallery back to the
        // fragment.
        scanFragment.onActivityResult(requestCode, resultCode, data);
    }

}
