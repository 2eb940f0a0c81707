/*
 * Checks how PayMainActivity starts for a signed-in user. It stores a "token" and an "authStatus"
 * of "0", places a container in CacheUtils, starts BindBankCardActivity for a user with no bank
 * card, and finishes. The second test first makes a container for the same user under other config
 * bytes and puts the file "C9" in it. It then expects PayMainActivity, on start, to keep that
 * file.
 */
package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.qw.paysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.paysdk.http.response.user.ServiceRegisterResponse;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.utils.CacheUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.SDKUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay main screen registers the user at the pay service, opens the card container and
 * sends a user without a bank card to bind one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMainTest {

    @Test
    public void newUserIsRegisteredAndLedToBindACard() {
        // Signs in with a phone that no other test in this document uses.
        Application app = signIn("13900000001");
        Intent intent = new Intent(app, PayMainActivity.class)
                .putExtra("phone", "13900000001").putExtra("cuserId", "c1");
        // The activity is given the phone and cuserId extras, as an order would pass them.
        PayMainActivity main = Robolectric.buildActivity(PayMainActivity.class, intent).setup().get();

        Intent bind = nextStarted(BindBankCardActivity.class);
        // The bind screen is told through "activityPage" that PayMainActivity started it.
        assertEquals("PayMainActivity", bind.getStringExtra("activityPage"));
        // A non-empty stored token shows that registration went through.
        assertFalse(SharedPreferencesHelper.getValueByKey(app, "token", "").isEmpty());
        assertEquals("0", SharedPreferencesHelper.getValueByKey(app, "authStatus", ""));
        // The container is placed in the CacheUtils singleton, where later screens look it up.
        assertNotNull(CacheUtils.getSingleton().getCtn());
        // The main screen finishes once the bind screen has been started.
        await(main::isFinishing);
    }

    @Test
    public void containerMadeUnderAnotherConfigIsRestored() throws Exception {
        Application app = signIn("13900000008");
        // the user's container on this device was made under another config
        ServiceRegisterResponse account = IUserService.INSTANCE.serviceRegister(new ServiceRegisterRequest()
                .setCuserId("c1").setExtUserId("13900000008").setPhone("13900000008").setPwd("YOUR_DEFAULT_PWD")
                .setAppId("YOUR_APP_ID")).blockingFirst();
        // The container is built from the bytes of "older config", the SDKUser value and the user
        // id from the registration answer, and then given the file "C9".
        AndroidVCFactory.getContainer("older config".getBytes(), SDKUser.getUserSe(), account.getMessage().getUser_id(), 1)
                .addFile("C9", "a card".getBytes());

        Intent intent = new Intent(app, PayMainActivity.class)
                .putExtra("phone", "13900000008").putExtra("cuserId", "c1");
        Robolectric.buildActivity(PayMainActivity.class, intent).setup();
        // Start-up goes the same way as for a new user and leads to the bind screen.
        nextStarted(BindBankCardActivity.class);
        // repaired by the server's pack, not emptied
        assertTrue(CacheUtils.getSingleton().getCtn().containsFile("C9"));
    }
}
