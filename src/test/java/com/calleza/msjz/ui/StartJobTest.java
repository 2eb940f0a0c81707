package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calleza.msjz.util.PrefsUtils;
import com.calleza.msjz.widget.dialog.ShareCodeDialog;
import com.selratro.lmjz.R;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start job: launcher → (first start) guide → Home; a second start goes straight to Home,
 * whose SDK init, consent popup, version check and buttons run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Rule
    public final AppProcess process = new AppProcess();

    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNotNull(launch.findViewById(android.R.id.content));
        // nothing moves before the 1 s delay
        assertEquals(null, shadowOf(launch).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstStartGuidesToHome_secondStartOpensHome() {
        // first start: the guide
        Intent next = launch();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewPager pager = splash.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // all three pages attached: each shows its image and text, only the last one the button
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getChildCount());
        List<String> texts = new ArrayList<>();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());
            String text = ((TextView) page.findViewById(R.id.introduce)).getText().toString();
            texts.add(text);
            if (page.findViewById(R.id.btn_try).getVisibility() == View.VISIBLE) {
                assertEquals(null, lastPage);
                lastPage = page;
                assertEquals(splash.getString(R.string.guide3), text);
            }
        }
        assertTrue(texts.containsAll(Arrays.asList(splash.getString(R.string.guide1),
                splash.getString(R.string.guide2), splash.getString(R.string.guide3))));
        lastPage.findViewById(R.id.btn_try).performClick();
        assertFalse(PrefsUtils.getBoolean("first_launch", true));
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // second start: straight to Home
        next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

        // SDK init, then the version check; logged out with no accepted agreement: the consent popup
        await(() -> home.privacyPopup != null);
        View popup = home.privacyPopup;
        TextView privacyText = popup.findViewById(R.id.tv_privacy);
        // first-run text (type "0"); its link opens the bundled policy
        assertTrue(privacyText.getText().toString().contains("在您使用本程序"));
        popup.findViewById(R.id.tv_agree).performClick();
        assertEquals("1", MMKV.defaultMMKV().decodeString("privacy"));

        // the buttons: mine (logged out) → SMS login, shop → mall with the user's parameters
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.iv_mine).performClick();
        assertEquals(SMSLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_shop).performClick();
        Intent mall = shadowOf(home).getNextStartedActivity();
        assertEquals(DsShoppingMallActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("webviewurl").contains("#/index?userId="));
        home.findViewById(R.id.ll_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
