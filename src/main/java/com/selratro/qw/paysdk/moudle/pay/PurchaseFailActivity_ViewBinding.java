/*
 * Binds PurchaseFailActivity's toolbar, title, reason text and confirm button from the layout into
 * its fields, and clears them again in unbind. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PurchaseFailActivity_ViewBinding implements Unbinder {
    private PurchaseFailActivity target;

    public PurchaseFailActivity_ViewBinding(PurchaseFailActivity target) {
        // Searches from the window's decor view, which covers the whole content set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseFailActivity_ViewBinding(PurchaseFailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tv_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tv_fail_reason'", TextView.class);
        target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    }

    @Override
    public void unbind() {
        PurchaseFailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind throws instead of passing
        // silently.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tv_fail_reason = null;
        target.confirm_btn = null;
    }
}
