/*
 * Exposes the mall page's JavaScript bridge calls under the "mall" namespace: token lookup,
 * closing the page, cashier and share screens, login, and IM messaging. Each call reads its
 * arguments from a fastjson object, and most of them start an activity from the WebView's context.
 * sendMsg branches on the IM login state. When logged in, it opens the conversation list or a chat
 * directly. When logged out, it requests a user signature; UserSigObserver then logs in, and
 * ImLoginCallback finishes the same navigation, through openChatActivity for a chat.
 */
package com.calleza.msjz.mallapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calleza.msjz.api.IAppCommonService;
import com.calleza.msjz.api.request.UserSigRequest;
import com.calleza.msjz.sdkcore.JsApiBase;
import com.calleza.msjz.ui.CashierDeskActivity;
import com.calleza.msjz.ui.ChatActivity;
import com.calleza.msjz.ui.ConversationActivity;
import com.calleza.msjz.ui.SMSLoginActivity;
import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.util.WxShareUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatMsgBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

import wendu.dsbridge.CompletionHandler;

/**
 * 提供给商城页面调用的api
 *
 */
public class MallJsApi extends JsApiBase {
    @JavascriptInterface
    public void getToken(String o, CompletionHandler<JSONObject> handler) {
        // Replies with {"token": value}, where the value is the stored token, or an empty string
        // when none is saved.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PrefsUtils.getString("token", ""));
        handler.complete(jsonObject);
    }

    @JavascriptInterface
    public void jsClose(Object o, CompletionHandler<Object> handler) {
        // Assumes the WebView was created with an Activity context; any other context makes this
        // cast throw.
        Activity activity = (Activity) webView.getContext();
        activity.finish();
    }

    @JavascriptInterface
    public void openCashier(JSONObject m) {
        Log.e("openCashier", m.toJSONString());
        // The url is passed through unchecked, and a missing key puts null into the extra.
        String url = m.getString("url");
         Intent intent = new Intent(webView.getContext(), CashierDeskActivity.class);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void wxShareCircle(JSONObject m) {
        Log.e("wxShareCircle", "" + m.toJSONString());
        String title = m.getString("title");
        String desc = m.getString("desc");
        String link = m.getString("link");
        String imgUrl = m.getString("imgUrl");
        try {
            Bitmap bitmap =  null;
            // An empty or missing imgUrl skips loading, and the share goes out with a null bitmap.
            if (!TextUtils.isEmpty(imgUrl)){
                // get() blocks this bridge thread until Glide has loaded the image and
                // center-cropped it to 150 by 150 pixels. A load failure surfaces as
                // ExecutionException and skips the share.
                bitmap = Glide.with(webView.getContext()).asBitmap().load(imgUrl).centerCrop().submit(150, 150).get();
            }
            // Differs from wxShare only in the second argument, 1 here and 0 there.
            WxShareUtils.shareWeb(webView.getContext(), 1, link, title, desc,bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void wxShare(JSONObject m) {
        Log.e("wxShare", "" + m.toJSONString());
        String title = m.getString("title");
        String desc = m.getString("desc");
        String link = m.getString("link");
        String imgUrl = m.getString("imgUrl");
        try {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(imgUrl)){
               bitmap = Glide.with(webView.getContext()).asBitmap().load(imgUrl).centerCrop().submit(150, 150).get();
            }

            WxShareUtils.shareWeb(webView.getContext(), 0, link, title, desc,bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送IM信息
     */
    @JavascriptInterface
    public void sendMsg(JSONObject m, CompletionHandler<JSONObject> handler) {
        Log.e("sendMsg", "" + m.toJSONString());
        int imStatus =  V2TIMManager.getInstance().getLoginStatus();
        // The fastjson object is re-serialized and parsed by Gson into ChatMsgBean. The same JSON
        // text is forwarded unchanged as the sendMsgInfo extra.
        ChatMsgBean chatmsgBean = new Gson().fromJson(m.toJSONString(),ChatMsgBean.class);
        String showInfo = chatmsgBean.getShowInfo();
        // Only LOGOUT and LOGINED are handled; while the status is still logging in, the call does
        // nothing.
        Log.e("qqww", "SendMsg imStatus:"+imStatus);
        // V2TIMManager.V2TIM_STATUS_LOGINED 登录状态
        // V2TIMManager.V2TIM_STATUS_LOGINING 登录中
        // V2TIMManager.V2TIM_STATUS_LOGOUT 未登录

        if(imStatus == V2TIMManager.V2TIM_STATUS_LOGOUT)
        {

            //未登录 imlogin
            requestUserSig(chatmsgBean,m.toJSONString(),true);
        }else if(imStatus == V2TIMManager.V2TIM_STATUS_LOGINED)
        {
            //登录成功后打开聊天界面 or 会话列表
            if(Objects.equals(showInfo, "conversationList"))
            {
                // 会话列表
                Intent intent = new Intent(webView.getContext(), ConversationActivity.class);
                intent.putExtra("sendMsgInfo", m.toJSONString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webView.getContext().startActivity(intent);

            }else if(Objects.equals(showInfo, "chat")){
                // 聊天
                ChatInfo info = new ChatInfo();
                info.setType(1);
                // Both the id and the chat name are the target userID.
                info.setId(chatmsgBean.getUserID());
                info.setChatName(chatmsgBean.getUserID());
                Intent intent = new Intent(webView.getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.putExtra("sendMsgInfo", m.toJSONString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webView.getContext().startActivity(intent);
            }
        }
    }
    /*
     * 请求用户密钥
     * **/
    private void requestUserSig(ChatMsgBean bean,String sendMsgInfo,boolean boolorMain)
    {
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where UserSigObserver may start activities. The bean and the JSON are carried in the
        // observer until login completes.
        UserSigRequest req = new UserSigRequest();
        req.setUserCenterFlag("1");
        IAppCommonService.IMINSTANCE.userNewSign(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserSigObserver(this,bean,sendMsgInfo,boolorMain));
    }

    /**
     * 去登录
     */
    @JavascriptInterface
    public void stepToLogin(String o, CompletionHandler<JSONObject> handler) {
        Log.e("stepToLogin", "stepToLogin");
        Intent intent = new Intent(webView.getContext(), SMSLoginActivity.class);
        // UserSigObserver sets the same "toLogin" extra of "1" when the signature request returns
        // 401 or 403.
        intent.putExtra("toLogin","1");

        // 跳转到登录
        webView.getContext().startActivity(intent);
    }

    /**
     * Called by ImLoginCallback after a successful login. It builds the same ChatInfo as the chat
     * branch of sendMsg, but starts the activity through ActivityUtils rather than the WebView
     * context.
     */
    final void openChatActivity(ChatMsgBean bean,String sendMsgInfo)
    {
        // 聊天
        ChatInfo info = new ChatInfo();

        info.setType(1);

        info.setId(bean.getUserID());
        info.setChatName(bean.getUserID());
        Intent intent = new Intent(webView.getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.putExtra("sendMsgInfo", sendMsgInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public String getNamespace() {
        // Same name as the @JsApiModule value on SDKMallModule.
        return "mall";
    }
}
