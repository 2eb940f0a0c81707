/*
 * Handles the user-signature response requested by MallJsApi.requestUserSig. On code "200" it logs
 * into IM with the stored username and the returned signature, and passes itself to
 * ImLoginCallback so the pending request can be carried out after login. On "401" or "403" it
 * opens the SMS login screen when showLoginOnError is set. Other codes, and stream errors, produce
 * no action.
 */
package com.calleza.msjz.mallapi;

import android.content.Intent;

import com.calleza.msjz.api.response.UserSigNewResponse;
import com.calleza.msjz.ui.SMSLoginActivity;
import com.calleza.msjz.util.PrefsUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatMsgBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserSigObserver implements Observer<UserSigNewResponse> {
    final MallJsApi mallJsApi;
    final  ChatMsgBean bean;
    final String sendMsgInfo;
    /**
     * Set from the last argument of requestUserSig; sendMsg passes true.
     */
    final boolean showLoginOnError;


    UserSigObserver(MallJsApi mallJsApi2,ChatMsgBean bean,String sendMsgInfo,boolean boolorMain)
    {
        this.mallJsApi = mallJsApi2;
        this.bean = bean;
        this.sendMsgInfo = sendMsgInfo;
        this.showLoginOnError = boolorMain;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserSigNewResponse response) {
        // Codes are compared as strings, so a null code matches no branch and nothing happens.
        if ("200".equals(response.getCode())) {
            // 用获取到的密钥登录 IM
            TUIKit.login(PrefsUtils.getString("username", ""), response.getData(), new ImLoginCallback(UserSigObserver.this));


        } else if ("401".equals(response.getCode()) || "403".equals(response.getCode())) {
            if (showLoginOnError) {
                Intent intent = new Intent(mallJsApi.webView.getContext(), SMSLoginActivity.class);
                intent.putExtra("toLogin","1");
                mallJsApi.webView.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
