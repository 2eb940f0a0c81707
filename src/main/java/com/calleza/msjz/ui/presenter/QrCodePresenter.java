/*
 * Validates a scanned code string and hands the outcome to an ImageUploadView. showMessage parses
 * the text, extracts a payload after "?q=" or after the last "/", and checks its decoded size. It
 * then verifies the text through CheckUtil and either uploads the result or reports it offline,
 * depending on network state. Any failing step calls onFinish or onRetry and stops. The fields
 * keep the values from the last call that reached them.
 */
package com.calleza.msjz.ui.presenter;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.ui.contract.ImageUploadView;
import com.calleza.msjz.ui.contract.MessageView;
import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;
import com.selratro.jzsy.utils.CheckInfo;
import com.selratro.jzsy.utils.CheckUtil;

public class QrCodePresenter implements MessageView {

    private ImageUploadView view;
    private String code;
    private String encodedScan;
    private String payload;
    private String[] products;

    public QrCodePresenter(ImageUploadView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String result) {
        Log.e("demo----->", "result:" + result);
        String[] temp;
        if (TextUtils.isEmpty(result)) {
            view.onFinish();
            return;
        } else {
            // The text is split on "||". If there are exactly three segments, the middle one is
            // later decoded as a Base64 product string.
            temp = result.split("\\|{2}");
        }

        CodeInfo codeInfo = null;
        try {
            codeInfo = CodeParserFactory.parseCode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (codeInfo == null) {
            view.onFinish();
            return;
        }

        if (org.apache.commons.lang3.StringUtils.contains(result, "?q=")) {
            // code keeps the whole text after "?q=", while payload may be trimmed. For version
            // "3", "?q=ABCDEFxyz" gives code "ABCDEFxyz" and payload "xyz", and a tail of exactly
            // six characters yields an empty payload. Other versions keep the full tail.
            code = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            payload = org.apache.commons.lang3.StringUtils.substringAfter(result, "?q=");
            if (codeInfo.getVersion().equals("3")) {
                if (payload.length() < 6) {
                    view.onRetry();
                    return;
                }
                payload = payload.substring(6, payload.length());
            }
        } else if (org.apache.commons.lang3.StringUtils.contains(result, "/")) {
            code = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");
            payload = org.apache.commons.lang3.StringUtils.substringAfterLast(result, "/");

            // The "/" branch needs more than six characters, so a tail of "ABCDEF" retries here
            // even though it passes the "?q=" check.
            if (payload.length() > 6) {
                payload = payload.substring(6, payload.length());
            } else {
                view.onRetry();
                return;
            }
        } else {
            view.onRetry();

            return;
        }

        byte[] quickScan = new byte[0];
        try {
            // Uses the URL-safe alphabet with no padding or line breaks, the same flags used to
            // build encodedScan below.
            quickScan = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            view.onFinish();
            e.printStackTrace();
            return;
        }

        // A decoded payload under 33 bytes ends the scan. A decode failure has already ended the
        // scan above.
        if (quickScan.length < 33) {
            view.onFinish();
            return;
        }

        CheckInfo checkInfo = CheckUtil.fromQrCode(result);
        try {
            CodeInfo verifyUrl = CheckUtil.verifyAndGetCode(checkInfo);
            if (verifyUrl != null) {
                // Three segments give one product string, taken from the middle segment. Any other
                // count gives an empty array, so products is set either way.
                if (temp.length == 3) {
                    byte[] productBuffer = android.util.Base64.decode(temp[1], Base64.URL_SAFE
                            | Base64.NO_WRAP | Base64.NO_PADDING);
                    String products = new String(productBuffer);
                    Log.e("CodePresenter", "analyze: products " + products);
                    this.products = new String[]{products};
                } else {
                    products = new String[0];
                }

                // result.getBytes() uses the platform default charset.
                encodedScan = Base64.encodeToString(result.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                Log.e("222222", "222222");
                // Online, onUpload receives the raw text, its encoding, code and products.
                // Offline, onResult gets "", 0 and "0" in place of server values, and the view is
                // then closed.
                if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
                    view.onUpload(result, encodedScan, code, products);
                } else {
                    Log.e("离线", "离线Url");
                    view.onResult("", encodedScan, code, 0, products, "0");
                    view.close();
                }
            } else {
                view.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.onFinish();
        }
    }
}
