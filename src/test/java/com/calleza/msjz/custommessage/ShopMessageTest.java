/*
 * Drives a goods card from delivery to tap under Robolectric. Setup resets the in-memory IM
 * server, initialises TUIKit, registers the order and goods providers as chat and conversation
 * listeners and logs in as ME. The test then delivers a custom message from SHOP, loads the
 * conversation list, opens ChatActivity on that conversation, checks the card's title and price
 * views, and clicks the card to start the mall activity. The listeners are registered before any
 * message is delivered or loaded, and the list-text and card-view checks depend on them.
 */
package com.calleza.msjz.custommessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calleza.msjz.ui.ChatActivity;
import com.calleza.msjz.ui.DsShoppingMallActivity;
import com.selratro.lmjz.R;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * A shop's goods card arrives over IM: the conversation list names it, the chat draws it with the
 * app's own view, and a tap opens the goods page in the mall.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMessageTest {
    /**
     * ME is the logged-in receiver and SHOP the sender; SHOP also serves as the chat's id and name
     * below.
     */
    private static final String ME = "13800000001";
    private static final String SHOP = "shop01";

    /**
     * Runs before each test, so every test starts from an emptied IM server and a fresh login.
     */
    @Before
    public void loginAndRegister() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps statics from one test to the next, so messages and conversations from
        // an earlier test would otherwise still be there.
        IMServer.reset();
        TUIKit.init(app, 0, TUIKit.getConfigs());
        // as HomeActivity.registerTuiListeners
        TUIKitListenerManager.getInstance().addChatListener(new OrderMessageProvider(app));
        // Each provider pairs a chat listener, which draws its card in the chat, with a
        // conversation listener, which gives the list row its last-message text; order cards and
        // goods cards each get both.
        TUIKitListenerManager.getInstance().addConversationListener(new OrderMessageProvider.OrderConversationListener());
        TUIKitListenerManager.getInstance().addChatListener(new GoodsMessageProvider(app));
        TUIKitListenerManager.getInstance().addConversationListener(new GoodsMessageProvider.GoodsConversationListener());
        // A login error fails the setup at once; success needs no action.
        TUIKit.login(ME, "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
    }

    @Test
    public void goodsCardIsListedDrawnAndOpensTheMall() {
        // The businessID selects the goods provider; title, price and link reappear in the
        // assertions below, and imgUrl is left empty.
        String card = "{\"businessID\":\"goodInfo\",\"title\":\"明前龙井\",\"price\":\"88.00\",\"imgUrl\":\"\",\"link\":\"https://mall.example/goods/7\"}";
        // Sent as UTF-8 bytes so the Chinese title survives the round trip.
        IMServer.deliverCustom(SHOP, ME, card.getBytes(StandardCharsets.UTF_8));

        // the conversation list loads, as its screen does
        ConversationManagerKit.getInstance().loadConversation(null);
        // The shop's conversation is the only one, so it sits at index 0; its last-message text is
        // the provider's label for a goods card, not the raw JSON.
        assertEquals("商品详情", ConversationManagerKit.getInstance().getmProvider().getDataSource().get(0).getLastMessageText());

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(SHOP);
        chatInfo.setChatName(SHOP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The sendMsgInfo extra is a JSON object with showInfo "chat" and the shop's userID.
        intent.putExtra("sendMsgInfo", "{\"showInfo\":\"chat\",\"userID\":\"" + SHOP + "\"}");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Idling the main looper lets the chat load its messages and bind the card before the view
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = chat.findViewById(R.id.tv_goods_title);
        // A null title here means the goods layout was never inflated into the chat.
        assertNotNull(title);
        assertEquals("明前龙井", title.getText().toString());
        // The price view shows the payload's "88.00" behind a yuan sign.
        assertEquals("￥88.00", ((TextView) chat.findViewById(R.id.tv_goods_price)).getText().toString());

        ((View) title.getParent().getParent()).performClick();
        // Read from the application's shadow, which records activity starts from any context.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsShoppingMallActivity.class.getName(), opened.getComponent().getClassName());
        // The card's link travels as the webviewurl extra.
        assertEquals("https://mall.example/goods/7", opened.getStringExtra("webviewurl"));
    }
}
