package com.selratro.qw.paysdk;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.seUser;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.qw.paysdk.http.request.bank.BankAddRequest;
import com.selratro.qw.paysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.paysdk.http.request.bank.BankVerifyRequest;
import com.selratro.qw.paysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplyConfirmRequest;
import com.selratro.qw.paysdk.http.request.cardapply.CardApplySmsRequest;
import com.selratro.qw.paysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.paysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.paysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.paysdk.http.response.cardapply.CardApplySmsResponse;
import com.selratro.qw.paysdk.http.response.bank.BankAddResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.IUserService;
import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * What the host app does before it opens the pay SDK (HomeActivity: SDKInstance init and user
 * load; SettingActivity: SEHttpUtil.context), and small helpers to drive its screens.
 */
final class PayTestSupport {
    static final String ID_CARD = "11010519491231002X";

    private PayTestSupport() {
    }

    /** Starts the stand-in backend, brings up the SE of a new app user and hands the SDK its context. */
    static Application signIn(String phone) {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SEHttpUtil.context = app;
        seUser(phone);
        return app;
    }

    /** Opens the pay main screen (it registers the user at the pay service) and returns where it led. */
    static Intent openPayMain(Application app, String phone) {
        Intent intent = new Intent(app, PayMainActivity.class).putExtra("phone", phone).putExtra("cuserId", "c" + phone);
        Robolectric.buildActivity(PayMainActivity.class, intent).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A bank card bound through the pay service's own calls, as the bind screens make them. */
    static void bindCard(String phone, String cardNo) {
        IBankService bank = IBankService.INSTANCE;
        bank.bankVerify(new BankVerifyRequest().setCardHolder("张三").setCardId(cardNo).setIdCardNo(ID_CARD)).blockingFirst();
        String orderId = bank.bankMobile(new BankMobileRequest().setCardHolder("张三").setCardId(cardNo)
                .setIdCardNo(ID_CARD).setMobile(phone).setIsBind("0")).blockingFirst().getMessage().getOrderId();
        BankAddResponse added = bank.bankAdd(new BankAddRequest().setCardHolder("张三").setCardId(cardNo).setIdCardNo(ID_CARD)
                .setOrderId(orderId).setMobile(phone).setSmsCode(StandInServer.lastSmsCode(phone)).setIsBind("0")).blockingFirst();
        assertTrue(added.getHead().getRetInfo(), added.getHead().isSuccessful());
    }

    /** The pay password set through IUserService.setPayPwd, as SetPayRePwdActivity sends it. */
    static void setPayPwd(String pwd) {
        assertTrue(IUserService.INSTANCE.setPayPwd(new SetPayPwdRequest().setPayPwd(CommonUtils.encryptPwd(pwd)))
                .blockingFirst().getHead().isSuccessful());
    }

    /** A membership card bought through the pay service's own calls, with the bank paying. */
    static void buyCard(String phone, String pwd) {
        IBankService bank = IBankService.INSTANCE;
        String pass = IUserService.INSTANCE.validPayPwd(new VerifyPayPwdRequest().setPayPwd(CommonUtils.encryptPwd(pwd)))
                .blockingFirst().getMessage().getPayPwdPassToken();
        PurchasePayModeResponse modes = bank.purchasePayMode(new PurchasePayModeRequest().setType("0")).blockingFirst();
        CardApplySmsResponse order = bank.cardApplySms(new CardApplySmsRequest().setContractId(modes.getMessage().getSoftCardList().get(0).getContractId())
                .setOutNumber("0").setPayPwdPassToken(pass).setRechargeToken(modes.getMessage().getRechargeToken())).blockingFirst();
        StandInServer.setPaid(true);
        try {
            assertTrue(bank.cardApplyConfirm(new CardApplyConfirmRequest().setOrderId(order.getMessage().getOrderId())
                    .setToken(order.getMessage().getToken()).setPayPwdPassToken(pass).setSmsCode(StandInServer.lastSmsCode(phone)))
                    .blockingFirst().getHead().isSuccessful());
        } finally {
            StandInServer.setPaid(false);
        }
    }

    /** Opens the screen an intent names. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a view; the looper then runs what the tap posted (ButterKnife re-arms its listeners that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text as a keyboard does: into the field's own text. */
    static void type(EditText field, String text) {
        field.getText().append(text);
    }

    /** The text of the SDK's toast dialog (ToastUtil.showLong). */
    static String dialogToast() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }
}
