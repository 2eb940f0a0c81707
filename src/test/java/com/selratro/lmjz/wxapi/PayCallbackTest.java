package com.selratro.lmjz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cmbapi.CMBConstants;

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
 * Job 6: the CMB entry activity takes its SDK's result and posts "123".
 */
@RunWith(RobolectricTestRunner.class)
public class PayCallbackTest {

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void cmbPayResultPostsAndCloses() {
        // the bank's answer as the CMB SDK hands it back: not paid
        Intent fromBank = new Intent(CMBConstants.ACTION_RESP)
                .setClass(RuntimeEnvironment.getApplication(), CMBPayActivity.class)
                .putExtra(CMBConstants.EXTRA_RESP_CODE, CMBConstants.RESP_UNPAID);

        CMBPayActivity activity = Robolectric.buildActivity(CMBPayActivity.class, fromBank).setup().get();

        assertEquals(1, events.size());
        assertEquals("123", events.get(0));
        assertTrue(activity.isFinishing());
    }
}
