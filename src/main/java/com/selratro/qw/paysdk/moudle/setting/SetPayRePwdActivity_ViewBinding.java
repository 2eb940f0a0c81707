/*
 * ButterKnife binding for SetPayRePwdActivity that fills its toolbar, title and password input
 * fields by id from the source view; the one-argument constructor takes that view from the
 * window's decor view. The input is looked up under piv_reset_pwd but stored in pivSetPwd.
 * unbind() nulls the three fields and throws IllegalStateException if called again.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class SetPayRePwdActivity_ViewBinding implements Unbinder {
    private SetPayRePwdActivity target;

    public SetPayRePwdActivity_ViewBinding(SetPayRePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPayRePwdActivity_ViewBinding(SetPayRePwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.pivSetPwd = Utils.findRequiredViewAsType(source, R.id.piv_reset_pwd, "field 'pivSetPwd'", PasswordInputView.class);
    }

    @Override
    public void unbind() {
        SetPayRePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.pivSetPwd = null;
    }
}
