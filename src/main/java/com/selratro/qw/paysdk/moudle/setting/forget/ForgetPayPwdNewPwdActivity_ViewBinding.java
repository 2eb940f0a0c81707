/*
 * Wires the toolbar, its title text and the password input of ForgetPayPwdNewPwdActivity to their
 * layout views, and clears those references again when unbind is called.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class ForgetPayPwdNewPwdActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdNewPwdActivity target;

    public ForgetPayPwdNewPwdActivity_ViewBinding(ForgetPayPwdNewPwdActivity target) {
        // Looks the views up from the window's decor view, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPayPwdNewPwdActivity_ViewBinding(ForgetPayPwdNewPwdActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
    }

    @Override
    public void unbind() {
        ForgetPayPwdNewPwdActivity target = this.target;
        // A second unbind call fails here rather than nulling fields of a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.passwordInputView = null;
    }
}
