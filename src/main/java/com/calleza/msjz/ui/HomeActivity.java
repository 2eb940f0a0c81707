/*
 * Runs the home screen and holds its features back until SDKInstance start-up finishes. onCreate
 * registers receivers, starts third-party SDKs only when MMKV holds privacy "1", and starts SDK
 * initialization through initData. SDKInstance answers in onSuccess or onFailure, and the codes
 * that finish start-up set the static sdkInitialized flag, load reference data and start the
 * version check answered by VersionCheckObserver. Until that flag is set, the scan, code, shop and
 * profile buttons call initSdk instead of acting. Scan results go to handleWebQrCode or
 * handleCouponCode, which verify the code and open a web view or coupon page, using coordinates
 * cached by onLocationChanged.
 */
package com.calleza.msjz.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.IAppCommonService;
import com.calleza.msjz.api.NoEncryptService;
import com.calleza.msjz.api.request.AppCheckUpdateRequest;
import com.calleza.msjz.api.response.CompanyProduct;
import com.calleza.msjz.api.response.CompanyProductResponse;
import com.calleza.msjz.api.response.ReferenceCompany;
import com.calleza.msjz.api.response.ReferenceProduct;
import com.calleza.msjz.bean.NewDeviceTip;
import com.calleza.msjz.bean.WxShareInfo;
import com.calleza.msjz.custommessage.GoodsMessageProvider;
import com.calleza.msjz.custommessage.OrderMessageProvider;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.receiver.NetworkChangeReceiver;
import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.bytes.HexUtils;
import com.selratro.ccks.vcard.util.ByteUtil;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.DateUtil;
import com.calleza.msjz.util.DialogUtil;
import com.calleza.msjz.util.OnLimitClickHelper;
import com.calleza.msjz.util.OnLimitClickListener;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.SpLocationUtils;
import com.calleza.msjz.widget.OfflineLoginPopupWindow;
import com.calleza.msjz.widget.dialog.BaseDialog;
import com.calleza.msjz.widget.dialog.ShareCodeDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zackratos.ultimatebarx.library.UltimateBarX;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;
import com.selratro.jzsy.utils.CheckInfo;
import com.selratro.jzsy.utils.CheckUtil;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.base.AppManager;
import com.selratro.qw.paysdk.moudle.view.CardLoadingDialog;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.qw.paysdk.utils.CustomizeToast;
import com.selratro.qw.paysdk.utils.L;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.SDKUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class HomeActivity extends BaseActivity implements OnLimitClickListener, SDKInstance.SEInitListener, AMapLocationListener {

    private LinearLayout scanLayout;
    private LinearLayout codeLayout;
    private LinearLayout shopLayout;
    private LinearLayout shareLayout;
    private ImageView mineImage;
    /**
     * Progress dialog shown while SDKInstance.initSDK runs. It is hidden by onSuccess codes "1004"
     * and "1002" and by onFailure, and it must exist before initSdk is called.
     */
    private CardLoadingDialog loadingDialog2;
    private SDKInstance seInstance;
    /**
     * Set by VersionCheckObserver just before it shows a PrivacyPopup. The popup's own agree and
     * decline buttons dismiss it through this field.
     */
    BasePopupView privacyPopup;
    /**
     * Default MMKV store, assigned in onCreate and read or written here, by PrivacyPopup and by
     * VersionCheckObserver under the keys privacy, agreementVersion, agreement, updateAgree and
     * updateApp.
     */
    MMKV kv;
    /**
     * Holds the most recent chained EasyPermission request: the location request started after
     * camera access, or the storage request started from the update dialog.
     */
    com.zyq.easypermission.EasyPermission permissionRequest;
    private LogoutReceiver logoutReceiver;
    private NetworkChangeReceiver networkReceiver;
    private Dialog mallDialog;
    /**
     * Stops the scanner from being opened a second time by the location request's callbacks.
     * onResume clears it, so each return to this screen allows one new scan.
     */
    private boolean scanStarted = false;
    /**
     * Replaced by each startLocationClient call, after the old instance is destroyed, and released
     * in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Scanner overlay colours in #AARRGGBB form, read by startQrScanner when it builds the scan
     * config.
     */
    private String scanMaskColor = "#22FFFFFE";
    private String scanFrameColor = "#ff1058f8";
    private String scanCornerColor = "#ff1058f8";

    private String scanLaserColor = "#ff1058f8";
    /**
     * Time of the last back press that showed the exit toast. onKeyDown compares the next press
     * against it.
     */
    private long lastBackPressTime;

    private RelativeLayout loginContainer;
    /**
     * Static, so it outlives a recreated HomeActivity within the same process. In this class it is
     * only set to true, in onSuccess for codes "1004" and "1002", and is never set back to false.
     */
    private static boolean sdkInitialized;

    private static String getQueryParam(String url, String paramName) {
        String queryString = url.substring(url.indexOf("?") + 1);
        String[] params = queryString.split("&");
        for (String param : params) {
            if (param.contains(paramName)) {
                return param.replace(paramName + "=", "");
            }
        }
        return "";
    }

    static boolean isMallUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri mallUri = Uri.parse("https://mall.vendor.example/");
        return mallUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && mallUri.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * Asks whether to open a mall link taken from the clipboard. Both buttons call clearClipboard,
     * and only the confirm button opens DsShoppingMallActivity with the link plus account
     * parameters.
     */
    private void showShoppingMallDialog(String url) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_lmjz_kl, null);
        mallDialog = DialogUtil.goShoppingMallDialog(dialogView, this);
        // Only the two buttons close this dialog; touches outside it do nothing.
        mallDialog.setCanceledOnTouchOutside(false);
        Button negativeButton = dialogView.findViewById(R.id.negativeButton);
        Button positiveButton = dialogView.findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();
                clearClipboard();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, DsShoppingMallActivity.class);
                // Every extra parameter is appended with '&'. checkClipboardInvite only calls this
                // method after finding source=1 after a '?', so the copied URL already has a query
                // string.
                StringBuilder webviewurr = new StringBuilder(url);


                // These values come from PrefsUtils and default to empty strings, so a logged-out
                // user produces empty userId, phone and token values.
                String phone = PrefsUtils.getString("username", "");
                String userId = PrefsUtils.getString("useid", "");
                String token = PrefsUtils.getString("token", "");
                webviewurr.append("&userId=" + userId).append("&exuserId=" + userId);
                webviewurr.append("&phone=" + phone);
                webviewurr.append("&appId=10000081");
                webviewurr.append("&token=" + token);
                intent.putExtra("webviewurl", webviewurr.toString());
                intent.putExtra("isShowTitle", false);
                startActivity(intent);
                clearClipboard();
                mallDialog.dismiss();
            }
        });
        mallDialog.show();
    }


    /**
     * Configures the scanner library's page with vibration, beep, album, torch, zoom and a custom
     * overlay, then opens it. The result arrives later through the MNScanCallback, which forwards
     * it to onScanResult.
     */
    private void startQrScanner() {
        com.maning.mlkitscanner.scan.model.MNScanConfig.Builder scanBuilder = new com.maning.mlkitscanner.scan.model.MNScanConfig.Builder();
        scanBuilder.isShowVibrate(true);
        scanBuilder.isShowBeep(true);
        scanBuilder.isShowPhotoAlbum(true);
        scanBuilder.isShowLightController(true);

        scanBuilder.setActivityOpenAnime(R.anim.activity_anmie_in);
        scanBuilder.setActivityExitAnime(R.anim.activity_anmie_out);
        scanBuilder.setScanHintText("请将二维码放置扫码框中");
        scanBuilder.setScanHintTextColor("#FFFFFFFF");
        scanBuilder.setScanHintTextSize(14);
        scanBuilder.setScanColor("#ff1058f8");
        scanBuilder.setSupportZoom(true);
        scanBuilder.setLaserStyle(com.maning.mlkitscanner.scan.model.MNScanConfig.LaserStyle.Line);
        scanBuilder.setBgColor(scanMaskColor);
        scanBuilder.setFullScreenScan(false);
        scanBuilder.setResultPointConfigs(36, 12, 10, scanLaserColor, scanCornerColor);
        scanBuilder.setStatusBarConfigs(scanFrameColor, false);
        scanBuilder.setScanFrameSizeScale(0.7f);
        // 自定义扫码界面布局
        scanBuilder.setCustomShadeViewLayoutID(R.layout.layout_custom_view, new com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback() {
            @Override
            public void onBindView(View children) {
                if (children == null) {
                    return;
                }
                ImageView ivBack = children.findViewById(R.id.iv_back);
                ImageView ivPhoto = children.findViewById(R.id.iv_photo);
                LinearLayout btnScanLight = children.findViewById(R.id.btn_scan_light);
                ImageView ivScanLight = children.findViewById(R.id.iv_scan_light);
                TextView tvScanLight = children.findViewById(R.id.tv_scan_light);
                LinearLayout btnMyCard = children.findViewById(R.id.btn_my_card);
                LinearLayout btnScanRecord = children.findViewById(R.id.btn_scan_record);

                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.maning.mlkitscanner.scan.MNScanManager.closeScanPage();
                    }
                });

                // This button opens the library's photo album page so that a QR image can be
                // picked and decoded.
                btnScanRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.maning.mlkitscanner.scan.MNScanManager.openAlbumPage();
                    }
                });

                btnScanLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The torch state is read before toggling, so the label always names the
                        // action that the next tap will perform.
                        if (com.maning.mlkitscanner.scan.MNScanManager.isLightOn()) {
                            com.maning.mlkitscanner.scan.MNScanManager.closeScanLight();
                            tvScanLight.setText("开启手电筒");
                        } else {
                            com.maning.mlkitscanner.scan.MNScanManager.openScanLight();
                            tvScanLight.setText("关闭手电筒");
                        }
                    }
                });
            }
        });

        com.maning.mlkitscanner.scan.MNScanManager.startScan(this, scanBuilder.build(), new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent intent) {
                // Only the result code and intent are forwarded. The routing by content happens in
                // onScanResult.
                onScanResult(resultCode, intent);
            }
        });
    }


    /**
     * Fills the TUIKit configs with default SDK, face and general settings, initializes TUIKit
     * with the application context and registers the custom message providers. Both callers,
     * onCreate and PrivacyPopup's agree button, reach it only once privacy is "1".
     */
    private void initTuiKit() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // 腾讯IM SDKAppID（占位值）
        TUIKit.init(getApplicationContext(), 0, configs);
        registerTuiListeners();
    }

    /**
     * Checks a scanned http(s) code in order. It must parse with CodeParserFactory, contain a
     * URL-safe Base64 payload of at least 33 bytes, and pass CheckUtil verification. A passing
     * code opens the online code-info page, or the offline WebView when there is no network. A
     * null parse, decode failure, short payload or failed check shows the fake-product dialog. An
     * empty result takes the fake-product branch before any parsing. A missing or too-short
     * payload segment returns with no dialog.
     */
    private void handleWebQrCode(String result) {
        Log.e("result", "" + result);
        if (TextUtils.isEmpty(result)) {
            showFakeProductDialog(result);
            return;
        }
        // Splits on a double pipe "||". Only a code with exactly three parts supplies the second
        // part as item.
        String[] qrCodeStr = result.split("\\|{2}");
        String skipUrl;
        String qrCode;
        String qrCodeId;
        CodeInfo codeInfo = null;
        try {
            codeInfo = CodeParserFactory.parseCode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeInfo == null) {
            showFakeProductDialog(result);
            return;
        }
        // With "?q=", the id is everything after it, and the payload is the same text with the
        // first 6 characters removed for version "3". Without it, the last path segment is the id,
        // and the payload always drops its first 6 characters. A version-"3" value of exactly 6
        // characters passes the length check and leaves an empty payload, which is rejected below
        // as shorter than 33 bytes.
        if (org.apache.commons.lang3.StringUtils.contains(result, "?q=")) {
            qrCodeId = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            skipUrl = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            if (codeInfo.getVersion().equals("3")) {
                if (skipUrl.length() < 6) {
                    return;
                }
                skipUrl = skipUrl.substring(6, skipUrl.length());
            }
        } else if (org.apache.commons.lang3.StringUtils.contains(result, "/")) {
            qrCodeId = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");
            String temp = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");
            if (temp.length() <= 6) {
                return;
            }
            skipUrl = temp.substring(6, temp.length());
        } else {
            return;
        }
        // qrData is only checked for length. CheckUtil reads the full scanned string.
        byte[] qrData = new byte[0];
        try {
            qrData = Base64.decode(skipUrl, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            showFakeProductDialog(result);
            e.printStackTrace();
            return;
        }
        if (qrData.length < 33) {
            showFakeProductDialog(result);
            return;
        }
        Log.e("获取验卡数据", "获取验卡数据");
        CheckInfo checkInfo = CheckUtil.fromQrCode(result);
        try {
            // A null result from verifyAndGetCode rejects the code. An exception thrown during
            // verification is caught below and handled the same way.
            if (CheckUtil.verifyAndGetCode(checkInfo) != null) {
                String[] item;
                if (qrCodeStr.length == 3) {
                    // The second "||" field is decoded from URL-safe Base64 into text using the
                    // platform charset.
                    item = new String[]{new String(Base64.decode(qrCodeStr[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))};
                } else {
                    item = new String[]{};
                }

                // Encodes the whole scanned text as URL-safe Base64 without padding or wrapping,
                // the same encoding openCodeInfoPage applies to its copy.
                qrCode = Base64.encodeToString(result.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                Log.e("判断网络", "判断网络");
                if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
                    openCodeInfoPage(result, qrCodeId, item);
                } else {
                    Log.e("离线", "离线url");
                    // Offline, the WebView gets an empty URL plus the encoded code, the id and
                    // item.
                    openWebView("", qrCode, qrCodeId, 0, item, "0");
                }

            } else {
                showFakeProductDialog(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFakeProductDialog(result);
        }
    }

    /**
     * Reads a non-http scan as a URL-safe Base64 binary coupon laid out as: 6-byte ASCII header,
     * 14-byte id, 10-byte card number, two 4-byte little-endian timestamps, a 1-byte name length,
     * the name, then a 29-byte signature. The signature over all earlier fields is checked with
     * SDKInstance.userCheckSign when logged in, or anyCheckSign otherwise. A valid coupon opens
     * the mall with couponNo and couponName when online, or CCKSCardCouponActivity when offline.
     * Decode and out-of-range copy errors reach the outer catch and show the fake-product dialog.
     */
    private void handleCouponCode(String result) {
        try {
            byte[] buffedReader = Base64.decode(result, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            //head
            byte[] headByte = new byte[6];
            System.arraycopy(buffedReader, 0, headByte, 0, headByte.length);
            String headStr = null;
            try {
                headStr = new String(headByte, "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            Log.e("headStr", "" + headStr);
            // Any header other than "130110" is rejected before the remaining fields are read.
            if (!headStr.equals("130110")) {
                showFakeProductDialog(result);
                return;
            }
            //ccks_id
            byte[] ccksIdBytes = new byte[14];
            System.arraycopy(buffedReader, 6, ccksIdBytes, 0, ccksIdBytes.length);
            // The default is overwritten by the 14 id bytes decoded as UTF-8. That text is passed
            // as the first argument of the signature check.
            String ccksIdStr = "coupons.csc.so";
            try {
                ccksIdStr = new String(ccksIdBytes, "UTF-8");
            } catch (Exception e) {
            }
            Log.e("ccksId", "" + ccksIdStr);
            //card id
            byte[] cardBytes = new byte[10];
            System.arraycopy(buffedReader, 20, cardBytes, 0, cardBytes.length);
            // Hex-encodes the 10 card bytes into 20 digits and drops the first digit, leaving 19.
            // Example: bytes starting 0x01 0x23 give "0123…", which becomes "123…".
            String s = Hex.encodeHexStr(cardBytes);
            String cardStr = s.substring(1, s.length());
            Log.e("cardStr", "" + cardStr);

            byte[] startTimeBytes = new byte[4];
            System.arraycopy(buffedReader, 30, startTimeBytes, 0, startTimeBytes.length);
            // Reads each timestamp as a little-endian int from its 4 bytes and formats it with
            // DateUtil.timeStamp2Date.
            String startTimeStr = DateUtil.timeStamp2Date(HexUtils.getIntLittleEndian(startTimeBytes, 0));
            Log.e("startTime", "" + startTimeStr);

            byte[] endTimeBytes = new byte[4];
            System.arraycopy(buffedReader, 34, endTimeBytes, 0, endTimeBytes.length);
            String endTimeStr = DateUtil.timeStamp2Date(HexUtils.getIntLittleEndian(endTimeBytes, 0));
            Log.e("endTime", "" + endTimeStr);

            byte[] lengthBytes = new byte[1];
            System.arraycopy(buffedReader, 38, lengthBytes, 0, lengthBytes.length);
            // The length byte is masked with 0xFF, so 0x80 reads as 128 name bytes, not -128.
            String lengthStr = "" + (int) (lengthBytes[0] & 0xFF);
            Log.e("lengthStr", "" + lengthStr);

            byte[] nameLenBytes = new byte[Integer.parseInt(lengthStr)];
            System.arraycopy(buffedReader, 39, nameLenBytes, 0, nameLenBytes.length);
            String couponName = new String(nameLenBytes, "utf-8").trim();

            // The name shown is trimmed and cut to 8 characters. The signature check below still
            // uses the full untrimmed name bytes.
            if (couponName.length() > 8) {
                couponName = couponName.substring(0, 8);
            }
            Log.e("couponName", "" + couponName);

            byte[] sign = new byte[29];
            // The signature starts right after the name, at 39 + length. With a 12-byte name it
            // occupies bytes 51 to 79, so the decoded data must be at least 80 bytes, or arraycopy
            // throws and the outer catch rejects the code.
            System.arraycopy(buffedReader, 39 + Integer.parseInt(lengthStr), sign, 0, sign.length);
            String signStr = Hex.encodeHexStr(sign);
            Log.e("sign", "" + signStr);
            boolean flag;
            if (PrefsUtils.getBoolean("login_status", false)) {
                // The signed message is every field before the signature, joined in order: header,
                // id, card, start time, end time, length byte and name bytes.
                flag = SDKInstance.userCheckSign(ccksIdStr, sign, ByteUtil.byteMergerAll(headByte,
                        ccksIdBytes, cardBytes, startTimeBytes, endTimeBytes, lengthBytes,
                        nameLenBytes), 2);
            } else {
                flag = SDKInstance.anyCheckSign(ccksIdStr, sign,
                        ByteUtil.byteMergerAll(headByte, ccksIdBytes, cardBytes, startTimeBytes,
                                endTimeBytes, lengthBytes, nameLenBytes), 2);
            }
            Log.e("flag", "" + flag);

            if (flag) {
                // Online, the mall index URL carries the account fields plus the 19-digit card
                // string and the shortened name.
                if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
                    String webviewurl;
                    StringBuffer webviewurr = new StringBuffer("https://mall.vendor.example/");
                    String phone = PrefsUtils.getString("username", "");
                    String userId = PrefsUtils.getString("useid", "");
                    String token = PrefsUtils.getString("token", "");
                    webviewurr.append("#/index");
                    webviewurr.append("?userId=" + userId);
                    webviewurr.append("&cUserId=" + userId);
                    webviewurr.append("&exuserId=" + userId);
                    webviewurr.append("&phone=" + phone);
                    webviewurr.append("&appId=10000081");
                    webviewurr.append("&token=" + token);
                    webviewurr.append("&couponNo=" + cardStr);
                    webviewurr.append("&couponName=" + couponName);
                    webviewurl = webviewurr.toString();
                    try {
                        Intent intent = new Intent(this, DsShoppingMallActivity.class);
                        intent.putExtra("webviewurl", webviewurl);
                        intent.putExtra("isShowTitle", false);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("e", e.getLocalizedMessage());
                        showFakeProductDialog(result);
                    }
                } else {
                    try {
                        // Offline, the decoded card number, formatted dates, name and raw scanned
                        // text go to the coupon page instead.
                        Intent intent = new Intent(this, CCKSCardCouponActivity.class);
                        intent.putExtra("cardNum", cardStr);
                        intent.putExtra("startTime", startTimeStr);
                        intent.putExtra("endTime", endTimeStr);
                        intent.putExtra("qrCode", result);
                        intent.putExtra("shopName", couponName);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("e", e.getLocalizedMessage());
                        showFakeProductDialog(result);
                    }
                }
            } else {
                showFakeProductDialog(result);
            }
        } catch (Exception e) {
            Log.e("e", e.getLocalizedMessage());
            showFakeProductDialog(result);
        }
    }

    @Override
    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null); // 清空剪贴板
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkClipboardInvite() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns before the clip description is read when the clipboard is empty.
        if (!cm.hasPrimaryClip()) {
            return;
        }
        if (cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 从剪贴板管理器中获取第一项
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            // 获取到第一项中的内容
            if (item.getText() != null) {
                String url = item.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    String source = getQueryParam(url, "source");
                    // Objects.equals also accepts a null source, although getQueryParam returns ""
                    // when nothing matches.
                    if (Objects.equals(source, "1") && isMallUrl(url)) {
                        Log.e("小程序", "小程序");
                        showShoppingMallDialog(url);
                    }
                }
            }
        }
    }

    /**
     * Reacts to the app's logout broadcast registered in registerReceivers. It closes every
     * tracked activity, clears stored login data and the token, disconnects MQTT and logs out of
     * TUIKit, clearing conversations on success. It then restarts HomeActivity, carrying any
     * NewDeviceTip parsed from the mqttResponse extra.
     */
    public class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppManager.getInstance().killAllActivity();
            PrefsUtils.logout();
            SharedPreferencesHelper.removeValueByKey(HomeActivity.this, "token");
            MqttManager.getInstance().disconnect();
            // This instance finishes before the restart. The new HomeActivity is started from the
            // broadcast's context, so FLAG_ACTIVITY_NEW_TASK is set on its intent.
            finish();
            TUIKit.logout(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ConversationManagerKit.getInstance().destroyConversation();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
            // 获取广播消息
            String message = intent.getStringExtra("mqttResponse");
            L.d("flashpay", "--->>收到推送：" + message);
            Intent loginIntent = new Intent();
            if (!TextUtils.isEmpty(message)) {
                // fastjson parses the message into the parcelable that showNewDeviceTip later
                // reads from the key_new_dev extra.
                NewDeviceTip newDeviceTip = JSON.parseObject(message.toString(), NewDeviceTip.class);
                if (newDeviceTip != null) loginIntent.putExtra("key_new_dev", newDeviceTip);
            }
            loginIntent.setClass(context, HomeActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(loginIntent);
        }
    }

    /**
     * Delegates to startLocationClient, which replaces any running client with a fresh one.
     */
    private void requestLocation() {
        startLocationClient();
    }

    /**
     * Sends fixed app id, channel, OS type and version "2.8.0" to the update-check endpoint.
     * VersionCheckObserver handles the reply on the main thread, and AutoDispose ends the
     * subscription with this activity's lifecycle.
     */
    private void checkAppVersion() {
        AppCheckUpdateRequest request = new AppCheckUpdateRequest();
        request.setAppId("10000081");
        request.setChannelId("10001");
        request.setOsType("android");
        request.setVersion("2.8.0");
        IAppCommonService.INSTANCE.appCheckUpdate(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(HomeActivity.this)))
                .subscribe(new VersionCheckObserver(HomeActivity.this));
    }

    /**
     * Copies the secure element serial from SDKUser into MyApplication. When SDKUser throws
     * SecurityLibExecption, setDeviceId is skipped and the stack trace is printed.
     */
    private void saveDeviceSn() {
        try {
            String deviceId = SDKUser.getDevSe().getSn();
            Log.e("deviceId", deviceId);
            MyApplication.getInstance().setDeviceId(deviceId);
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示卸载旧版应用
     */
    final void promptUninstallOldApp() {
        // The prompt appears only when isOldAppInstalled finds "com.calleza.msjz". The confirm
        // button opens the system uninstall screen for that package.
        if (isOldAppInstalled(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(this.getString(R.string.tip))
                    .setMessage(this.getString(R.string.delete_old_app))
                    .setNegativeButton(this.getString(R.string.cancle),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(
                            this.getString(R.string.go_delete),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri packageURI = Uri.fromParts("package", "com.calleza.msjz", null);
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                    HomeActivity.this.startActivity(uninstallIntent);
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    }

    /**
     * Result code 0 carries a list of decoded strings, and only the first is used. Text starting
     * with "http" (including "https") goes to handleWebQrCode and anything else to
     * handleCouponCode. Code 1 shows a retry toast, and other codes are ignored.
     */
    private void onScanResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 0: {
                //成功
                ArrayList<String> results = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                Log.e("results", "" + results.size());
                String result = results.get(0);
                if (result.startsWith("http")) {
                    handleWebQrCode(result);
                } else {
                    handleCouponCode(result);
                }
                break;
            }
            case 1: {
                //错误
                String errorMsg = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                CustomizeToast.makeText(HomeActivity.this, "识别错误请重试", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Requests company and product reference data on every call. Only a reply with retCode "0000"
     * and non-null data stores both lists through DBManager and records the fetch time and data
     * version in SpLocationUtils. Errors are ignored, and the subscription is not tied to the
     * activity lifecycle.
     */
    public void loadCompanyProducts() {
        boolean is_has_company_product = SpLocationUtils.getBoolean("is_has_company_product", false);
        String update_data_version = SpLocationUtils.getString("update_data_version", "");
        long diffTime = 1000 * 3600;
        long product_diff = SpLocationUtils.getLong("company_product_time", 0);
        long diff = System.currentTimeMillis() - product_diff;
        if (update_data_version.equals("2.8.0")) {
            diffTime = 1000 * 3600 * 8;
        }
        int dValue = 0;
        if (diff < diffTime) {
            dValue = -1;
        } else if (diff == diffTime) {
            dValue = 0;
        } else {
            dValue = 1;
        }
        NoEncryptService.INSTANCE.companyProduct().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CompanyProductResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CompanyProductResponse response) {
                CompanyProduct data = response.getData();
                if (response.getRetCode().equals("0000") && data != null) {
                    SpLocationUtils.setValue("is_has_company_product", true);
                    SpLocationUtils.setValue("company_product_time", System.currentTimeMillis());
                    SpLocationUtils.setValue("update_data_version", "2.8.0");
                    List<ReferenceCompany> companies = data.getCompanies();
                    List<ReferenceProduct> products = data.getProducts();
                    DBManager.getInstance(HomeActivity.this).insertCompanies(companies);
                    DBManager.getInstance(HomeActivity.this).insertProducts(products);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    // 检查旧版本是否安装在当前设备上
    public static boolean isOldAppInstalled(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        for (PackageInfo info : apps) {
            String pckName = info.packageName.toLowerCase(Locale.ENGLISH);
            if ("com.calleza.msjz".equals(pckName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is built and the listener registered before initSdk, because initSdk calls
     * loadingDialog2.show() and SDKInstance reports back through this activity's onSuccess and
     * onFailure.
     */
    private void initData() {
        CardLoadingDialog.Builder builder2 = new CardLoadingDialog.Builder(this);
        builder2.setMessage(getResources().getString(R.string.sdk_init))
                .setImage(R.drawable.ic_time);
        loadingDialog2 = builder2.create();
        loadingDialog2.setCanceledOnTouchOutside(false);

        seInstance = SDKInstance.getInstance();
        seInstance.setSeInitListener(this);
        initSdk();
    }

    /**
     * Each clickable view gets an OnLimitClickHelper that wraps this activity as the listener, so
     * taps reach onClick below.
     */
    private void initView() {
        loginContainer = findViewById(R.id.rl_login_container);
        shopLayout = findViewById(R.id.ll_shop);
        shopLayout.setOnClickListener(new OnLimitClickHelper(this));
        shareLayout = findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(new OnLimitClickHelper(this));
        scanLayout = findViewById(R.id.ll_scan);
        scanLayout.setOnClickListener(new OnLimitClickHelper(this));
        codeLayout = findViewById(R.id.ll_code);
        codeLayout.setOnClickListener(new OnLimitClickHelper(this));
        mineImage = findViewById(R.id.iv_mine);
        mineImage.setOnClickListener(new OnLimitClickHelper(this));
    }

    /**
     * Shows the new-device notice carried in key_new_dev, which LogoutReceiver sets on its restart
     * intent. The popup is posted 150 ms later instead of shown during onCreate, and it is
     * anchored on loginContainer.
     */
    private void showNewDeviceTip(Intent intent) {
        if (intent == null) return;
        final NewDeviceTip newDeviceTip = intent.getParcelableExtra("key_new_dev");
        if (newDeviceTip == null) return;
        if (newDeviceTip != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OfflineLoginPopupWindow offlineLoginPopupWindow = new OfflineLoginPopupWindow(HomeActivity.this);
                    offlineLoginPopupWindow.setTitle(newDeviceTip.getDesc());
                    offlineLoginPopupWindow.setContent(newDeviceTip.getContent());
                    offlineLoginPopupWindow.showAtLocation(loginContainer, Gravity.NO_GRAVITY, 0, 0);
                }
            }, 150);
        }
    }

    /**
     * Adds chat and conversation listeners for the order and goods custom message types to
     * TUIKit's shared listener manager.
     */
    private static void registerTuiListeners() {
        TUIKitListenerManager.getInstance().addChatListener(new OrderMessageProvider(MyApplication.getInstance()));
        TUIKitListenerManager.getInstance().addConversationListener(new OrderMessageProvider.OrderConversationListener());
        TUIKitListenerManager.getInstance().addChatListener(new GoodsMessageProvider(MyApplication.getInstance()));
        TUIKitListenerManager.getInstance().addConversationListener(new GoodsMessageProvider.GoodsConversationListener());
    }

    /**
     * The logout receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts from this
     * app reach it. The network receiver listens for the connectivity change action. onDestroy
     * unregisters both.
     */
    private void registerReceivers() {
        logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selratro.lmjz.service.LOGOUT.RECEIVER");
        registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Request 1024 is for the camera. Its onPermissionsAccess callback chains a second request for location. That
     * request's callbacks call requestLocation and startQrScanner, except when onPermissionsAccess finds the
     * location service off.
     */
    private void requestCameraPermission() {
        com.zyq.easypermission.bean.PermissionAlertInfo info = new com.zyq.easypermission.bean.PermissionAlertInfo(
                "立码见真需要申请摄像头权限",
                "立码见真需要申请摄像头拍摄权限，以便您能够通过扫一扫实现扫描二维码；拒绝或取消授权将影响以上功能，不影响使用其它服务"
        );

        com.zyq.easypermission.EasyPermission request = com.zyq.easypermission.EasyPermission.build();
        request.mRequestCode(1024);
        request.mAlertInfo(info);
        request.setAutoOpenAppDetails(true);
        request.mPerms(Manifest.permission.CAMERA);
        request.mResult(new com.zyq.easypermission.EasyPermissionResult() {
            @Override
            public boolean onDismissAsk(int requestCode, List<String> lacksPermissions) {
                return super.onDismissAsk(requestCode, lacksPermissions);
            }

            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);

                //申请定位权限
                com.zyq.easypermission.EasyPermission locationRequest = com.zyq.easypermission.EasyPermission.build();
                locationRequest.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo(
                        "立码见真需要定位权限",
                        "立码见真需要申请位置信息权限，以便您能够记录扫码位置信息；拒绝或取消授权将影响以上功能，不影响使用其它服务"
                ));
                locationRequest.mPerms(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                locationRequest.mResult(new com.zyq.easypermission.EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        if (!com.zyq.easypermission.util.EasyLocationTool.isLocationEnabled(HomeActivity.this)) {
                            com.zyq.easypermission.util.EasyLocationTool.gotoAppSettings(HomeActivity.this);
                        } else {
                            requestLocation();
                            // The flag check stops a second launch if both callbacks run or the
                            // button is tapped again before onResume clears the flag.
                            if (!scanStarted) {
                                scanStarted = true;
                                startQrScanner();
                            }
                        }
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> givenPermissions) {
                        super.onPermissionsDismiss(requestCode, givenPermissions);
                        requestLocation();
                        if (!scanStarted) {
                            scanStarted = true;
                            startQrScanner();
                        }
                    }

                    @Override
                    public void openAppDetails() {
                        super.openAppDetails();
                    }

                });
                locationRequest.requestPermission();
                permissionRequest = locationRequest;
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> givenPermissions) {
                // A refused camera permission ends the chain here: neither the location request
                // nor the scanner is started.
                super.onPermissionsDismiss(requestCode, givenPermissions);
            }

            @Override
            public void openAppDetails() {
                super.openAppDetails();
            }

        });
        request.requestPermission();
    }


    /**
     * Used by the code button. It asks for location with request code 1025 and opens ScanActivity
     * whether access is granted or refused. The exception is access granted while location
     * services are off, where app settings open instead.
     */
    private void requestLocationPermission() {
        com.zyq.easypermission.bean.PermissionAlertInfo info = new com.zyq.easypermission.bean.PermissionAlertInfo(
                "立码见真需要定位权限",
                "立码见真需要申请位置信息权限，以便您能够记录碰码位置信息；拒绝或取消授权将影响以上功能，不影响使用其它服务"
        );
        com.zyq.easypermission.EasyPermission request = com.zyq.easypermission.EasyPermission.build();
        request.mRequestCode(1025);
        request.mAlertInfo(info);
        request.mPerms(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        request.mResult(new com.zyq.easypermission.EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                if (!com.zyq.easypermission.util.EasyLocationTool.isLocationEnabled(HomeActivity.this)) {
                    com.zyq.easypermission.util.EasyLocationTool.gotoAppSettings(HomeActivity.this);
                } else {
                    requestLocation();
                    startActivity(new Intent(HomeActivity.this, ScanActivity.class));
                }
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> givenPermissions) {
                super.onPermissionsDismiss(requestCode, givenPermissions);
                requestLocation();
                startActivity(new Intent(HomeActivity.this, ScanActivity.class));
            }

            @Override
            public void openAppDetails() {
                super.openAppDetails();
            }

        });
        request.requestPermission();
    }

    /**
     * Shows a QR code for the fixed download page, with back closing the dialog. The dialog is not
     * shown if the activity is already finishing.
     */
    private void showSharePopup() {
        String shareUrl = "https://api.vendor.example/h5/app/download.html";
        ShareCodeDialog shareDialog = new ShareCodeDialog(this);
        shareDialog.showQrCode(shareUrl);
        shareDialog.setCallback(new ShareCodeDialog.SaveCallback() {
        });

        shareDialog.setOnBackListener(new BaseDialog.OnBackListener() {
            @Override
            public void onBack() {
                shareDialog.dismiss();
            }
        });

        if (!isFinishing()) {
            shareDialog.show();
        }
    }


    /**
     * The scan and code buttons load the stored user, or the anonymous element when logged out, on
     * every tap, and the result comes back through onSuccess. Each button except share then acts
     * only when sdkInitialized is true. Otherwise it calls initSdk, and a later success does not
     * resume the tapped action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                if (PrefsUtils.getBoolean("login_status", false)) {
                    String username = PrefsUtils.getString("useid", "");
                    SDKInstance.getInstance().loadUser(username, "");
                } else {
                    SDKInstance.getInstance().initAnySE(HomeActivity.this);
                }
                //初始化成功后，请求定位权限，调起扫码界面
                if (sdkInitialized) {
                    requestLocationPermission();
                } else {
                    initSdk();
                }
                break;

            case R.id.ll_shop:
                if (sdkInitialized) {
                    openMallHome();
                } else {
                    initSdk();
                }
                break;

            case R.id.ll_share:
                showSharePopup();
                break;

            case R.id.ll_scan:
                if (PrefsUtils.getBoolean("login_status", false)) {
                    String username = PrefsUtils.getString("useid", "");
                    SDKInstance.getInstance().loadUser(username, "");
                } else {
                    SDKInstance.getInstance().initAnySE(HomeActivity.this);
                }
                if (sdkInitialized) {
                    requestCameraPermission();
                } else {
                    initSdk();
                }

                break;

            // The profile icon opens settings when logged in and SMS login otherwise.
            case R.id.iv_mine:
                if (sdkInitialized) {
                    if (PrefsUtils.getBoolean("login_status", false)) {
                        Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeActivity.this, SMSLoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    initSdk();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        UltimateBarX.with(this)
                .transparent()
                .applyStatusBar();
        registerReceivers();
        kv = MMKV.defaultMMKV();
        AndroidUtilities.checkFaq();
        String value = kv.decodeString("privacy");
        // Third-party SDKs start here only when consent was saved earlier. On first use,
        // PrivacyPopup's agree button runs the same steps after storing consent.
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            wendu.dsbridge.DWebView.init(MyApplication.getInstance());
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
            // 通过WXAPIFactory工厂获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            initTuiKit();
        }
        initView();
        // initData starts SDK initialization, and its callbacks drive the rest of start-up.
        // handleIntent is not called here for launch intents.
        initData();
        // Shows the notice attached by LogoutReceiver's restart intent, if any.
        showNewDeviceTip(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mallDialog != null && mallDialog.isShowing()) {
            mallDialog.dismiss();
        }
        unregisterReceiver(logoutReceiver);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (locationClient != null) {
            // Releases the AMap client created by the last startLocationClient call.
            locationClient.onDestroy();
        }
    }


    @Override
    public void onFailure(String code) {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        // "C012" calls changeDevice instead of showing an error. Every other code shows the
        // init-failed dialog, whose retry button calls initSdk again.
        switch (code) {
            case "C012":
                SDKInstance.getInstance().changeDevice("");
                break;
            default:
                showInitErrorDialog(getResources().getString(R.string.sdk_init_failed));
                break;
        }
    }


    /**
     * The retry button re-enters initSdk, which shows loadingDialog2 again and restarts
     * initialization while sdkInitialized is false.
     */
    private void showInitErrorDialog(String message) {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(this);
        builder.setMessage(message).setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initSdk();
            }
        });
        Dialog dialog = builder.create();
        if (!isFinishing()) {
            dialog.show();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses at 0 ms and 1500 ms exit through finishAll. Presses at 0 ms and 2500 ms
        // show the toast twice, because a gap over 2000 ms starts a new window. Returning true
        // consumes the key, so the default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastBackPressTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.again_to_exit), Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = currentTimeMillis;
            } else {
                finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 启动定位
     */
    private void startLocationClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(this);

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(30000);

        locationOption.setNeedAddress(true);

        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Opens the mall index in DsShoppingMallActivity. The stored user id is repeated as userId,
     * cUserId and exuserId, followed by phone, app id and token, all empty strings when logged
     * out.
     */
    private void openMallHome() {
        String webviewurl;
        StringBuffer webviewurr = new StringBuffer("https://mall.vendor.example/");
        String phone = PrefsUtils.getString("username", "");
        String userId = PrefsUtils.getString("useid", "");
        String token = PrefsUtils.getString("token", "");
        webviewurr.append("#/index");
        webviewurr.append("?userId=" + userId);
        webviewurr.append("&cUserId=" + userId);
        webviewurr.append("&exuserId=" + userId);
        webviewurr.append("&phone=" + phone);
        webviewurr.append("&appId=10000081");
        webviewurr.append("&token=" + token);
        webviewurl = webviewurr.toString();
        Intent intent = new Intent(this, DsShoppingMallActivity.class);
        intent.putExtra("webviewurl", webviewurl);
        intent.putExtra("isShowTitle", false);
        startActivity(intent);
    }

    /**
     * Uses the same base URL and account fields as openMallHome. Each deep-link parameter is
     * appended only when TextUtils.isEmpty is false, which skips null as well as "".
     */
    private void openMallWithParams(String companyId, String goodsId, String ownerId, String shortLink, String minPrice, String maxPrice, String ratio) {
        String webviewurl;
        StringBuffer webviewurr = new StringBuffer("https://mall.vendor.example/");
        String phone = PrefsUtils.getString("username", "");
        String userId = PrefsUtils.getString("useid", "");
        String token = PrefsUtils.getString("token", "");
        webviewurr.append("#/index");
        webviewurr.append("?userId=" + userId);
        webviewurr.append("&exuserId=" + userId);
        webviewurr.append("&cUserId=" + PrefsUtils.getString("useid", ""));
        webviewurr.append("&phone=" + phone);
        if (!TextUtils.isEmpty(companyId))
            webviewurr.append("&companyId=" + companyId);
        if (!TextUtils.isEmpty(goodsId))
            webviewurr.append("&goodsId=" + goodsId);
        if (!TextUtils.isEmpty(ownerId))
            webviewurr.append("&ownerId=" + ownerId);
        if (!TextUtils.isEmpty(shortLink))
            webviewurr.append("&shortLink=" + shortLink);
        if (!TextUtils.isEmpty(minPrice))
            webviewurr.append("&minPrice=" + minPrice);
        if (!TextUtils.isEmpty(maxPrice))
            webviewurr.append("&maxPrice=" + maxPrice);
        if (!TextUtils.isEmpty(ratio))
            webviewurr.append("&ratio=" + ratio);
        webviewurr.append("&appId=10000081");
        webviewurr.append("&token=" + token);
        webviewurl = webviewurr.toString();
        Intent intent = new Intent(this, DsShoppingMallActivity.class);
        intent.putExtra("webviewurl", webviewurl);
        intent.putExtra("isShowTitle", false);
        startActivity(intent);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // AMap error code 0 marks a successful fix. Any other code is logged with its error
            // info and nothing is stored.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double latitude = amapLocation.getLatitude();
                //获取纬度
                double longitude = amapLocation.getLongitude();
                //获取经度
                String street = amapLocation.getStreet();
                //街道信息
                String streetNum = amapLocation.getStreetNum();
                //街道门牌号信息
                String addr = amapLocation.getAddress();
                String poiName = amapLocation.getPoiName();

                // The address keys are reset to empty strings, and only the coordinates are kept,
                // in SpLocationUtils and in MyApplication, where openCodeInfoPage reads them.
                SpLocationUtils.setValue("country", "");
                SpLocationUtils.setValue("province", "");
                SpLocationUtils.setValue("city", "");
                SpLocationUtils.setValue("area", "");
                SpLocationUtils.setValue("street", "");
                SpLocationUtils.setValue("streetNum", "");
                SpLocationUtils.setValue("poiName", "");
                SpLocationUtils.setValue("latitude", String.valueOf(amapLocation.getLatitude()));
                SpLocationUtils.setValue("longitude", String.valueOf(amapLocation.getLongitude()));

                MyApplication.getInstance().setLatitude(amapLocation.getLatitude());
                MyApplication.getInstance().setLongitude(amapLocation.getLongitude());

                Log.e("定位结果",
                        "经度：" + latitude + " 纬度：" + longitude + " 街道：" + street + " 门牌：" + streetNum
                                + " 地址：" + addr + " poiName" + poiName
                );
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("HomeActivity", "onNewIntent");
        handleIntent(intent);
    }

    /**
     * A VIEW intent opens the mall with the URI's query parameters. Otherwise a non-empty extInfo
     * extra is parsed with Gson as WxShareInfo and used the same way. Both paths finish this
     * activity after starting the mall, and intents with neither do nothing.
     */
    public void handleIntent(Intent data) {
        if (data != null) {
            String action = data.getAction();
            String weiXinShareInfo = data.getStringExtra("extInfo");

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = data.getData();
                String companyId = "";
                String goodsId = "";
                String ownerId = "";
                String shortLink = "";
                String minPrice = "";
                String maxPrice = "";
                // These defaults only hold when the URI is null. getQueryParameter returns null
                // for a missing key, which openMallWithParams skips like an empty string.
                String ratio = "";

                if (uri != null) {
                    companyId = uri.getQueryParameter("companyId");
                    goodsId = uri.getQueryParameter("goodsId");
                    ownerId = uri.getQueryParameter("ownerId");
                    shortLink = uri.getQueryParameter("shortLink");
                    minPrice = uri.getQueryParameter("minPrice");
                    maxPrice = uri.getQueryParameter("maxPrice");
                    ratio = uri.getQueryParameter("ratio");
                }

                openMallWithParams(companyId, goodsId, ownerId, shortLink, minPrice, maxPrice, ratio);

                finish();
            } else if (!TextUtils.isEmpty(weiXinShareInfo)) {
                Gson gson = new Gson();
                WxShareInfo wxShareInfo = gson.fromJson(weiXinShareInfo, WxShareInfo.class);

                openMallWithParams(wxShareInfo.getCompanyId(), wxShareInfo.getGoodsId(),
                        wxShareInfo.getOwnerId(), wxShareInfo.getShortLink(),
                        wxShareInfo.getMinPrice(), wxShareInfo.getMaxPrice(),
                        wxShareInfo.getRatio());

                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows the next scan-button flow to open the scanner once again after returning to this
        // screen.
        scanStarted = false;
    }


    /**
     * 初始化sdk
     */
    public void initSdk() {
        // Once initialized, it only refreshes reference data and reruns the version check.
        // Otherwise it shows loadingDialog2 and calls SDKInstance.initSDK, whose outcome arrives
        // in onSuccess or onFailure, so initData must have built the dialog first.
        if (sdkInitialized) {
            loadCompanyProducts();
            checkAppVersion();
        } else {
            loadingDialog2.show();
            SDKInstance.getInstance().initSDK(this,
                    "10000081", "1.0");
        }
    }


    /**
     * Bottom popup for the privacy notice, created by VersionCheckObserver. Type "0" shows the
     * first-use text and any other type the updated-policy text, and url is opened by the policy
     * link. Agreeing stores privacy "1", the agreement version and updateAgree "0" in kv, then
     * starts the same SDKs onCreate starts when consent exists. Declining closes the popup and
     * finishes HomeActivity.
     */
    class PrivacyPopup extends BottomPopupView {
        private String url;
        private String type;
        private TextView privacy02Text;
        private TextView agreeText;
        private TextView disagreeText;
        private TextView privacyText;
        private String agreementVersion;
        public PrivacyPopup(Context context, String url, String type, String agreementVersion) {
            super(context);
            this.url = url;
            this.type = type;
            this.agreementVersion = agreementVersion;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            privacy02Text = findViewById(R.id.tv_privacy_02);
            agreeText = findViewById(R.id.tv_agree);
            disagreeText = findViewById(R.id.tv_disagree);
            privacyText = findViewById(R.id.tv_privacy);
            if (this.type.equals("0")) {
                privacyText.setText("尊敬的用户，为了向您提供更优质的服务，在您使用本程序（下称“APP”）前，您需要通过点击“我已阅读并同意本温馨提示内容及相关协议”以表示您充分知悉、理解并同意本温馨提示一级相关协议的各项规则，包括：");
            }else{
                privacyText.setText("尊敬的用户，为了向您提供更优质的服务，我们更新了隐私政策，您需要通过点击“我已阅读并同意本温馨提示内容及相关协议”以表示您充分知悉、理解并同意本温馨提示一级相关协议的各项规则，包括：");
            }
            privacy02Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JsWebActivity.start(HomeActivity.this, url, "隐私政策", true);
                }
            });

            agreeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    kv.encode("privacy", "1");
                    kv.encode("agreementVersion", agreementVersion);
                    kv.encode("updateAgree", "0");
                    wendu.dsbridge.DWebView.init(MyApplication.getInstance());
                    Bugly.init(HomeActivity.this.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                    // 通过WXAPIFactory工厂获取IWXAPI的实例
                    IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
                    // 将应用的appId注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    initTuiKit();
                    // Dismisses through HomeActivity.privacyPopup, which VersionCheckObserver sets
                    // to this instance before showing it.
                    privacyPopup.dismiss();
                }
            });

            disagreeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyPopup.dismiss();
                    HomeActivity.this.finish();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.privacy_popup;
        }
    }

    /**
     * Steps SDK start-up by return code. "1000" loads the stored cuseid user when one exists and
     * SDKUser.userSEExit confirms it, and otherwise takes the anonymous path. "1006" loads the
     * stored user. "1004" and "1002" finish start-up: save the device serial, hide the loading
     * dialog, set sdkInitialized, load reference data and run the version check. "1004" also
     * connects MQTT with the stored token, and "1002" clears login data first. Other codes are
     * ignored.
     */
    @Override
    public void onSuccess(String retCode) {
        String cuserid = PrefsUtils.getString("cuseid", "");
        switch (retCode) {
            case "1000":
                if (TextUtils.isEmpty(cuserid)) {
                    seInstance.initAnySE(HomeActivity.this);
                } else {
                    if (SDKUser.userSEExit(this, cuserid, "")) {
                        seInstance.loadUser(cuserid, "");
                    } else {
                        // The stored login is cleared before falling back to the anonymous
                        // element, so later checks of login_status see a logged-out user.
                        PrefsUtils.logout();
                        seInstance.initAnySE(HomeActivity.this);
                    }
                }
                break;
            case "1004":
                saveDeviceSn();
                Log.e("HomeActivity", "USER_INIT_SUCCESS");
                if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
                sdkInitialized = true;
                loadCompanyProducts();
                checkAppVersion();
                MqttManager.getInstance().connect(this, PrefsUtils.getString("token", ""));

                break;
            case "1006":
                SDKInstance.getInstance().loadUser(cuserid, "");
                break;
            case "1002":
                saveDeviceSn();
                PrefsUtils.logout();
                SharedPreferencesHelper.removeValueByKey(HomeActivity.this, "token");
                Log.e("HomeActivity", "ANY_USER_INIT_SUCCESS");
                if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
                sdkInitialized = true;
                loadCompanyProducts();
                checkAppVersion();
                break;
            default:
                break;
        }
    }


    /**
     * 跳转到h5页面
     */
    public void openWebView(String url, String qrCode, String qrCodeId, int codeType, String[] item, String type) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("skipUrl", url);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("qrCodeId", qrCodeId);
        intent.putExtra("codeType", codeType);
        intent.putExtra("item", item);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //拼接h5页面
    public void openCodeInfoPage(String result, String qrCodeId, String item[]) {
        StringBuffer webUrl = new StringBuffer("https://c.vendor.example/");
        String userId = PrefsUtils.getString("useid", "");
        String userName = PrefsUtils.getString("username", "");
        String uuid = "" + new Random().nextInt(100000);
        String token = PrefsUtils.getString("token", "");
        String country = SpLocationUtils.getString("country", "");
        String province = SpLocationUtils.getString("province", "");
        String city = SpLocationUtils.getString("city", "");
        String area = SpLocationUtils.getString("area", "");
        String street = SpLocationUtils.getString("street", "");
        String streetNum = SpLocationUtils.getString("streetNum", "");
        String poiName = SpLocationUtils.getString("poiName", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", country);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("area", area);
        jsonObject.put("userAddress", street + streetNum + " " + poiName);
        // Coordinates come from MyApplication, which onLocationChanged updates after each
        // successful fix.
        jsonObject.put("latitude", MyApplication.getInstance().getLatitude());
        jsonObject.put("longitude", MyApplication.getInstance().getLongitude());
        // 指定要编码的字符串
        String qrCode = Base64.encodeToString(result.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String logData = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        webUrl.append("ngxlocal/apps/#/codeInfo");
        webUrl.append("?userid=" + userId);
        webUrl.append("&appid=10000081");
        webUrl.append("&appversion=2.8.0");
        webUrl.append("&pdacode=" + MyApplication.getInstance().getPdaCode());
        webUrl.append("&qrcode=" + qrCode);
        webUrl.append("&scantype=" + 0);
        webUrl.append("&uid=" + uuid);
        webUrl.append("&grantToken=" + token);
        webUrl.append("&language=zh-Hans");
        webUrl.append("&userName=" + userName);
        webUrl.append("&sourceType=" + 1);
        webUrl.append("&addLog=" + 0);
        webUrl.append("&logData=" + logData);
        openWebView(webUrl.toString(), qrCode, qrCodeId, 0, item, "0");
    }


}
