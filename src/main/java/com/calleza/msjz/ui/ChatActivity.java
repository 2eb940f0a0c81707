/*
 * Shows a one-to-one chat built on the Tencent IM chat UI kit, with the chat partner and a JSON
 * message payload taken from the launching intent. onCreate binds the layout and parses the
 * payload for the partner's user ID. It then asks the friendship manager for that friend and puts
 * the best available name in the title bar when the async reply arrives. The activity stays
 * registered on the default EventBus from onCreate until onDestroy, and finishes itself on an IM
 * logout or expired-signature event.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.calleza.msjz.eventBus.IMLoginoutEvent;
import com.calleza.msjz.eventBus.UserSigExpiredEvent;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatMsgBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {

    private ChatLayout chatLayout;
    private ChatInfo chatInfo;
    /**
     * Raw JSON from the intent; it is parsed into a ChatMsgBean only to get the partner's user ID,
     * and is also passed unchanged to the input layout.
     */
    private String sendMsgInfo;

    /**
     * Requests a single friend by the bean's user ID and returns at once; the title changes only
     * inside the callback, so it may update after onCreate has finished.
     */
    private void updateTitleFromFriend(ChatMsgBean bean) {
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(bean.getUserID());
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIds, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                // A null or empty result leaves the title untouched; otherwise only the first
                // entry is read, since exactly one ID was requested.
                if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.size() == 0) {
                    return;
                }
                // Name precedence is remark, then profile nickname, then user ID: with an empty
                // remark and nickname "nick" the title becomes "nick"; with both empty it falls
                // back to the raw ID.
                String showName = v2TIMFriendInfoResults.get(0).getFriendInfo().getUserID();
                if (!TextUtils.isEmpty(v2TIMFriendInfoResults.get(0).getFriendInfo().getFriendRemark())) {
                    showName = v2TIMFriendInfoResults.get(0).getFriendInfo().getFriendRemark();
                } else if (!TextUtils.isEmpty(v2TIMFriendInfoResults.get(0).getFriendInfo().getUserProfile().getNickName())) {
                    showName = v2TIMFriendInfoResults.get(0).getFriendInfo().getUserProfile().getNickName();
                }
                chatLayout.getTitleBar().setTitle(showName, ITitleBarLayout.POSITION.MIDDLE);
            }

            // Lookup failures are ignored, so the title keeps whatever the layout already shows.
            @Override
            public void onError(int i, String s) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Paired with unregister in onDestroy; without this call the logout and expired-signature
        // handlers below never run.
        EventBus.getDefault().register(this);
        // 从intent中获取ChatInfo数据
        chatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
        sendMsgInfo = getIntent().getExtras().getString("sendMsgInfo");
        // 绑定组件
        chatLayout = findViewById(R.id.chat_layout);
        chatLayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
        chatLayout.initDefault();

        ChatMsgBean bean = new Gson().fromJson(sendMsgInfo, ChatMsgBean.class);

        // 传入ChatInfo数据到ChatLayout
        chatLayout.setChatInfo(chatInfo);
        // Runs after setChatInfo, so the friend name that arrives asynchronously replaces whatever
        // title the layout shows by then.
        updateTitleFromFriend(bean);

        InputLayout mInputLayout = chatLayout.getInputLayout();
        // Audio, file, video-recording and camera-capture actions are switched off in the input
        // bar; other input actions are not changed here.
        mInputLayout.disableAudioInput(true);
        mInputLayout.disableSendFileAction(true);
        mInputLayout.disableVideoRecordAction(true);
        mInputLayout.disableCaptureAction(true);
        mInputLayout.setSendMsgInfo(sendMsgInfo);

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 长按消息时弹出菜单，位置需减一
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // User-icon clicks are ignored; only long presses on a message do anything.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitChat is called only when the layout was bound in onCreate.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any IM logout closes this chat screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginoutEvent(IMLoginoutEvent event) {
        finish();
    }


    /**
     * 将草稿保存在Activity的生命周期中
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.getInputLayout().setDraft();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSigExpiredEvent(UserSigExpiredEvent event) {
        // The toast appears only when isCurrentActivity accepts this activity, but the screen
        // finishes in every case.
        if (isCurrentActivity(this)) {
            ToastUtil.toastLongMessage("本次会话已结束，请重新进入聊天页面。");
        }
        finish();
    }
}
