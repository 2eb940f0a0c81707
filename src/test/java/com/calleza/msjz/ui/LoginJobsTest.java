/*
 * Drives the login screens under Robolectric against StandInServer, one scenario per test: SMS
 * login, SMS login for an account bound to another device, password login that must first set a
 * password, and password reset followed by registration. Each test starts from Home and taps views
 * through the AppProcess helpers. Robolectric does not launch started activities, so each next
 * screen is built by hand from the Intent the previous one started, and results are handed back
 * with receiveResult where a screen waits for one. Success is judged by result codes, toasts and
 * the PrefsUtils entries username and login_status.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.awaitStarted;
import static com.calleza.msjz.ui.AppProcess.click;
import static com.calleza.msjz.ui.AppProcess.codeAndLogin;
import static com.calleza.msjz.ui.AppProcess.home;
import static com.calleza.msjz.ui.AppProcess.open;
import static com.calleza.msjz.ui.AppProcess.serviceLogin;
import static com.calleza.msjz.ui.AppProcess.smsLogin;
import static com.calleza.msjz.ui.AppProcess.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.virtualcard.SDKUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The login jobs from Home against the backend stand-in: SMS login (and its new-device check),
 * password login (an account without a password sets one first), register and reset password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * JUnit applies this rule around every test, and the static AppProcess helpers used below run
     * while it is in effect.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Checks the phone rule before any code is sent, then a full SMS login, then that Home's mine
     * icon leads to settings instead of login.
     */
    @Test
    public void smsLoginFromHome() {
        String phone = "13800000101";
        HomeActivity home = home();
        SMSLoginActivity sms = open(home, R.id.iv_mine, SMSLoginActivity.class);

        // a phone that is not 11 digits: no code is requested
        type(sms, R.id.account_sms, "1380000010");
        // The typed number has 10 digits, one short of 11, so tapping send only raises the toast.
        click(sms, R.id.tv_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A null lastSmsCode for that number shows that no code request reached the server.
        assertNull(StandInServer.lastSmsCode("1380000010"));

        smsLogin(sms, phone);
        // After smsLogin, the screen must report RESULT_OK and the prefs must hold the login.
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertTrue(PrefsUtils.getBoolean("login_status", false));
        assertEquals(phone, PrefsUtils.getString("username", ""));
        // The SDK's current id is the saved useid prefixed with "u.", so a useid of 42 would give
        // u.42.
        assertEquals("u." + PrefsUtils.getString("useid", ""), SDKUser.getUserSe().getCurrentId());
        // Home's mine now opens the settings
        open(home, R.id.iv_mine, SettingActivity.class);
    }

    @Test
    public void smsLoginOnNewDeviceChecksSms() {
        String phone = "13800000102";
        HomeActivity home = home();
        // the account is in use on another device
        String device = MyApplication.getInstance().getPdaCode();
        // Swapping the device id around serviceLogin binds the account to "other-device".
        // Restoring the saved id then makes the app's own login come from a different device.
        MyApplication.getInstance().setDeviceId("other-device");
        serviceLogin(phone);
        MyApplication.getInstance().setDeviceId(device);

        SMSLoginActivity sms = open(home, R.id.iv_mine, SMSLoginActivity.class);
        codeAndLogin(sms, phone);
        // retCode 0030: a JZSY008 code is sent and the device check opens for a result
        Intent check = awaitStarted(sms);
        assertEquals(ChangeDeviceActivity.class.getName(), check.getComponent().getClassName());
        // The check screen is built from the started Intent because Robolectric does not start it.
        ChangeDeviceActivity change = Robolectric.buildActivity(ChangeDeviceActivity.class, check).setup().get();
        // The tip must end with the phone number the check code went to.
        assertTrue(((TextView) change.findViewById(R.id.tv_tip)).getText().toString().endsWith(phone));
        // The code typed is the last one StandInServer issued for this phone, which is the one
        // sent for the device check.
        type(change, R.id.et_message_code, StandInServer.lastSmsCode(phone));
        click(change, R.id.tv_next);
        // The test waits for the check screen to finish before it reads the result code.
        await(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // The check screen's result is passed back to the SMS screen under the Intent it started,
        // and the SMS screen then completes the login and finishes.
        shadowOf(sms).receiveResult(check, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        await(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertEquals(phone, PrefsUtils.getString("username", ""));
        assertTrue(PrefsUtils.getBoolean("login_status", false));
    }

    @Test
    public void passwordLoginSetsPasswordFirst() {
        String phone = "13800000103";
        HomeActivity home = home();
        serviceLogin(phone); // an account made by SMS login has no password yet
        SMSLoginActivity sms = open(home, R.id.iv_mine, SMSLoginActivity.class);
        LoginActivity login = open(sms, R.id.btn_login_pwd, LoginActivity.class);
        // Opening password login finishes the SMS screen.
        assertTrue(sms.isFinishing());
        // and its SMS link leads back to the SMS login screen
        open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_login_with_sms, SMSLoginActivity.class);
        type(login, R.id.account, phone);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);

        // 6-16 characters
        type(login, R.id.secret, "ab123");
        // "ab123" has 5 characters, one below the minimum of 6, so login stops at the pwd_too_low
        // toast.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.pwd_too_low), ShadowToast.getTextOfLatestToast());

        // retCode 9101: set the login password (SMS JZSY001, code check 757, new password)
        type(login, R.id.secret, "abc12345");
        click(login, R.id.btn_login);
        // With a valid password, the password-less account opens ModifyLoginPwdActivity with the
        // phone as its "phone" extra.
        Intent next = awaitStarted(login);
        assertEquals(phone, next.getStringExtra("phone"));
        ModifyLoginPwdActivity modify = Robolectric.buildActivity(ModifyLoginPwdActivity.class, next).setup().get();
        click(modify, R.id.btn_sure);
        next = awaitStarted(modify);
        // Confirming on the modify screen opens the code check with a "param" extra of 757.
        assertEquals(757, next.getIntExtra("param", 0));
        SignUpAndResetPwdActivity setPwd = checkCode(next, phone);
        // one tap on each eye shows the typed password
        click(setPwd, R.id.iv_pwd);
        click(setPwd, R.id.iv_pwd_confirm);
        assertTrue(((EditText) setPwd.findViewById(R.id.et_register_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(((EditText) setPwd.findViewById(R.id.et_confirm_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The confirmation differs in its last digit (5 against 6), so it is refused with a toast
        // and the screen stays open.
        setPassword(setPwd, "abc12345", "abc12346");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        setPassword(setPwd, "abc12345", "abc12345");
        // A matching pair finishes both the modify screen and the password screen.
        await(modify::isFinishing);
        assertTrue(setPwd.isFinishing());
        // the new password is put back into the login screen
        assertEquals("abc12345", ((EditText) login.findViewById(R.id.secret)).getText().toString());

        // Logging in with the password that was put back now succeeds.
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, PrefsUtils.getString("username", ""));
        assertTrue(PrefsUtils.getBoolean("login_status", false));
    }

    @Test
    public void resetPasswordThenRegister() {
        String known = "13800000104";
        String fresh = "13800000105";
        HomeActivity home = home();
        // serviceLogin makes "known" a registered account, and "fresh" is not used until the
        // registration step.
        serviceLogin(known);
        // The SMS screen is only a step on the way: its password-login button opens LoginActivity.
        LoginActivity login = open(open(home, R.id.iv_mine, SMSLoginActivity.class), R.id.btn_login_pwd, LoginActivity.class);

        // reset (756): only for a registered phone
        SignUpCheckPhoneNumActivity reset = open(login, R.id.btn_reset, SignUpCheckPhoneNumActivity.class);
        // The check-phone screen serves both reset and register, and its title shows which job it
        // was opened for.
        assertEquals(login.getString(R.string.reset_pwd), ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        type(reset, R.id.et_phone, "13800000199");
        click(reset, R.id.btn_next);
        // The lookup answers asynchronously, so the test awaits the phone_num_is_not_exist toast
        // instead of reading it at once.
        await(() -> reset.getString(R.string.phone_num_is_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_phone, known);
        click(reset, R.id.btn_next);
        Intent next = awaitStarted(reset);
        // For a registered phone the reset path opens the code check with a "param" extra of 756.
        assertEquals(756, next.getIntExtra("param", 0));
        SignUpAndResetPwdActivity newPwd = checkCode(next, known);
        setPassword(newPwd, "abcdefgh", "abcdefgh");
        // "abcdefgh" (8 letters) is refused with this toast, while "xyz98765", which mixes letters
        // and digits, is accepted next.
        assertEquals("密码不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        setPassword(newPwd, "xyz98765", "xyz98765");
        await(newPwd::isFinishing);
        // Finishing the password screen also closes the reset check screen, but the login screen
        // stays open.
        assertTrue(reset.isFinishing());
        assertFalse(login.isFinishing());
        // A direct userLogin call with the new password must return retCode "0000", which shows
        // the reset reached the server.
        assertEquals("0000", LoginApiService.INSTANCE.userLogin(JSONParams.getInstance().userLogin(known, "xyz98765")).blockingFirst().getRetCode());

        // register (526): only for a new phone, then logged in
        SignUpCheckPhoneNumActivity signUp = open(login, R.id.sign_up, SignUpCheckPhoneNumActivity.class);
        ((CheckBox) signUp.findViewById(R.id.cb_agree)).setChecked(true);
        type(signUp, R.id.et_phone, known);
        click(signUp, R.id.btn_next);
        // An already registered phone is refused on the register path with phone_num_is_exist.
        await(() -> signUp.getString(R.string.phone_num_is_exist).equals(ShadowToast.getTextOfLatestToast()));
        type(signUp, R.id.et_phone, fresh);
        click(signUp, R.id.btn_next);
        SignUpAndResetPwdActivity register = checkCode(awaitStarted(signUp), fresh);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        setPassword(register, "abc12345", "abc12345");
        await(register::isFinishing);
        assertTrue(signUp.isFinishing());
        // After registration the login screen finishes as well, and the new phone is logged in.
        assertTrue(login.isFinishing());
        assertEquals(fresh, PrefsUtils.getString("username", ""));
        assertTrue(PrefsUtils.getBoolean("login_status", false));
    }

    /** PhoneCodeCheckActivity with the SMS code the stand-in sent; gives the password screen it opens. */
    private static SignUpAndResetPwdActivity checkCode(Intent intent, String phone) {
        assertEquals(PhoneCodeCheckActivity.class.getName(), intent.getComponent().getClassName());
        PhoneCodeCheckActivity check = Robolectric.buildActivity(PhoneCodeCheckActivity.class, intent).setup().get();
        // The tip must contain the phone the code was sent to.
        assertTrue(((TextView) check.findViewById(R.id.tv_tip)).getText().toString().contains(phone));
        // The code typed is the latest one StandInServer sent to this phone.
        type(check, R.id.et_register_code, StandInServer.lastSmsCode(phone));
        click(check, R.id.tv_next);
        Intent next = awaitStarted(check);
        // The code check must lead to the password screen, which is built from that Intent and
        // returned ready for input.
        assertEquals(SignUpAndResetPwdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpAndResetPwdActivity.class, next).setup().get();
    }

    /**
     * Types both fields and taps next. Callers judge the outcome from a toast or from the screen
     * finishing.
     */
    private static void setPassword(SignUpAndResetPwdActivity screen, String pwd, String confirm) {
        type(screen, R.id.et_register_pwd, pwd);
        type(screen, R.id.et_confirm_pwd, confirm);
        click(screen, R.id.tv_next);
    }
}
