/*
 * Shows the user's IM conversation list, and swaps it for the ll_message empty view when the
 * server returns no conversations. Tapping a row opens ChatActivity with a ChatInfo built from
 * that row, plus the "sendMsgInfo" extra this screen was started with. Long-pressing a row opens a
 * popup menu with three actions: pin or unpin, delete, and clear messages. The actions are built
 * once in onCreate, and each one receives the row position and ConversationInfo captured when the
 * popup opened. The activity is registered with EventBus from onCreate to onDestroy, and it closes
 * itself on IM logout or an expired user signature.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.eventBus.IMLoginoutEvent;
import com.calleza.msjz.eventBus.UserSigExpiredEvent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Empty-state container; refreshConversationVisibility makes it visible only when the fetched
     * conversation list is null or empty.
     */
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    /**
     * Payload taken from the launching Intent and passed unchanged to every ChatActivity started
     * from this screen.
     */
    private String sendMsgInfo;
    /**
     * The popup shown most recently; each showPopMenu call replaces it, and an item click or the
     * 10-second timer dismisses it.
     */
    private PopupWindow popupWindow;
    private PopDialogAdapter popDialogAdapter;
    private ListView popMenuList;
    /**
     * Shared list of menu actions; showPopMenu renames the pin entry in place before each display,
     * so its label reflects the last row shown.
     */
    private List<PopMenuAction> popMenuActions = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must come after setContentView so that the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        // Without this registration neither @Subscribe handler below is ever called; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // getExtras() is dereferenced directly, so this activity must be started with an Intent
        // that carries extras.
        sendMsgInfo = getIntent().getExtras().getString("sendMsgInfo");

        // The bound toolbar serves as the screen's title, so the conversation layout's own title
        // bar is hidden.
        TitleBarLayout titleBarLayout = conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setVisibility(View.GONE);
        conversationLayout.initDefault();

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Row 0 is ignored, so tapping the first row opens nothing; every other row opens
                // its chat.
                if (position != 0) {
                    startChat(messageInfo);
                }
            }
        });

        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                // The menu receives position - 1; a long press on row 3, for example, hands index
                // 2 to the delete and clear-message actions.
                showConversationMenu(view, position - 1, messageInfo);
            }
        });
        // Starts an asynchronous query; visibility changes only when its success callback runs.
        refreshConversationVisibility();
        // Fills popMenuActions; until this runs, showPopMenu returns without showing anything.
        initPopMenuActions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering events to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because finish() must run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginoutEvent(IMLoginoutEvent event) {
        //当IM登出时关闭该界面
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSigExpiredEvent(UserSigExpiredEvent event) {
        // The toast appears only when this activity is in front, but the activity finishes either
        // way.
        if (BaseActivity.isCurrentActivity(this)) {
            ToastUtil.toastLongMessage("本次会话已结束，请重新进入聊天页面。");
        }
        finish();
    }


    /**
     * Builds the long-press actions in display order (pin, delete, clear messages) and then swaps
     * them into popMenuActions.
     */
    private void initPopMenuActions() {
        //设置会话列表长按弹窗
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        // This label also works as a lookup key: showPopMenu compares against it to switch between
        // chat_top and quit_chat_top.
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.setConversationTop((ConversationInfo) data, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // A successful pin does nothing further; only a failure is reported, as a
                        // toast with module, code and description.
                        ToastUtil.toastLongMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }
                });
            }
        });
        actions.add(action);

        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(final int position, Object data) {
                ConversationInfo conversationInfo = (ConversationInfo) data;
                // The conversation is deleted on the server first. The local row is removed only
                // in onSuccess, so a failed delete just logs and leaves the row in place.
                V2TIMManager.getConversationManager().deleteConversation(conversationInfo.getConversationId(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e("imdebug", "deleteConversation error:" + code + ", desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Removes the entry from the local provider at the index the menu was
                        // given, then queries again so the empty view appears if that was the last
                        // conversation.
                        ConversationProvider provider = ConversationManagerKit.getInstance().getmProvider();
                        if (provider != null) {
                            provider.deleteConversation(position);
                        }
                        refreshConversationVisibility();
                        TUIKitLog.i("imdebug", "deleteConversation success");
                    }
                });
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(delete);

        PopMenuAction clearMessage = new PopMenuAction();
        clearMessage.setActionName(getResources().getString(R.string.clear_conversation_message));
        clearMessage.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.clearConversationMessage(position, (ConversationInfo) data);
            }
        });
        actions.add(clearMessage);

        // Filled in place rather than reassigned, so showPopMenu and its click listener keep
        // reading the same list object.
        popMenuActions.clear();
        popMenuActions.addAll(actions);
    }

    private void refreshConversationVisibility() {
        /**
         * 获取会话列表，若有一个会话项，则显示会话列表，否则显示空列表视图。
         */
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                if (conversationList == null || conversationList.size() == 0) {
                    conversationLayout.setVisibility(View.GONE);
                    ll_message.setVisibility(View.VISIBLE);
                } else {
                    conversationLayout.setVisibility(View.VISIBLE);
                    ll_message.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Inflates a new popup on every call and binds its rows to popMenuActions. A click calls the
     * chosen action with the captured position and info, then dismisses the popup.
     */
    private void showPopMenu(final int position, final ConversationInfo info, final float x, final float y) {
        if (popMenuActions == null || popMenuActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        popMenuList = popView.findViewById(R.id.pop_menu_list);
        popMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                PopMenuAction action = popMenuActions.get(which);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, info);
                }
                popupWindow.dismiss();
            }
        });
        for (int i = 0; i < popMenuActions.size(); i++) {
            PopMenuAction action = popMenuActions.get(i);
            // Sets the pin label to match the row: pinned rows get quit_chat_top and unpinned rows
            // get chat_top. Because labels are compared by text, the switch works in both
            // directions across repeated calls.
            if (info.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        popDialogAdapter = new PopDialogAdapter();
        popMenuList.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(popMenuActions);
        popupWindow = PopWindowUtil.popupWindow(popView, conversationLayout, (int) x, (int) y);
        // The runnable reads the popupWindow field after 10 000 ms, so it dismisses whichever
        // popup was shown most recently at that moment.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10 * 1000);//10秒后自动消失
    }

    private void startChat(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Type 2 marks a group chat and 1 a one-to-one chat; one-to-one chats get an empty group
        // type.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setGroupType(conversationInfo.isGroup() ? conversationInfo.getGroupType() : "");
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        chatInfo.setDraft(conversationInfo.getDraft());
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("chatInfo", chatInfo);
        chatIntent.putExtra("sendMsgInfo", sendMsgInfo);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chatIntent);
    }

    /**
     * Anchors the menu at the row's left edge and vertical middle; the half-height uses integer
     * division, so a row at y=300 with a height of 121 gives y=360.0.
     */
    private void showConversationMenu(View view, int position, ConversationInfo conversationInfo) {
        float x = view.getX();
        float y = view.getY() + view.getHeight() / 2;
        showPopMenu(position, conversationInfo, x, y);
    }

}
