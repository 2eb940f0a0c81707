/*
 * Singleton that builds fastjson JSONObject request bodies for login, account and scan calls. Each
 * method creates a new object and puts its arguments under the field names the server reads. Some
 * methods also add values read from PrefsUtils at call time, such as the stored token and the user
 * id. The results are passed as bodies to the Retrofit interfaces, such as LoginApiService and
 * ApiService.
 */
package com.calleza.msjz.api;

import com.alibaba.fastjson.JSONObject;
import com.calleza.msjz.MyApplication;
import com.calleza.msjz.util.PrefsUtils;

public class JSONParams {


    /**
     * Created when the class loads, and the private constructor keeps it the only instance. It
     * holds no fields, so all callers share it.
     */
    private static JSONParams ourInstance = new JSONParams();

    private JSONParams() {
    }

    public static JSONParams getInstance() {

        return ourInstance;
    }

    //用户反馈
    public JSONObject addUserFeedback(String userPhone, String feedBack){
        JSONObject json = new JSONObject();
        json.put("mobOrWXIdNumber", userPhone);
        json.put("feedbackContent", feedBack);
        return  json;
    }

    //用户扫码记录
    public JSONObject addUserScanHist(String codeType, String scanCode, String province, String cityScan, String res, String url, String userAdd, String country) {
        JSONObject json = new JSONObject();
        // Preference reads default to an empty string, so with nothing stored the body still goes
        // out, with empty grantToken, userId and userPhone.
        String gtoken = PrefsUtils.getString("token", "");
        json.put("grantToken", gtoken);
        json.put("scanType",codeType);
        json.put("qrCodeId",scanCode);
        json.put("country",country);
        json.put("province",province);
        json.put("city",cityScan);
        json.put("area",res);
        json.put("qrCode",url);//二维码内容
        json.put("userAddress",userAdd);//详细地址
        json.put("userId",PrefsUtils.getString("useid",""));//用户id
        json.put("userPhone",PrefsUtils.getString("username",""));//用户手机号
        // Latitude and longitude are read from the application object when the body is built.
        json.put("latitude",MyApplication.getInstance().getLatitude());
        json.put("longitude",MyApplication.getInstance().getLongitude());
        return json;
    }

    //公司简介
    public JSONObject aboutCrop(){
        // Returns an empty object, which is sent as the JSON body {}.
        JSONObject json = new JSONObject();
        return json;
    }

    //忘记密码--检查手机号
    public JSONObject userCheck(String username) {
        JSONObject json = new JSONObject();
        json.put("userName", username);
        return json;
    }

    //密码登录
    public JSONObject userCheckLogin(String userPhone, String addSalt, String random) {
        JSONObject json = new JSONObject();
        json.put("userName", userPhone);
        // addSalt goes under pwd exactly as given, so any salting must happen before this call.
        json.put("pwd", addSalt);
        // The appid value is the same literal in every body here that carries one.
        json.put("appid", "YOUR_APP_ID");
        json.put("checkToken",random);
        return json;
    }

    //扫码统计
    public JSONObject userScanSum() {
        JSONObject json = new JSONObject();
        String gtoken = PrefsUtils.getString("token", "");
        json.put("grantToken", gtoken);
        json.put("userId",PrefsUtils.getString("useid",""));
        return json;
    }

    //注销账号
    public JSONObject cancelAccount(String name,String checkToken){
        JSONObject json = new JSONObject();
        json.put("userName",name);//userName
        String gtoken = PrefsUtils.getString("token", "");
        json.put("grantToken", gtoken);//grantToken
        // The id comes from the cuseid preference, a different key from the useid key read by the
        // scan bodies.
        String cuse = PrefsUtils.getString("cuseid", "");
        json.put("cuserId",cuse);//注销用户id
        json.put("appid", "YOUR_APP_ID");//appid
        json.put("checkToken",checkToken);//验证码token
        return json;
    }

    //请求验证码
    public JSONObject requestSmsCode(String phone, String templateId) {
        JSONObject json = new JSONObject();
        json.put("appid", "YOUR_APP_ID");
        json.put("phone",phone);
        json.put("templateId",templateId);
        return json;
    }

    //验证短信验证码
    public JSONObject checkCode(String phone, String code, String templateId) {
        JSONObject json = new JSONObject();
        json.put("appid", "YOUR_APP_ID");
        json.put("phone",phone);
        json.put("validCode",code);
        json.put("templateId",templateId);
        return json;
    }

    //修改密码
    public JSONObject resetPasswd(String userPwd, String newPassword,String checkToken) {
        JSONObject json = new JSONObject();
        // The first argument is sent under userName. Like the sign-up and SMS login bodies, this
        // one carries appid and a checkToken from an earlier code check.
        json.put("userName", userPwd);
        json.put("newPwd", newPassword);
        json.put("appid", "YOUR_APP_ID");
        json.put("checkToken", checkToken);
        return json;
    }

    //用户注册
    public JSONObject userSignUp(String username, String password, String checkToken) {
        JSONObject json = new JSONObject();
        json.put("userName", username);
        json.put("pwd", password);
        json.put("appid", "YOUR_APP_ID");
        json.put("checkToken",checkToken);
        return json;
    }

    //wx用户注册
    public JSONObject wxUserSignUp(String idCard) {
        JSONObject json = new JSONObject();
        // The idCard argument is sent under wxPublicId.
        json.put("wxPublicId", idCard);
        return json;
    }

    //修改密码
    public JSONObject updateUserPasswd(String userName, String oldPwd,String newPwd) {
        JSONObject json = new JSONObject();
        // This body carries the stored token and the old password under pwd, but has no appid or
        // checkToken, unlike resetPasswd.
        json.put("grantToken", PrefsUtils.getString("token",""));
        json.put("userName", userName);
        json.put("pwd", oldPwd);
        json.put("newPwd",newPwd);
        return json;
    }

    //用户短信登录
    public JSONObject userSMSLogin(String userPhone, String loginType, String checkToken, String templateId) {
        JSONObject json = new JSONObject();
        json.put("userName", userPhone);
        // loginType is passed through unchanged, next to the checkToken and templateId used in the
        // SMS code step.
        json.put("loginType", loginType);
        json.put("appid", "YOUR_APP_ID");
        json.put("checkToken",checkToken);
        json.put("templateId",templateId);
        return json;
    }

    //用户登录
    public JSONObject userLogin(String userPhone, String addSalt) {
        JSONObject json = new JSONObject();
        json.put("userName", userPhone);
        json.put("pwd", addSalt);
        json.put("appid", "YOUR_APP_ID");
        return json;
    }

    //用户修改实名信息
    public JSONObject userUpdate(String idCard, String realName) {
        JSONObject json = new JSONObject();
        String gtoken = PrefsUtils.getString("token", "");
        json.put("grantToken",gtoken);
        json.put("idCard", idCard);
        json.put("realName", realName);
        return json;
    }

    //版本信息
    public JSONObject versionFaQ() {
        // Sends an empty object as the body.
        JSONObject json = new JSONObject();
        return json;
    }

    //app版本信息
    public JSONObject appLastVersion(String type) {
        JSONObject json = new JSONObject();
        // The type string is sent as appType, the only field in the body.
        json.put("appType", type);
        return json;
    }

}
