/*
 * Drives PaymentMethodActivity, which receives an order as merchant extras, first through a
 * bank-card payment and then through buying a membership card and paying with it. order() prepares
 * the user, removes the stored "token" and builds the screen. The list on that screen is then
 * awaited at three rows. The bank-card test ends at FuKuanFailActivity because the paid flag is
 * off. The membership test buys unpaid and then paid, checks that a password screen destroyed
 * during its request raises no uncaught exception, and finally pays the order with the new card.
 * @After resets the paid flag.
 */
package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.bindCard;
import static com.selratro.qw.paysdk.PayTestSupport.click;
import static com.selratro.qw.paysdk.PayTestSupport.dialogToast;
import static com.selratro.qw.paysdk.PayTestSupport.open;
import static com.selratro.qw.paysdk.PayTestSupport.openPayMain;
import static com.selratro.qw.paysdk.PayTestSupport.setPayPwd;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static com.selratro.qw.paysdk.PayTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratro.qw.paysdk.moudle.pay.BankPayPwdActivity;
import com.selratro.qw.paysdk.moudle.pay.BankPaySmsActivity;
import com.selratro.qw.paysdk.moudle.pay.FuKuanFailActivity;
import com.selratro.qw.paysdk.moudle.pay.MemberShipPayPwdActivity;
import com.selratro.qw.paysdk.moudle.pay.PaySuccessActivity;
import com.selratro.qw.paysdk.moudle.pay.PaymentMethodActivity;
import com.selratro.qw.paysdk.moudle.pay.PurchaseFailActivity;
import com.selratro.qw.paysdk.moudle.pay.PurchaseSuccessActivity;
import com.selratro.qw.paysdk.moudle.recharge.ApplyCardPhoneActivity;
import com.selratro.qw.paysdk.moudle.recharge.ApplyCardPwdActivity;
import com.selratro.qw.paysdk.moudle.recharge.PurchaseCardActivity;
import com.selratro.qw.paysdk.moudle.webview.PayWebActivity;
import com.selratro.qw.paysdk.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * An order from the mall's pay bridge lists the user's pay ways; a bank card asks
 * for the pay password and the bank's SMS code, a membership card is bought when the user has
 * none and then pays with the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    @After
    public void unpaid() {
        // Resets the shared paid flag so that the next test starts unpaid.
        StandInServer.setPaid(false);
    }

    /** A signed-in user with a bank card and a pay password opens the order screen. */
    private static ActivityController<PaymentMethodActivity> order(String phone, String amount) {
        // Before the order screen is built, the user is signed in, passes the pay main screen,
        // binds card 0012 and sets the password 135790.
        Application app = signIn(phone);
        openPayMain(app, phone);
        bindCard(phone, "6217000000000000012");
        setPayPwd("135790");
        // as after a fresh start: the order screen logs in itself
        SharedPreferencesHelper.removeValueByKey(app, "token");
        // The order arrives only as extras. cuserId is "c" plus the phone, and the amount is a
        // decimal string such as "12.50".
        Intent intent = new Intent(app, PaymentMethodActivity.class).putExtra("cuserId", "c" + phone)
                .putExtra("phone", phone).putExtra("merId", "M001").putExtra("amount", amount)
                .putExtra("extOrderNo", "E001").putExtra("notifyUrl", "https://mall.example/notify")
                .putExtra("pageUrl", "https://mall.example/order");
        // setup() takes the activity through create, start and resume, so its list starts loading
        // at once.
        return Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup();
    }

    /**
     * Measures and lays out again on every call, so rows loaded since the last call get view
     * holders before they are looked up.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bankCardPaymentEndsUnpaidWithoutTheBank() {
        PaymentMethodActivity pay = order("13900000005", "12.50").get();
        RecyclerView ways = pay.findViewById(R.id.rv_paymentlists);
        // bank card, card to apply for, footer
        await(() -> ways.getAdapter().getItemCount() == 3);
        // With no pay way selected, pressing pay shows "请选择支付方式", read through dialogToast.
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", dialogToast());

        // Clicking row 0 selects the bank card.
        click(row(ways, 0));
        click(pay.findViewById(R.id.btn_pay));
        Intent pwd = nextStarted(BankPayPwdActivity.class);
        // The amount is passed on in hundredths: "12.50" becomes 12.50 × 100 = "1250".
        assertEquals("1250", pwd.getStringExtra("amount"));
        BankPayPwdActivity bankPwd = open(BankPayPwdActivity.class, pwd);
        // Six digits move on to the SMS screen without a button press.
        type(bankPwd.findViewById(R.id.passwordInputView1), "135790");
        BankPaySmsActivity sms = open(BankPaySmsActivity.class, nextStarted(BankPaySmsActivity.class));
        ((EditText) sms.findViewById(R.id.et_bank_pay_code)).setText(StandInServer.lastSmsCode("13900000005"));
        click(sms.findViewById(R.id.btn_confirm));
        // The paid flag is off, so the payment ends at FuKuanFailActivity.
        nextStarted(FuKuanFailActivity.class);
    }

    @Test
    public void membershipCardIsBoughtThenPays() {
        // A different phone from the first test, and an order amount of "0.00".
        ActivityController<PaymentMethodActivity> order = order("13900000006", "0.00");
        PaymentMethodActivity pay = order.get();
        RecyclerView ways = pay.findViewById(R.id.rv_paymentlists);
        await(() -> ways.getAdapter().getItemCount() == 3);
        // Row 1 is the card still to be applied for; its tv_pay_recharge control starts the
        // purchase.
        click(row(ways, 1).findViewById(R.id.tv_pay_recharge));
        PurchaseCardActivity buy = open(PurchaseCardActivity.class, nextStarted(PurchaseCardActivity.class));
        click(buy.findViewById(R.id.tv_purchase_agreement));
        PayWebActivity agreement = open(PayWebActivity.class, nextStarted(PayWebActivity.class));
        assertEquals("申领协议", ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());
        // The confirm button stays disabled until the agreement checkbox is ticked.
        assertFalse(buy.findViewById(R.id.btn_purchase_confirm).isEnabled());
        ((CheckBox) buy.findViewById(R.id.cb_purchase_card)).setChecked(true);
        click(buy.findViewById(R.id.btn_purchase_confirm));
        // Confirming opens a dialog, whose tv_dialog_confirm button leads on to the password
        // screen.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_confirm));
        Intent forBuyPwd = nextStarted(ApplyCardPwdActivity.class);
        // a password screen left before the answer comes ends its request: nothing crashes
        Throwable[] crash = new Throwable[1];
        // The current handler is saved, so that the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught exception on any thread is stored instead of ending the run. A one-element
        // array is used because the lambda can only capture effectively final variables.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // A separate instance built from the same intent gets a password, which sends its
            // request, and is destroyed straight away.
            ActivityController<ApplyCardPwdActivity> left = Robolectric.buildActivity(ApplyCardPwdActivity.class, forBuyPwd).setup();
            type(left.get().findViewById(R.id.piv_pay_pwd), "000000");
            left.pause().stop().destroy();
            // Waits one second after the destruction so that the answer arrives while the screen
            // is gone.
            long answered = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > answered);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(device);
        }
        // Null means that no thread threw while the destroyed screen's answer came in.
        assertNull(crash[0]);
        // A fresh instance built from the same intent completes the step with the right password.
        ApplyCardPwdActivity buyPwd = open(ApplyCardPwdActivity.class, forBuyPwd);
        type(buyPwd.findViewById(R.id.piv_pay_pwd), "135790");
        Intent smsIntent = nextStarted(ApplyCardPhoneActivity.class);

        // the bank does not pay: the purchase fails
        ApplyCardPhoneActivity sms = open(ApplyCardPhoneActivity.class, smsIntent);
        ((EditText) sms.findViewById(R.id.valid_code_edit)).setText(StandInServer.lastSmsCode("13900000006"));
        click(sms.findViewById(R.id.btn_next));
        // Unpaid, so the purchase ends at PurchaseFailActivity while the SMS screen is still used
        // below.
        nextStarted(PurchaseFailActivity.class);

        // paid: the card is issued
        StandInServer.setPaid(true);
        // A new code is requested on the same screen, this time with the paid flag on.
        click(sms.findViewById(R.id.resent_check_code));
        await(() -> StandInServer.lastSmsCode("13900000006") != null);
        ((EditText) sms.findViewById(R.id.valid_code_edit)).setText(StandInServer.lastSmsCode("13900000006"));
        click(sms.findViewById(R.id.btn_next));
        // Paid, so the card is issued.
        nextStarted(PurchaseSuccessActivity.class);

        // back on the order: the new card pays it with the pay password
        order.pause().resume();
        // Pausing and resuming the order screen makes it reload its list. Row 1 reads "充值" once
        // the user has a card, so both the count and that text are awaited.
        await(() -> ways.getAdapter().getItemCount() == 3 && ((TextView) row(ways, 1).findViewById(R.id.tv_pay_recharge)).getText().toString().equals("充值"));
        // Clicking row 1 selects the new membership card.
        click(row(ways, 1));
        click(pay.findViewById(R.id.btn_pay));
        Intent forPwd = nextStarted(MemberShipPayPwdActivity.class);
        MemberShipPayPwdActivity cardPwd = open(MemberShipPayPwdActivity.class, forPwd);
        type(cardPwd.findViewById(R.id.passwordInputView1), "135790");
        await(cardPwd::isFinishing);
        // Robolectric does not pass results between activities, so the password screen's result
        // code and intent are handed to the order screen by hand. The order screen then starts
        // PaySuccessActivity.
        shadowOf(pay).receiveResult(forPwd, shadowOf(cardPwd).getResultCode(), shadowOf(cardPwd).getResultIntent());
        nextStarted(PaySuccessActivity.class);
    }
}
