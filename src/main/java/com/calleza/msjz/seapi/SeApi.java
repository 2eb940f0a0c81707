/*
 * Bridges page script to a secure-element SDK under the "se" namespace. initSE loads a user into
 * the SDK singleton and reports the current id and device serial once the SDK's init listener
 * fires. sign, decrypt and encrypt each pass the request's "data" field to a static SDK call and
 * wrap a non-empty result in a CryptoResult, and checkSign returns the SDK's verdict directly.
 * initSE and these four calls log the incoming JSON at error level.
 */
package com.calleza.msjz.seapi;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.sdkcore.JsApiBase;
import com.calleza.msjz.seapi.entity.CryptoResult;
import com.calleza.msjz.seapi.entity.SeUserInfo;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.qw.paysdk.sdk.SDKInstance;
import com.selratro.virtualcard.SDKUser;

import wendu.dsbridge.CompletionHandler;

@Keep
public class SeApi extends JsApiBase {



    @Override
    public String getNamespace() {
        return "se";
    }

    /**
     * @param object cUserId #cUserId
     *               sdkId #sdkId
     */
    @JavascriptInterface
    public void initSE(JSONObject object, final CompletionHandler<SeUserInfo> handler){
        Log.e("initSE", object.toJSONString());
        // fastjson getString yields null for an absent key; only cUserId is checked, so sdkId may
        // reach loadUser as null.
        String cUserId = object.getString("cUserId");
        String sdkId = object.getString("sdkId");
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank cUserId ends the call
        // with an error before the SDK is touched.
        if(TextUtils.isEmpty(cUserId)){
            handler.error(new Throwable("cuserId不能为空"));
            return;
        }
        // loadUser starts the SDK work; the outcome arrives later through the listener registered
        // next, and the handler is completed only from that listener.
        SDKInstance.getInstance().loadUser(cUserId ,sdkId);
        SDKInstance.getInstance().setSeInitListener(new SDKInstance.SEInitListener() {
            @Override
            public void onSuccess(String code) {
                // Only the code "1004" is treated as successful initialisation.
                if ("1004".equals(code)) {
                    Log.e("tag", "初始化成功");
                    // userInfo stays null if either lookup throws SecurityLibExecption, and the
                    // handler is then completed with null rather than with an error.
                    SeUserInfo userInfo = null;
                    try {
                        // The user store's current id goes into the ccksId slot of SeUserInfo and
                        // the device serial into deviceId.
                        String currentId = SDKUser.getUserSe().getCurrentId();
                        String deviceId =  SDKUser.getDevSe().getSn();
                        userInfo =  new SeUserInfo(currentId, deviceId);
                    } catch (SecurityLibExecption e) {
                        e.printStackTrace();
                    }
                    handler.complete(userInfo);
                }
            }

            @Override
            public void onFailure(String errCode) {
                //初始化失败
                Log.e("errCode", errCode + "");
                // The SDK's error code is only logged; script receives a fixed failure message
                // instead.
                handler.error(new Throwable("se获取失败"));

            }
        });
    }
    /**
     * 签名方法
     */
    @JavascriptInterface
    public void sign(JSONObject object, final CompletionHandler<CryptoResult> handler) {
        Log.e("sign", ""+object.toJSONString());
        String signData = SDKInstance.signData(object.getString("data"));
        // A null or empty signature from the SDK counts as failure and goes to the error branch.
        if(!TextUtils.isEmpty(signData)){
            CryptoResult entity = new CryptoResult();
            entity.setSigndata(signData);
            handler.complete(entity);
        }else {
            handler.error(new Throwable("签名失败"));
        }
    }
    /**
     * {
     *  "data":"data"
     *  }
     */
    @JavascriptInterface
    public void decrypt(JSONObject object, final CompletionHandler<CryptoResult> handler){
        Log.e("decryptData", "" + object.toJSONString());
        String data = SDKInstance.decodeUserData(object.getString("data"));
        // A null or empty plaintext from the SDK is reported as a decryption failure.
        if(!TextUtils.isEmpty(data)){
            CryptoResult entity = new CryptoResult();
            entity.setDecryptdata(data);
            handler.complete(entity);
        }else {
            handler.error(new Throwable("解密失败"));
        }
    }
    /**
     * 签名验证方法
     * @param object ccksId #ccksId
     *               signData #签名后代签名的data
     *               orignData  #原始data
     */
    @JavascriptInterface
    public void checkSign(JSONObject object, final CompletionHandler<Boolean> handler){
        Log.e("checkSign", "" + object.toJSONString());
        // The three strings go to the SDK in ccksId, signData, orignData order, and the Boolean it
        // returns is sent back unchanged with no error branch.
        Boolean checkSign = SDKInstance.checkSign(object.getString("ccksId"),object.getString("signData"),object.getString("orignData"));
        handler.complete(checkSign);
    }
    /**
     * @param object    data #data
     *                  ccksId #ccksId
     *                  enType #加密类型
     */
    @JavascriptInterface
    public void encrypt(JSONObject object,final CompletionHandler<CryptoResult> handler){
        Log.e("encrypt",""+object.toJSONString());
        // enType is read as an int, 0 when absent, and turned back into a string, so {"enType":2}
        // reaches the SDK as "2".
        String encryptdata = SDKInstance.encryptData(object.getString("data"),object.getString("ccksId"),String.valueOf(object.getIntValue("enType")));
        Log.e("encryptdata","" + encryptdata);
        // A null or empty ciphertext counts as failure.
        if(!TextUtils.isEmpty(encryptdata)){
            CryptoResult entity = new CryptoResult();
            entity.setEncryptdata(encryptdata);
            handler.complete(entity);
        }else {
            handler.error(new Throwable("加密失败"));
        }
    }
    @JavascriptInterface
    public void getSeId(String arg,CompletionHandler<String> handler){
        handler.complete("se id: "+arg);
    }
}
