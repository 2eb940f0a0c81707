/*
 * Binds PurchaseSuccessActivity's seven views (the toolbar, the title, four result texts and the
 * OK button) by resource id into the activity's fields, and unbind releases them. Lookups match
 * exact id and type under the given root, and the first missing or mistyped view throws, leaving
 * the later fields unset.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PurchaseSuccessActivity_ViewBinding implements Unbinder {
    private PurchaseSuccessActivity target;

    public PurchaseSuccessActivity_ViewBinding(PurchaseSuccessActivity target) {
        // The default root is the window's decor view, so this form fits an activity whose content
        // view is already set.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseSuccessActivity_ViewBinding(PurchaseSuccessActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tv_purchase_money = Utils.findRequiredViewAsType(source, R.id.tv_purchase_money, "field 'tv_purchase_money'", TextView.class);
        target.tv_purchase_in = Utils.findRequiredViewAsType(source, R.id.tv_purchase_in, "field 'tv_purchase_in'", TextView.class);
        target.tv_purchase_out = Utils.findRequiredViewAsType(source, R.id.tv_purchase_out, "field 'tv_purchase_out'", TextView.class);
        target.tv_purchase_prdt = Utils.findRequiredViewAsType(source, R.id.tv_purchase_prdt, "field 'tv_purchase_prdt'", TextView.class);
        target.btn_purchase_ok = Utils.findRequiredViewAsType(source, R.id.btn_purchase_ok, "field 'btn_purchase_ok'", Button.class);
    }

    @Override
    public void unbind() {
        PurchaseSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that calling unbind twice fails fast with the
        // exception above.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tv_purchase_money = null;
        target.tv_purchase_in = null;
        target.tv_purchase_out = null;
        target.tv_purchase_prdt = null;
        target.btn_purchase_ok = null;
    }
}
