/*
 * Binds PaypwdActivity's toolbar views and wires the change and reset rows to onViewClicked
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. The row views
 * are kept in fields only so unbind can remove their listeners, which cuts the link from the views
 * back to the activity.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PaypwdActivity_ViewBinding implements Unbinder {
    private PaypwdActivity target;

    public PaypwdActivity_ViewBinding(PaypwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaypwdActivity_ViewBinding(final PaypwdActivity paypwdActivity, View source) {
        this.target = paypwdActivity;
        paypwdActivity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        paypwdActivity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // findRequiredView takes no type because the row is used only as a click source. The
        // description names the method it serves, for the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_change_pay_pwd, "method 'onViewClicked'");
        changePayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paypwdActivity.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_reset_pay_pwd, "method 'onViewClicked'");
        resetPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paypwdActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PaypwdActivity paypwdActivity = this.target;
        // Checking target here is the same as checking the local copy taken just above; a repeat
        // call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        paypwdActivity.mToolbar = null;
        paypwdActivity.toolbarTitle = null;
        // Listeners are removed before the fields are nulled, since the views can be reached only
        // through these fields.
        changePayPwdView.setOnClickListener(null);
        changePayPwdView = null;
        resetPayPwdView.setOnClickListener(null);
        resetPayPwdView = null;
    }

    private View changePayPwdView;
    private View resetPayPwdView;
}
