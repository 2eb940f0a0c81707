/*
 * ButterKnife binding for ForgetPayPwdCheckCodeActivity: the two-argument constructor finds six
 * views by id (toolbar, title, resend and next buttons, phone label and code input) in the source
 * view and stores them in the activity's fields. The one-argument form uses the window's decor
 * view, so the content view must already be set. unbind() releases the target and nulls the same
 * six fields.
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

public class ForgetPayPwdCheckCodeActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdCheckCodeActivity target;

    public ForgetPayPwdCheckCodeActivity_ViewBinding(ForgetPayPwdCheckCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPayPwdCheckCodeActivity_ViewBinding(ForgetPayPwdCheckCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or has the wrong type, and the quoted field
        // name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.resent_check_code = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resent_check_code'", Button.class);
        target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
        target.ur_phone_no = Utils.findRequiredViewAsType(source, R.id.ur_phone_no, "field 'ur_phone_no'", TextView.class);
        target.valid_code_edit = Utils.findRequiredViewAsType(source, R.id.valid_code_edit, "field 'valid_code_edit'", EditText.class);
    }

    @Override
    public void unbind() {
        ForgetPayPwdCheckCodeActivity target = this.target;
        // A repeated unbind() throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.resent_check_code = null;
        target.next_step = null;
        target.ur_phone_no = null;
        target.valid_code_edit = null;
    }
}
