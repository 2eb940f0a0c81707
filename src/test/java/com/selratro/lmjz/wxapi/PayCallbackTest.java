/*
 * Checks that WXEntryActivity, started with the result intent the open SDK builds for a
 * mini-program launch, posts exactly one String event and finishes. The test object subscribes
 * itself to the default EventBus around each test and records every String it receives.
 */
package com.selratro.lmjz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat entry activity takes its SDK's result and posts "123" (the CMB one: MallJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PayCallbackTest {

    /**
     * Every String posted while this test is registered, in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void register() {
        // The default bus is shared across tests, so each test registers here and unregisters
        // afterwards.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void weChatMiniProgramResultPostsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // the result intent as WeChat sends it through its open SDK
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = 0;
        resp.extMsg = "paid";
        Bundle bundle = new Bundle();
        // The response is written into a bundle, the form the SDK sends.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        // Aimed at WXEntryActivity in this app's package; Robolectric records the intent instead
        // of starting the activity.
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        // WeChat marks what it sends with its token
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // setup runs create, start and resume, so the activity handles the intent before the
        // asserts.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();

        assertEquals(1, events.size());
        assertEquals("123", events.get(0));
        assertTrue(activity.isFinishing());
    }
}
