/*
 * Binds the toolbar, title, next-step button and the name and ID-number fields of
 * ForgetPayPwdVerifiedActivity to their layout views. unbind nulls them all again. A missing view
 * or a view of the wrong type makes the lookup fail, and the quoted field text names the culprit.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class ForgetPayPwdVerifiedActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdVerifiedActivity target;

    public ForgetPayPwdVerifiedActivity_ViewBinding(ForgetPayPwdVerifiedActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPayPwdVerifiedActivity_ViewBinding(ForgetPayPwdVerifiedActivity target, View source) {
        this.target = target;

        // Each lookup casts to the declared widget type, so changing a widget class in the layout
        // needs a matching change here.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
        target.et_forget_verified_name = Utils.findRequiredViewAsType(source, R.id.et_forget_verified_name, "field 'et_forget_verified_name'", EditText.class);
        target.et_forget_verified_number = Utils.findRequiredViewAsType(source, R.id.et_forget_verified_number, "field 'et_forget_verified_number'", EditText.class);
    }

    @Override
    public void unbind() {
        ForgetPayPwdVerifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind throws instead of repeating
        // the work.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.next_step = null;
        target.et_forget_verified_name = null;
        target.et_forget_verified_number = null;
    }
}
