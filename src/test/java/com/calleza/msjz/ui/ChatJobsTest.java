package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.calleza.msjz.ui.AppProcess.seUser;
import static com.calleza.msjz.ui.AppProcess.serviceLogin;
import static com.calleza.msjz.ui.MallJobsTest.call;
import static com.calleza.msjz.ui.MallJobsTest.mall;
import static com.calleza.msjz.ui.MallJobsTest.mallIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import wendu.dsbridge.DWebView;

/**
 * Chat from the mall page: mall.sendMsg logs into IM with the signature the app's IM service
 * gives (or sends a logged-out user to login), then opens the chat or the conversation list; the
 * order card the page handed over is sent, drawn (OrderMessageProvider / MessageViewFactory) and
 * opens the mall. ShopMessageTest covers the goods card arriving.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static final String ME = "13900000041";
    private static final String SHOP = "shop41";
    private static final String ORDER = "{\"showInfo\":\"%s\",\"userID\":\"" + SHOP + "\",\"businessID\":\"orderInfo\",\"title\":\"明前龙井礼盒\","
            + "\"imgUrl\":\"\",\"price\":\"176.00\",\"goodsNum\":2,\"orderSn\":\"SN-41\",\"createTime\":\"2024-05-01 10:00\","
            + "\"link\":\"https://mall.vendor.example/#/order?sn=SN-41\"}";
    private Application app;

    @Rule
    public final AppProcess process = new AppProcess();

    @Before
    public void imAsHomeStartsIt() {
        app = RuntimeEnvironment.getApplication();
        // utilcode (ActivityUtils) starts from the app it was given first; each test has a new one
        Utils.init(app);
        IMServer.reset();
        PrefsUtils.logout();
        // HomeActivity.initTuiKit
        TUIKit.init(app, 0, TUIKit.getConfigs());
        ReflectionHelpers.callStaticMethod(HomeActivity.class, "registerTuiListeners");
    }

    /** An SMS login as SMSLoginActivity makes it on a started SE: the app keeps the token. */
    private static void login() {
        seUser("u" + ME);
        PrefsUtils.setValue("token", serviceLogin(ME));
        PrefsUtils.setValue("username", ME);
    }

    @Test
    public void mallContactsTheShop() {
        DWebView page = mall(mallIntent("https://mall.vendor.example/#/order?sn=SN-41")).get().findViewById(R.id.wv_js);
        shadowOf(app).clearNextStartedActivities();

        // not logged in: the app's IM service refuses a signature and the user is sent to login
        call(page, "mall.sendMsg", "{\"data\":" + String.format(ORDER, "chat") + "}");
        assertEquals("1", nextStarted(SMSLoginActivity.class).getStringExtra("toLogin"));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());

        // logged in: IM login with the signature, then the chat with the shop
        login();
        call(page, "mall.sendMsg", "{\"data\":" + String.format(ORDER, "chat") + "}");
        Intent chatIntent = nextStarted(ChatActivity.class);
        assertEquals(ME, V2TIMManager.getInstance().getLoginUser());
        assertEquals(SHOP, ((ChatInfo) chatIntent.getSerializableExtra("chatInfo")).getId());

        // the order card the page handed over is sent, drawn and opens the order in the mall
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        InputLayout input = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
        View sendCard = input.getChildAt(0);
        assertEquals(View.VISIBLE, sendCard.getVisibility());
        sendCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, IMServer.messages(SHOP, ME).size());
        TextView title = chat.findViewById(R.id.tv_order_title);
        assertEquals("明前龙井礼盒", title.getText().toString());
        assertEquals("共2件商品合计￥176.00", ((TextView) chat.findViewById(R.id.tv_order_detail)).getText().toString());
        assertEquals("订单号：SN-41", ((TextView) chat.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("下单时间：2024-05-01 10:00", ((TextView) chat.findViewById(R.id.tv_order_time)).getText().toString());
        ((View) title.getParent()).performClick();
        Intent order = nextStarted(DsShoppingMallActivity.class);
        assertEquals("https://mall.vendor.example/#/order?sn=SN-41", order.getStringExtra("webviewurl"));

        // IM already logged in: the conversation list, where the shop's row opens its chat
        call(page, "mall.sendMsg", "{\"data\":" + String.format(ORDER, "conversationList") + "}");
        Intent listIntent = nextStarted(ConversationActivity.class);
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ConversationLayout conversations = list.findViewById(R.id.conversation_layout);
        assertTrue(conversations.isShown());
        RecyclerView rows = conversations.getConversationList();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ViewGroup shopRow = (ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("订单详情", ((TextView) shopRow.getChildAt(1)).getText().toString());
        shopRow.performClick();
        Intent again = nextStarted(ChatActivity.class);
        assertEquals(SHOP, ((ChatInfo) again.getSerializableExtra("chatInfo")).getId());
        assertEquals(listIntent.getStringExtra("sendMsgInfo"), again.getStringExtra("sendMsgInfo"));

        // the shop answers: the mall page hears of the unread count
        IMServer.deliverText(SHOP, ME, "好的");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:onTotalUnreadCountChanged('"));

        // the account logs into IM elsewhere: the mall logs IM out and the chat screens close
        IMServer.kickOffline();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        assertTrue(list.isFinishing());
        assertEquals("该账号已在另一台设备登录即时通讯服务，该设备已退出登录", ShadowToast.getTextOfLatestToast());
    }
}
