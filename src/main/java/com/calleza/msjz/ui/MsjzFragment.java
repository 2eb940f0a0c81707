/*
 * Drives a home screen that holds back its main actions until an SDK reports that it has
 * initialised, then checks for app updates and caches company and product reference data.
 * onCreateView builds the views and dialogs, registers the fragment as the SDK's init listener and
 * calls requestRxPermission. That method records a device id and, while the static isInit flag is
 * false, starts SDK initialisation. The SDK answers through onSuccess and onFailure. Statuses 1002
 * and 1004 set isInit and, when clickType is 0, run checkVersion, getCompanyProduct and the host
 * activity's intent handling; until then the shop, scan and code buttons restart the
 * permission-and-init chain instead of opening their screens.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.IAppCommonService;
import com.calleza.msjz.api.NoEncryptService;
import com.calleza.msjz.api.request.AppCheckUpdateRequest;
import com.calleza.msjz.api.response.CompanyProduct;
import com.calleza.msjz.api.response.CompanyProductResponse;
import com.calleza.msjz.api.response.ReferenceCompany;
import com.calleza.msjz.api.response.ReferenceProduct;
import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.GpsUtils;
import com.calleza.msjz.util.NoticeCallBack;
import com.calleza.msjz.util.OnLimitClickHelper;
import com.calleza.msjz.util.OnLimitClickListener;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.calleza.msjz.util.UpdateManager;
import com.calleza.msjz.util.nfc.TransExpection;
import com.calleza.msjz.widget.AppUpdateDialog;
import com.calleza.msjz.widget.dialog.BaseDialog;
import com.calleza.msjz.widget.dialog.ShareCodeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.moudle.view.CardLoadingDialog;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.virtualcard.SDKUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * Implements OnLimitClickListener so the click helpers can call back into onClick, and
 * SEInitListener so the SDK can report init progress. The host activity must be a HomeActivity,
 * because init success and onResume cast getActivity() to it.
 */
public class MsjzFragment extends Fragment implements OnLimitClickListener, SDKInstance.SEInitListener {
    private static final String TAG = "MsjzFragment";

    private Toolbar toolbar;
    /**
     * Generic loading dialog created in onCreateView and dismissed in onDestroy if it is still
     * showing.
     */
    Dialog loading;
    /**
     * Holds the instance returned by SDKInstance.getInstance(); it is used to register the
     * listener and to load the user or SE in onSuccess.
     */
    private SDKInstance sdkInstance;

    private int clickType = 0;//为0时，sdk初始化完成后检查版本并加载数据

    /**
     * Static, so the flag is shared by every instance of this fragment in the process and outlives
     * a recreated fragment. In the shown code it is set true only in onSuccess for statuses 1002
     * and 1004. The click handlers, onHiddenChanged, onResume and requestRxPermission read it to
     * choose between using the SDK and initialising it.
     */
    public static boolean isInit = false;

    private ImageView iv_mine;
    /**
     * Progress dialog for SDK initialisation; requestRxPermission shows it right before initSDK,
     * and it is dismissed on either init success status or on any failure.
     */
    private CardLoadingDialog dialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_msjz, container, false);
        initView(view);
        loading = DialogUtil.createLoadingDialog(getActivity());
        loading.setCanceledOnTouchOutside(false);
        //sdk开始初始化
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.sdk_init))
                .setImage(R.drawable.ic_time);
        dialog = builder.create();
        // An outside tap cannot close it, so the init progress stays visible until onSuccess or
        // onFailure dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        sdkInstance = SDKInstance.getInstance();
        // The listener is registered before requestRxPermission so it is already in place when
        // initSDK is called from the permission callback.
        sdkInstance.setSeInitListener(this);

        // Reset to 0 on every view creation, so the first successful init seen by this view
        // triggers the version check and data load.
        clickType = 0;
        requestRxPermission();
        return view;
    }




    /**
     * Posts a fixed app id, channel, OS type and version string to the update endpoint and handles
     * the reply on the main thread. Code "200" with no new version goes straight to the
     * old-package check, and a new version opens an update dialog whose cancel rules follow the
     * force-update flag. Any other code is ignored.
     */
    private void checkVersion() {
        AppCheckUpdateRequest appCheckUpdateRequest = new AppCheckUpdateRequest();
        appCheckUpdateRequest.setAppId("YOUR_APP_ID");
        appCheckUpdateRequest.setChannelId("10001");
        appCheckUpdateRequest.setOsType("android");
        appCheckUpdateRequest.setVersion("2.8.0");

        // AutoDispose ties the subscription to this fragment's lifecycle, so the callbacks below
        // are not delivered after the matching lifecycle end event.
        IAppCommonService.INSTANCE.appCheckUpdate(appCheckUpdateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<VersionResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull VersionResponse versionResponse) {
                        if (versionResponse.getCode().equals("200")){
                            if (!versionResponse.getData().isHasNewVersion()){//不更新
                                deleteOldApp();
                            }else {
                                // The AlertDialog is shown empty first; at the end of this branch
                                // its window content is replaced with the AppUpdateDialog view, so
                                // the cancel flags set here apply to that custom layout.
                                final AlertDialog show = new AlertDialog.Builder(getActivity(), R.style.TransDialog).show();
                                AppUpdateDialog customDialog =new  AppUpdateDialog(getActivity());
                                // For an optional update, back press and outside taps close the
                                // dialog. For a forced one neither does, so the user must pick one
                                // of the dialog's buttons.
                                if (!versionResponse.getData().isForceUpdate()){//不是强制更新可取消
                                    show.setCancelable(true);
                                    show.setCanceledOnTouchOutside(true);
                                }else {
                                    show.setCancelable(false);
                                    show.setCanceledOnTouchOutside(false);
                                }
                                customDialog.setDialogInterface(new AppUpdateDialog.UpdateDialogListener() {
                                    @Override
                                    public void onPositiveClick(View view) {

                                        // UpdateManager reports through onStatus, and only status
                                        // 100 is handled: it closes the dialog for an optional
                                        // update and finishes the host activity for a forced one.
                                        UpdateManager updateManager =new UpdateManager(getActivity(), new NoticeCallBack() {
                                            @Override
                                            public void onStatus(int status) {
                                                if (status == 100){
                                                    if (!versionResponse.getData().isForceUpdate()){//不是强制更新可取消
                                                        show.dismiss();
                                                    }else {
                                                        getActivity().finish();
                                                    }
                                                }
                                            }
                                        });
                                        updateManager.showDownloadDialog(versionResponse.getData().getDownloadUrl());
                                        // The update dialog is dismissed as soon as the download
                                        // dialog is requested; after that, progress reaches this
                                        // screen only through the callback above.
                                        show.dismiss();
                                    }

                                    @Override
                                    public void onNegativeClick(View view) {
                                        // Declining an optional update leads to the old-package
                                        // uninstall prompt, the same as when no update exists.
                                        if (!versionResponse.getData().isForceUpdate()){//不是强制更新可取消
                                            deleteOldApp();
                                            show.dismiss();
                                        }else {
                                            // Declining a forced update sends the user to the home
                                            // screen without dismissing the non-cancellable
                                            // dialog, so it stays open.
                                            Intent intent = new Intent(Intent.ACTION_MAIN);
                                            //如果是服务里调用，必须加入FLAG_ACTIVITY_NEW_TASK标记
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addCategory(Intent.CATEGORY_HOME);
                                            startActivity(intent);
                                        }

                                    }
                                });
                                customDialog.setUpdateJson(versionResponse);
                                show.getWindow().setContentView(customDialog);

                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error from the update request only shows this toast; nothing is
                        // retried here.
                        AndroidUtilities.toast(getActivity(), MyApplication.getInstance().getResources().getString(R.string.check_the_web_link));


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Prompts the user to uninstall the package that isAppInstalled looks for, and only when that
     * package is present. Cancel just closes the prompt, while the positive button opens the
     * system uninstall screen through ACTION_DELETE.
     */
    private void deleteOldApp() {
        if (isAppInstalled(getActivity())){
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.delete_old_app))
                    .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.go_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Targets the package com.calleza.msjz, the one isAppInstalled looks for, not
                    // this app's own package.
                    Uri packageURI = Uri.fromParts("package", "com.calleza.msjz", null);
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                    startActivity(uninstallIntent);
                    dialog.dismiss();

                }
            }).show();
        }
    };

    // 判断旧版应用 com.calleza.msjz 是否已安装
    public static boolean isAppInstalled(Context context) {
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();// 获取packagemanager
        // A null PackageManager is treated as "not installed".
        if(packageManager == null){
            return false;
        }
        // Flag 0 asks for basic package info only. The loop returns on the first match, so the
        // scan stops as soon as the package is found.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (PackageInfo info : packageInfos) {
            // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device
            // language, where locale rules such as Turkish dotted and dotless i could otherwise
            // change the result.
            if ("com.calleza.msjz".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;

    }
    private void initAMapLocation() {
        startLocation();
    }

    private void startLocation() {
    }

    public void getCodeNum() {

    }

    /**
     * Each of the five clickable views gets its own OnLimitClickHelper built with this fragment as
     * the listener, so their clicks reach onClick below and are told apart by view id.
     */
    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);

        ll_shop = view.findViewById(R.id.ll_shop);
        ll_shop.setOnClickListener(new OnLimitClickHelper(this));
        ll_share = view.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new OnLimitClickHelper(this));
        ll_scan = view.findViewById(R.id.ll_scan);
        ll_scan.setOnClickListener(new OnLimitClickHelper(this));
        ll_code = view.findViewById(R.id.ll_code);
        ll_code.setOnClickListener(new OnLimitClickHelper(this));
        iv_mine = view.findViewById(R.id.iv_mine);
        iv_mine.setOnClickListener(new OnLimitClickHelper(this));

    }

    private LinearLayout ll_shop, ll_share, ll_scan, ll_code;
    /**
     * Stops the QR scanner from being opened more than once per visit. It is set when
     * CodeZxingActivity is started and cleared in onResume and when the fragment is shown again.
     */
    private boolean isClickCode = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_shop:
                // Until the SDK has finished initialising, the shop, scan and code buttons rerun
                // the permission and init flow instead of opening their screens; the share button
                // works regardless.
                if (isInit){
                    stepToJsMallWeb();
                }else {
                    requestRxPermission();
                }
                break;
            case R.id.ll_share:
                showDownloadCode();
                break;
            case R.id.ll_scan:
                if (isInit){
                    requestCameraPermission();
                }else {
                    requestRxPermission();
                }
                break;
            case R.id.ll_code:
                if (isInit){
                    requestNfcPermission();
                }else {
                    requestRxPermission();
                }
                break;
            case R.id.iv_mine:
                // The stored login_status flag, false when absent, decides between the SMS login
                // screen and settings.
                if (!PrefsUtils.getBoolean("login_status",false)) {
                    startActivity(new Intent(getContext(), SMSLoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
        }
    }
    //小程序页面
    private void stepToJsMallWeb() {
        // Builds a hash-route URL from stored preferences, and missing keys become empty values:
        // an absent token, for example, leaves "&token=" at the end. The stored user id fills both
        // userId and exuserId, and appId is a fixed value.
        StringBuffer urlBuffer = new StringBuffer("https://mall.example/");
        String username = PrefsUtils.getString("username","");
        String userId = PrefsUtils.getString("useid","");
        String token= PrefsUtils.getString("token","");
        String url = urlBuffer.append("#/index")
                .append("?userId=" + userId)
                .append("&exuserId=" + userId)
                .append("&phone=" + username)
                .append("&appId=YOUR_APP_ID")
                .append("&token=" + token)
                .toString();
        // The web screen receives the URL under the webviewurl extra, with isShowTitle set to
        // false.
        Intent intent = new Intent(getActivity(), DsShoppingMallActivity.class);
        intent.putExtra("webviewurl",url);
        intent.putExtra("isShowTitle",false);
        startActivity(intent);
    }
    private void showDownloadCode() {

        ShareCodeDialog shareCodeDialog = new ShareCodeDialog(getContext());
        // Shows a QR code for the fixed download page; the dialog's back action simply dismisses
        // it.
        String code_site = "https://app.example/h5/download.html";
        shareCodeDialog.showQrCode(code_site);
        shareCodeDialog.setCallback(new ShareCodeDialog.SaveCallback() {
        });
        shareCodeDialog.setOnBackListener(new BaseDialog.OnBackListener() {
            @Override
            public void onBack() {
                shareCodeDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is not finishing, because showing a dialog
        // on a finishing activity can fail with a bad window token.
        if (!getActivity().isFinishing()) {
            shareCodeDialog.show();
        }
    }
    /**
     * Opens this app's system details page, where the user can grant permissions refused earlier;
     * every denial dialog's settings button leads here.
     */
    private void action2SetPermission() {
        // 进入设置系统应用权限界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }


    /**
     * Scanning requires location services to be on. If they are off, a non-cancellable notice is
     * shown and the camera permission is never requested. With location on, a granted permission
     * opens CodeZxingActivity once per visit because of isClickCode, and a refusal offers the app
     * settings page.
     */
    private void requestCameraPermission() {
        if (!GpsUtils.isLocationEnabled(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.location_close))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        } else {
            new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        // 已经获取权限
                        if (!isClickCode) {
                            isClickCode = true;
                            Intent intent = new Intent(getActivity(), CodeZxingActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        // 未获取权限
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.permissions_tips))
                                .setMessage(getString(R.string.scan_it_need_permission))
                                .setNegativeButton(getString(R.string.cancle), null)
                                .setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        action2SetPermission();
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            });
        }

    }

    /**
     * Uses the same location-services gate as the camera path, then requests the NFC permission.
     * When it is granted, ScanActivity opens on every tap, with no isClickCode guard; a refusal
     * offers the app settings page.
     */
    private void requestNfcPermission() {
        if (!GpsUtils.isLocationEnabled(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.location_close))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        } else {
            new RxPermissions(getActivity()).request(Manifest.permission.NFC).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        // 已经获取权限
                        Intent intent = new Intent(getActivity(), ScanActivity.class);
                        startActivity(intent);

                    } else {
                        // 未获取权限
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.permissions_tips))
                                .setMessage(getString(R.string.touch_it_need_permission))
                                .setNegativeButton(getString(R.string.cancle), null)
                                .setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        action2SetPermission();
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            });

        }

    }

    /**
     * Other code can set a nonzero value before init completes. This skips the automatic version
     * check, data load and intent handling that onSuccess and requestRxPermission perform when the
     * value is 0.
     */
    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * Requests phone state, Wi-Fi state, storage and both location permissions together, and
     * RxPermissions emits a single true only when every one of them is granted. On success the
     * method stores a device id on the application object. It then either starts SDK init, on the
     * first pass, or, when already initialised with clickType 0, reruns the version check and data
     * load. On refusal it shows a non-cancellable dialog with no negative button, so the settings
     * button is the only way out.
     */
    public void requestRxPermission() {
        new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 已经获取权限
                            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            String imei = null;
                            try {
                                imei = telephonyManager.getDeviceId();
                            } catch (SecurityException s) {
                                s.printStackTrace();
                            }
                            // getDeviceId may throw SecurityException (caught above) or return
                            // empty. In either case the Wi-Fi MAC address, or on Android 6.0 and
                            // later the Android ID, is stored as the device id instead.
                            if (TextUtils.isEmpty(imei)) {
                                Context applicationContext = getActivity().getApplicationContext();
                                WifiManager wifi = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
                                String macAddr = wifi.getConnectionInfo().getMacAddress();
                                imei = macAddr;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    imei = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                                }
                            }
                            MyApplication.getInstance().setDeviceId(imei);

                            // The progress dialog is shown before initSDK; the SDK's answer
                            // arrives later in onSuccess or onFailure, and both dismiss it.
                            if (!isInit) {
                                dialog.show();
                                SDKInstance.getInstance().initSDK(getActivity(), "YOUR_APP_ID", "1.0");
                                initAMapLocation();
                            } else {
                                if (clickType == 0) {
                                    checkVersion();
                                    getCodeNum();
                                    getCompanyProduct();
                                }

                            }
                        } else {
                            // 未获取权限
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(getString(R.string.permissions_tips))
                                    .setMessage(getString(R.string.permissions_disabled))
                                    .setCancelable(false)
                                    .setNegativeButton(null, null)
                                    .setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            action2SetPermission();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * Advances SDK initialisation one step per callback, keyed by the status string, and any
     * status not listed is ignored. Status 1000 with no saved cuseid calls initAnySE. With a saved
     * cuseid, it loads that user when SDKUser reports the user's SE exists; otherwise it clears
     * login data and calls initAnySE. Status 1006 loads the saved user, and statuses 1002 and 1004
     * both complete init with the same steps.
     */
    @Override
    public void onSuccess(String status) {
        String cuseid = PrefsUtils.getString("cuseid", "");
        switch (status) {
            case "1000":
                if (TextUtils.isEmpty(cuseid)) {
                    sdkInstance.initAnySE(getActivity());
                } else {
                    boolean isExit = SDKUser.userSEExit(getActivity(), cuseid, "");
                    if (isExit) {
                        sdkInstance.loadUser(cuseid, "");
                    } else {
                        // The saved user has no matching SE on this device, so local login data is
                        // cleared before a fresh SE init.
                        PrefsUtils.logout();
                        sdkInstance.initAnySE(getActivity());
                    }
                }
                break;
            case "1006":
                // Uses the cuseid read above, which is an empty string when none is saved.
                SDKInstance.getInstance().loadUser(cuseid, "");
                break;
            case "1002":
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // From here on the button handlers use the SDK directly instead of restarting the
                // init chain.
                isInit = true;
                if (clickType == 0) {
                    checkVersion();
                    getCodeNum();
                    getCompanyProduct();
                    ((HomeActivity) getActivity()).handleIntent(getActivity().getIntent());
                }

                break;
            case "1004":
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                isInit = true;
                if (clickType == 0) {
                    checkVersion();
                    getCodeNum();
                    getCompanyProduct();
                    ((HomeActivity) getActivity()).handleIntent(getActivity().getIntent());
                }

                break;
        }
    }

    /**
     * Every failure first closes the init progress dialog. Status C012 asks the SDK to change
     * device with an empty argument and shows nothing; any other status shows the error dialog
     * with a retry button.
     */
    @Override
    public void onFailure(String status) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (status) {
            case "C012":
                SDKInstance.getInstance().changeDevice("");
                break;
            default:
                showErrorDialog(getResources().getString(R.string.sdk_init_failed));
                break;
        }
    }

    /**
     * Retry closes the dialog and restarts the whole permission-and-init chain through
     * requestRxPermission. The dialog is shown only while the activity is not finishing.
     */
    private void showErrorDialog(String message) {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(getActivity());
        builder.setMessage(message)
                .setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(getResources().getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestRxPermission();
                    }
                });
        Dialog loadingDialog = builder.create();
        if (!getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the scanner guard is cleared and the fragment
        // re-registers as the SDK listener so init callbacks reach it. If the SDK is ready the
        // cached data is refreshed; otherwise init is retried.
        if (!hidden) {
            isClickCode = false;
            sdkInstance.setSeInitListener(this);
            if (isInit) {
                getCodeNum();
                getCompanyProduct();
            }else {
                requestRxPermission();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops a still-showing dialog from outliving the screen it was attached
        // to.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Skips the network call while a successful fetch is recorded and is less than 30 days old.
     * Otherwise it fetches the company and product lists and inserts them into the local database.
     * The flag and time are saved only when the reply has code "0000" and carries data.
     */
    public void getCompanyProduct() {
        boolean has = SpLocationUtils.getBoolean("is_has_company_product",false);
        long saveTimeMillis = SpLocationUtils.getLong("company_product_time", 0L);
        boolean isMoreThanMonth;
        // The 1000L literal forces long arithmetic, because 30 days is 2,592,000,000 ms, which
        // would overflow an int. Despite its name, the flag is true when the last save was under
        // 30 days ago: 10 days gives 864,000,000 < 2,592,000,000. With no saved time the default 0
        // makes the difference the whole current epoch time, so the flag is false and the data is
        // fetched.
        isMoreThanMonth = (System.currentTimeMillis() - saveTimeMillis) < (1000L * 60 * 60 * 24 * 30) ? true : false;

        if (has && isMoreThanMonth){
            return;
        }
        
        NoEncryptService.INSTANCE.companyProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyProductResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CompanyProductResponse response) {
                        CompanyProduct data = response.getData();
                        if (response.getRetCode().equals("0000") && data != null) {
                            SpLocationUtils.setValue("is_has_company_product", true);
                            // The flag and time are written before the inserts, so the 30-day
                            // window starts from the moment a good reply arrives.
                            SpLocationUtils.setValue("company_product_time", System.currentTimeMillis());
                            List<ReferenceCompany> companies = data.getCompanies();
                            List<ReferenceProduct> products = data.getProducts();
                            DBManager.getInstance(getActivity()).insertCompanies(companies);
                            DBManager.getInstance(getActivity()).insertProducts(products);
                        }
                    }

                    // Errors are ignored; because no success flag was saved, the next call to this
                    // method fetches again.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen re-enables the single-launch scanner guard. Once the SDK is
        // ready, the activity's current intent is handled again on every resume.
        isClickCode = false;
        if (isInit) {
            ((HomeActivity)getActivity()).handleIntent(getActivity().getIntent());
        }
    }

    public interface ButtonClickListener {
        void onClick();
    }

    private ButtonClickListener onButtonClick;

    public void setOnButtonClick(ButtonClickListener onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public ButtonClickListener getOnButtonClick() {
        return onButtonClick;
    }

    /**
     * Returns an Observable that emits no items and fails with a TransExpection carrying the given
     * code and message as soon as it is subscribed.
     */
    protected <T> Observable<T> error(String errCode, String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new TransExpection(errCode, errMsg));
            }
        });
    }


}
