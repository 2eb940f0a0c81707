/*
 * Takes one user through binding a bank card in BindBankCardActivity, AddBankCardPhoneActivity and
 * AddBankCardConfirmActivity, then checks the card list and removes a card. Each next screen is
 * taken from nextStarted and opened with open, so the steps depend on running in this order. The
 * SMS code for PHONE is read from StandInServer. PayTestSupport helpers set the pay password and
 * bind a second card before BankCardListActivity is built. The list is awaited at three items,
 * then at two after the removal result is delivered.
 */
package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.nextStarted;
import static com.selratro.qw.paysdk.PayTestSupport.ID_CARD;
import static com.selratro.qw.paysdk.PayTestSupport.bindCard;
import static com.selratro.qw.paysdk.PayTestSupport.click;
import static com.selratro.qw.paysdk.PayTestSupport.open;
import static com.selratro.qw.paysdk.PayTestSupport.openPayMain;
import static com.selratro.qw.paysdk.PayTestSupport.setPayPwd;
import static com.selratro.qw.paysdk.PayTestSupport.signIn;
import static com.selratro.qw.paysdk.PayTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratro.qw.paysdk.moudle.bankcard.AddBankCardConfirmActivity;
import com.selratro.qw.paysdk.moudle.bankcard.AddBankCardPhoneActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BankCardListActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BankRemoveActivity;
import com.selratro.qw.paysdk.moudle.bankcard.BindBankCardActivity;
import com.selratro.qw.paysdk.moudle.setting.SetPayPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Bank cards are bound (card check, bank SMS, add), listed, and all but the default one
 * removed with the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * No other test in this document uses this number, so data kept per phone does not mix between
     * tests.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void cardIsBoundListedAndRemoved() {
        Application app = signIn(PHONE);
        BindBankCardActivity bind = open(BindBankCardActivity.class, openPayMain(app, PHONE));
        ((EditText) bind.findViewById(R.id.et_cardHolder)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_idCardNo)).setText(ID_CARD);
        EditText cardNo = bind.findViewById(R.id.et_bankCardNo);
        // This number is rejected with the valid_cardno_invalid toast. The one below, which
        // differs only in its last digit, passes the check.
        cardNo.setText("6217000000000000013");
        click(bind.findViewById(R.id.next_step));
        assertEquals(app.getString(R.string.valid_cardno_invalid), ShadowToast.getTextOfLatestToast());

        cardNo.setText("6217000000000000012");
        click(bind.findViewById(R.id.next_step));
        // The intent that nextStarted returns for the phone step is handed to open, which brings
        // up that screen.
        AddBankCardPhoneActivity phone = open(AddBankCardPhoneActivity.class, nextStarted(AddBankCardPhoneActivity.class));
        ((EditText) phone.findViewById(R.id.et_phone)).setText(PHONE);
        click(phone.findViewById(R.id.next_step));
        AddBankCardConfirmActivity confirm = open(AddBankCardConfirmActivity.class, nextStarted(AddBankCardConfirmActivity.class));
        ((EditText) confirm.findViewById(R.id.check_code)).setText(StandInServer.lastSmsCode(PHONE));
        // Confirms with the latest SMS code that StandInServer holds for PHONE.
        click(confirm.findViewById(R.id.next_step));
        // no pay password yet: the user is asked to set one
        nextStarted(SetPayPwdActivity.class);

        // The same password is typed later, when the card is removed.
        setPayPwd("135790");
        // Binds a second card; after this the list is awaited at three entries.
        bindCard(PHONE, "6217000000000000020");
        ActivityController<BankCardListActivity> list = Robolectric.buildActivity(BankCardListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_banklist);
        // The adapter fills asynchronously, so the count is polled rather than read once.
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Robolectric does not lay out views by itself. Measuring and laying out the list at
        // 1080x2000 creates the view holders that findViewHolderForAdapterPosition needs.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        TextView num = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_num);
        // Position 0 is the first card bound, 6217000000000000012, shown only by its last four
        // digits: "**** **** **** 0012".
        assertEquals("**** **** **** 0012", num.getText().toString());

        // the default card can't be removed; the second one asks for the pay password
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Chooses the first entry of the dialog that the long click opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The removal screen was started for a result, and its intent is kept to answer that
        // request.
        Intent forRemove = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        BankRemoveActivity remove = open(BankRemoveActivity.class, forRemove);
        type(remove.findViewById(R.id.piv_remove_card), "135790");
        await(remove::isFinishing);
        // The removal screen finishes with RESULT_OK once the right password is typed.
        assertEquals(Activity.RESULT_OK, shadowOf(remove).getResultCode());
        // Robolectric does not pass results between activities, so the test hands RESULT_OK to the
        // list itself. The list then reloads and shows two items.
        shadowOf(list.get()).receiveResult(forRemove, Activity.RESULT_OK, null);
        await(() -> rv.getAdapter().getItemCount() == 2);
    }
}
