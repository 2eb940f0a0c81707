package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.ID_CARD;
import static com.selratro.qw.paysdk.PayTestSupport.bindCard;
import static com.selratro.qw.paysdk.PayTestSupport.click;
import static com.selratro.qw.paysdk.PayTestSupport.dialogToast;
import static com.selratro.qw.paysdk.PayTestSupport.open;
import static com.selratro.qw.paysdk.PayTestSupport.openPayMain;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static com.selratro.qw.paysdk.PayTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.setting.ChangePayPwdActivity;
import com.selratro.qw.paysdk.moudle.setting.PaypwdActivity;
import com.selratro.qw.paysdk.moudle.setting.SetPayPwdActivity;
import com.selratro.qw.paysdk.moudle.setting.SetPayRePwdActivity;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdCheckCodeActivity;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdNewPwdActivity;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.paysdk.moudle.setting.forget.ForgetPaypwdReNewPwdActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The pay password is set (twice the same), changed (old one first) and, when forgotten,
 * reset after an identity check and an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private static final String PHONE = "13900000004";

    private static boolean accepted(String pwd) {
        return IUserService.INSTANCE.validPayPwd(new VerifyPayPwdRequest().setPayPwd(CommonUtils.encryptPwd(pwd)))
                .blockingFirst().getHead().isSuccessful();
    }

    @Test
    public void passwordIsSetChangedAndReset() {
        Application app = signIn(PHONE);
        openPayMain(app, PHONE);
        bindCard(PHONE, "6217000000000000012");

        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        type(set.findViewById(R.id.piv_set_pwd), "246810");
        SetPayRePwdActivity again = open(SetPayRePwdActivity.class, nextStarted(SetPayRePwdActivity.class));
        EditText repeat = again.findViewById(R.id.piv_reset_pwd);
        type(repeat, "246811");
        assertEquals(app.getString(R.string.valid_pwd_repwd_notecq), ShadowToast.getTextOfLatestToast());
        type(repeat, "246810");
        await(again::isFinishing);
        assertEquals("1", SharedPreferencesHelper.getValueByKey(app, "pwdStatus", ""));
        assertTrue(accepted("246810"));

        PaypwdActivity menu = Robolectric.buildActivity(PaypwdActivity.class).setup().get();
        assertTrue(menu.findViewById(R.id.rl_change_pay_pwd).isShown() && !menu.findViewById(R.id.item_pay).isShown());
        click(menu.findViewById(R.id.rl_change_pay_pwd));
        ChangePayPwdActivity change = open(ChangePayPwdActivity.class, nextStarted(ChangePayPwdActivity.class));
        type(change.findViewById(R.id.piv_smart_update_pay_pwd), "246810");
        EditText first = change.findViewById(R.id.piv_smart_update_pay_pwd1);
        await(() -> first.getVisibility() == View.VISIBLE);
        type(first, "246810");
        assertEquals("新支付密码不能与原支付密码重复", dialogToast());
        type(first, "112233");
        EditText repeatNew = change.findViewById(R.id.piv_smart_update_pay_pwd2);
        type(repeatNew, "112233");
        // a repeat changed after it matched no longer confirms the new password
        repeatNew.getText().replace(5, 6, "4");
        assertFalse(change.findViewById(R.id.btn_smart_update_pay_pwd_next).isEnabled());
        type(repeatNew, "112233");
        click(change.findViewById(R.id.btn_smart_update_pay_pwd_next));
        await(change::isFinishing);
        assertTrue(accepted("112233"));

        click(menu.findViewById(R.id.rl_reset_pay_pwd));
        ForgetPayPwdVerifiedActivity who = open(ForgetPayPwdVerifiedActivity.class, nextStarted(ForgetPayPwdVerifiedActivity.class));
        ((EditText) who.findViewById(R.id.et_forget_verified_name)).setText("张三");
        ((EditText) who.findViewById(R.id.et_forget_verified_number)).setText(ID_CARD);
        click(who.findViewById(R.id.next_step));
        ForgetPayPwdCheckCodeActivity code = open(ForgetPayPwdCheckCodeActivity.class, nextStarted(ForgetPayPwdCheckCodeActivity.class));
        ((EditText) code.findViewById(R.id.valid_code_edit)).setText(StandInServer.lastSmsCode(PHONE));
        click(code.findViewById(R.id.next_step));
        ForgetPayPwdNewPwdActivity newPwd = open(ForgetPayPwdNewPwdActivity.class, nextStarted(ForgetPayPwdNewPwdActivity.class));
        type(newPwd.findViewById(R.id.passwordInputView1), "778899");
        ForgetPaypwdReNewPwdActivity reNew = open(ForgetPaypwdReNewPwdActivity.class, nextStarted(ForgetPaypwdReNewPwdActivity.class));
        type(reNew.findViewById(R.id.passwordInputView1), "778899");
        await(reNew::isFinishing);
        assertEquals(app.getString(R.string.msg_reset_paypwd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(accepted("778899"));
    }
}
