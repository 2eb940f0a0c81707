/*
 * Binds and releases the views of PaymentMethodActivity. The constructor looks up each required
 * view by resource id under a root view and writes it straight into the activity's package-visible
 * fields, and unbind later sets those fields back to null. Binding must happen after the layout is
 * set, because any missing or wrongly typed view makes the lookup throw.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
    private PaymentMethodActivity target;

    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.rvPaymentlists = Utils.findRequiredViewAsType(source, R.id.rv_paymentlists, "field 'rvPaymentlists'", RecyclerView.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    }

    @Override
    public void unbind() {
        PaymentMethodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the null check above and throws.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tv_pay_money = null;
        target.rvPaymentlists = null;
        target.btnPay = null;
    }
}
