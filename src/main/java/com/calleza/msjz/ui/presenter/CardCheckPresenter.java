/*
 * Checks a code read from a card or scan and forwards it to a ScanResultView. saveImage starts
 * from a raw string and card UID. It rejects empty, non-Base64, short or unparsable input, then
 * reads a header character to decide whether the UID takes part in verification. showCheckInfo
 * starts from a ready CheckInfo instead. Both paths end in submitCode, which starts an upload when
 * a network is present and otherwise reports the result locally and closes the view.
 */
package com.calleza.msjz.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.ui.contract.CheckInfoView;
import com.calleza.msjz.ui.contract.ScanResultView;
import com.calleza.msjz.util.AndroidUtilities;
import com.calleza.msjz.util.MifareHelper;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeParserFactory;
import com.selratro.jzsy.utils.CheckInfo;
import com.selratro.jzsy.utils.CheckUtil;

public class CardCheckPresenter implements CheckInfoView {

    private ScanResultView view;
    /**
     * Holds the decoded middle segment when the code splits into exactly three parts, and is empty
     * otherwise. Each submitCode call overwrites it.
     */
    private String[] parts;

    public CardCheckPresenter(ScanResultView view) {
        this.view = view;
    }


    /**
     * Flag 11 in the Base64 calls of this file is URL_SAFE, NO_PADDING and NO_WRAP combined.
     * Example: "a||b||c" splits into three parts, so only "b" is decoded and kept.
     */
    private void submitCode(String result, String[] parts, String uidBase64) {
    if (parts.length == 3) {
        this.parts = new String[]{new String(Base64.decode(parts[1], 11))};
    } else {
        this.parts = new String[0];
    }
    String result_base64 = Base64.encodeToString(result.getBytes(),11);
    if (AndroidUtilities.isNetworkConnected(MyApplication.appContext)) {
        view.onUploadStart(result_base64, result, uidBase64, this.parts);
    } else {
        // With no network, the result goes straight to onScanResult with the fixed values shown
        // and the view is closed. No upload is started.
        view.onScanResult("", result_base64, result, 0, this.parts, "1", uidBase64);
        view.close();
    }
    }

    /**
     * A null UID becomes the Base64 of an empty byte array, so fromRfid always gets a string. An
     * exception from verifyAndGetCode is printed and treated like a null result, which ends in
     * showError.
     */
    private void verifyCard(String result, byte[] UID, String[] parts) {
        String uidBase64 = "";
        if (UID == null) {
            uidBase64 = Base64.encodeToString("".getBytes(),11);
        } else {
            uidBase64 = Base64.encodeToString(UID, 11);
        }
        CheckInfo checkInfo = CheckUtil.fromRfid(result,uidBase64);
        Log.e("checkInfo", JSON.toJSONString(checkInfo));
        CodeInfo codeInfo = null;
        try {
            codeInfo = CheckUtil.verifyAndGetCode(checkInfo);
            Log.e("codeInfo", JSON.toJSONString(codeInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeInfo != null) {
            submitCode(result, parts, TextUtils.isEmpty(uidBase64) ? "" : uidBase64);
        } else {
            view.showError(result);
        }

    }


    @Override
    public void saveImage(Context context, String result, byte[] UID) {
        Log.e("reader----->", "result:" + result);
        Log.e("reader----->", "UID:" + MifareHelper.printHexString(UID));
        if (TextUtils.isEmpty(result)) {
            view.showError(result);
            return;
        }
        // Splits on exactly two pipes ("||"), before the whole string is checked as Base64.
        String[] parts = result.split("\\|{2}");
        byte[] decode = new byte[0];
        try {
            decode = Base64.decode(result, 11);
        } catch (Exception e) {
            view.showError(result);
            e.printStackTrace();
            return;
        }
        // Input that decodes to fewer than 29 bytes is rejected. The six-byte header copy below
        // therefore always has enough bytes.
        if (decode.length < 29) {
            view.showError(result);
            return;
        }

        CodeInfo codeInfo = null;
        try {
            codeInfo = CodeParserFactory.parseCode(result);
            Log.e("codeInfo11111", JSON.toJSONString(codeInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (codeInfo == null) {
            view.showError(result);
            return;
        }

        byte[] codeFlag = new byte[6];
        System.arraycopy(decode, 0, codeFlag, 0, codeFlag.length);
        // Code type "0" is rejected. For any other type, the third character of the six-byte
        // header chooses the path: "1" verifies without a UID, "2" verifies with the card UID, and
        // any other value does nothing.
        if (!codeInfo.getCodeType().equals( "0")) {
            String codeFlagStr = new String(codeFlag);
            Log.e("codeFlagStr", "" + codeFlagStr);
            // Returns without calling showError, so the view gets no callback for a header of
            // three characters or fewer.
            if (TextUtils.isEmpty(codeFlagStr) || codeFlagStr.length() <= 3) {
                return;
            }
            String valueOf = codeFlagStr.substring(2, 3);
            if (valueOf.equals("1")) {
                verifyCard(result, null, parts);
            } else if (valueOf.equals("2")) {
                verifyCard(result, UID, parts);
            }
        } else {
            view.showError(result);
        }

    }

    @Override
    public void showCheckInfo(Context context, CheckInfo checkInfo) {
        try {
            CodeInfo codeInfo = CheckUtil.verifyAndGetCode(checkInfo);

            if (codeInfo != null) {
                String result = checkInfo.getCode();
                String[] parts = result.split("\\|{2}");
                String uid = checkInfo.getUid();
                // The first three characters of uid are dropped and the rest is read as hex, then
                // Base64-encoded; an empty uid stays "". Example: "abc0A1B" gives bytes {0x0A,
                // 0x1B}.
                uid = TextUtils.isEmpty(uid) ? "" : Base64.encodeToString(hexToBytes(uid.substring(3,uid.length())),11);

                submitCode(checkInfo.getCode(), parts, uid);
            } else {
                view.showError(checkInfo.getCode());
            }
        } catch (Exception e) {
            view.showError(checkInfo.getCode());
        }
    }


    /**
     * Turns each pair of hex digits into one byte, and null or blank input gives an empty array.
     * An odd trailing digit is dropped ("0A1" gives {0x0A}), "FF" gives the byte -1, and a non-hex
     * pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.trim().equals("")) {
            return new byte[0];
        }

        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            String subStr = hex.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }
}
