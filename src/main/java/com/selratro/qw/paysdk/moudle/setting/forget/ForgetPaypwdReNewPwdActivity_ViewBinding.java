/*
 * Binds the toolbar, title and password input of ForgetPaypwdReNewPwdActivity to their layout
 * views, and nulls those fields when unbind is called.
 */
package com.selratro.qw.paysdk.moudle.setting.forget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class ForgetPaypwdReNewPwdActivity_ViewBinding implements Unbinder {
    private ForgetPaypwdReNewPwdActivity target;

    public ForgetPaypwdReNewPwdActivity_ViewBinding(ForgetPaypwdReNewPwdActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPaypwdReNewPwdActivity_ViewBinding(ForgetPaypwdReNewPwdActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
    }

    @Override
    public void unbind() {
        ForgetPaypwdReNewPwdActivity target = this.target;
        // Calling unbind twice throws here, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.passwordInputView = null;
    }
}
