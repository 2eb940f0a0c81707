package com.selratro.qw.paysdk;

import static com.selratro.qw.paysdk.PayTestSupport.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static com.selratro.qw.paysdk.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.utils.CacheUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 1: the pay main screen registers the user at the pay service, opens the card container and
 * sends a user without a bank card to bind one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayMainTest {

    @Test
    public void newUserIsRegisteredAndLedToBindACard() {
        Application app = signIn("13900000001");
        Intent intent = new Intent(app, PayMainActivity.class)
                .putExtra("phone", "13900000001").putExtra("cuserId", "c1");
        PayMainActivity main = Robolectric.buildActivity(PayMainActivity.class, intent).setup().get();

        Intent bind = nextStarted(BindBankCardActivity.class);
        assertEquals("PayMainActivity", bind.getStringExtra("activityPage"));
        assertFalse(SharedPreferencesHelper.getValueByKey(app, "token", "").isEmpty());
        assertEquals("0", SharedPreferencesHelper.getValueByKey(app, "authStatus", ""));
        assertNotNull(CacheUtils.getSingleton().getCtn());
        waitFor(main::isFinishing);
    }
}
