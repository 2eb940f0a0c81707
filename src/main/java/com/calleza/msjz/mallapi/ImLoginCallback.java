/*
 * Receives the outcome of the IM login started by UserSigObserver and, on success, opens the
 * screen the web page asked for through sendMsg: either the conversation list or a chat. It reads
 * the request bean, the raw request JSON and the MallJsApi bridge from the observer that created
 * it. Login failures are only logged.
 */
package com.calleza.msjz.mallapi;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.calleza.msjz.ui.ConversationActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.Objects;

class ImLoginCallback implements IUIKitCallBack {
    final UserSigObserver obs;
    ImLoginCallback(UserSigObserver o)
    {
        obs = o;
    }
    @Override
    public void onSuccess(Object data) {
        Log.e("qqww", " TUIKit.login");
        ConversationManagerKit.getInstance().getUnreadTotal();


        Log.e("qqww", " TUIKit.login");
        ConversationManagerKit.getInstance().getUnreadTotal();


        // A null bean leaves only the unread-count refresh, with no screen opened.
        if(obs.bean!=null) {
            if(Objects.equals(obs.bean.getShowInfo(), "conversationList"))
            {
                // 会话列表
                Intent intent = new Intent(obs.mallJsApi.webView.getContext(), ConversationActivity.class);
                intent.putExtra("sendMsgInfo", obs.sendMsgInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);

            }else  if(Objects.equals(obs.bean.getShowInfo(), "chat"))
            {

                // Same chat launch as the logged-in branch of sendMsg.
                obs.mallJsApi.openChatActivity(obs.bean,obs.sendMsgInfo);
            }

        }



    }



    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.e("zhangsan", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);

    }
}
