/*
 * Prepares a user with a bound card, a pay password and one bought membership card, then recharges
 * that card. The recharge runs from MembershipCardActivity through RechargeActivity,
 * RechargePwdActivity and RechargePhoneActivity to RechargeSuccessActivity. StandInServer.setPaid
 * decides whether the bank pays. The first SMS confirmation runs unpaid and must leave the screen
 * open with a message dialog; the second runs paid and reaches the success screen. The @After hook
 * puts the paid flag back to false.
 */
package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.bindCard;
import static com.selratro.qw.paysdk.PayTestSupport.buyCard;
import static com.selratro.qw.paysdk.PayTestSupport.click;
import static com.selratro.qw.paysdk.PayTestSupport.open;
import static com.selratro.qw.paysdk.PayTestSupport.openPayMain;
import static com.selratro.qw.paysdk.PayTestSupport.setPayPwd;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static com.selratro.qw.paysdk.PayTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratro.qw.paysdk.moudle.membershipcard.MembershipCardActivity;
import com.selratro.qw.paysdk.moudle.recharge.RechargeActivity;
import com.selratro.qw.paysdk.moudle.recharge.RechargePhoneActivity;
import com.selratro.qw.paysdk.moudle.recharge.RechargePwdActivity;
import com.selratro.qw.paysdk.moudle.recharge.RechargeSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * The membership card list leads to a recharge; the amount is checked against the
 * card's limit, the pay password and the bank's SMS code are asked for, and the soft card, fetched
 * into the container, yields the check data the recharge is confirmed with; the bank pays or not.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipRechargeTest {
    /**
     * No other test in this document uses this number, so data kept per phone does not mix between
     * tests.
     */
    private static final String PHONE = "13900000007";

    @After
    public void unpaid() {
        // The paid flag is shared state. Resetting it after every test, whether it failed or not,
        // keeps the next test starting unpaid.
        StandInServer.setPaid(false);
    }

    @Test
    public void cardIsListedAndRecharged() {
        Application app = signIn(PHONE);
        openPayMain(app, PHONE);
        bindCard(PHONE, "6217000000000000012");
        setPayPwd("135790");
        // buyCard gives this user the single card that the list below waits for.
        buyCard(PHONE, "135790");

        MembershipCardActivity cards = Robolectric.buildActivity(MembershipCardActivity.class).setup().get();
        RecyclerView rv = cards.findViewById(R.id.rv_membercard);
        await(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        // Lays out the list so that the view holder for position 0 exists.
        rv.layout(0, 0, 1080, 2400);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_membership_card_recharge));
        Intent recharge = nextStarted(RechargeActivity.class);
        // The card's name reaches the recharge screen in the "toAccountName" extra.
        assertEquals("示例会员卡", recharge.getStringExtra("toAccountName"));

        RechargeActivity amount = open(RechargeActivity.class, recharge);
        TextView bank = amount.findViewById(R.id.tv_recharge_bank);
        // Waits for the bank line to be filled, so the screen's data has loaded before any amount
        // is typed.
        await(() -> bank.getText().length() > 0);
        EditText money = amount.findViewById(R.id.et_recharge_money);
        // above the card's single recharge limit (500.00)
        type(money, "600");
        // 600 is above the 500.00 limit, so the next button stays disabled.
        assertFalse(amount.findViewById(R.id.next_step).isEnabled());
        // Clearing first makes 20 replace 600 rather than be added to the text already there.
        money.getText().clear();
        type(money, "20");
        // 20 is within the limit, which enables the button.
        assertTrue(amount.findViewById(R.id.next_step).isEnabled());
        click(amount.findViewById(R.id.next_step));

        RechargePwdActivity pwd = open(RechargePwdActivity.class, nextStarted(RechargePwdActivity.class));
        // Typing the six digits is enough; the SMS screen follows without a button press.
        type(pwd.findViewById(R.id.piv_pay_pwd), "135790");
        RechargePhoneActivity sms = open(RechargePhoneActivity.class, nextStarted(RechargePhoneActivity.class));
        EditText code = sms.findViewById(R.id.valid_code_edit);
        // the bank does not pay: its answer shows and the screen stays
        code.setText(StandInServer.lastSmsCode(PHONE));
        click(sms.findViewById(R.id.btn_next));
        // Waits until a dialog with a message view shows the bank's answer.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertFalse(sms.isFinishing());

        // a new code after the countdown, and the bank pays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Moving the looper clock on 60 s lets the resend countdown run out before
        // resent_check_code is clicked.
        click(sms.findViewById(R.id.resent_check_code));
        // Waits until StandInServer holds a code for PHONE again.
        await(() -> StandInServer.lastSmsCode(PHONE) != null);
        // Turned on before submitting, so this confirmation is paid.
        StandInServer.setPaid(true);
        code.setText(StandInServer.lastSmsCode(PHONE));
        click(sms.findViewById(R.id.btn_next));
        RechargeSuccessActivity done = open(RechargeSuccessActivity.class, nextStarted(RechargeSuccessActivity.class));
        // The amount typed as 20 is shown with two decimals and 元: "20.00元".
        assertEquals("20.00元", ((TextView) done.findViewById(R.id.iv_detail_amount)).getText().toString());
    }
}
