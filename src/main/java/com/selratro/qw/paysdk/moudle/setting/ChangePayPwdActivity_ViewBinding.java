/*
 * Binds the eight views of ChangePayPwdActivity, including its three PasswordInputView entries,
 * from a root view into the activity's fields, and clears them again in unbind. Those fields stay
 * null until the constructor has run, and unbind may be called only once.
 */
package com.selratro.qw.paysdk.moudle.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
    private ChangePayPwdActivity target;

    /**
     * The single-argument form searches the whole window through its decor view.
     */
    public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity changePayPwdActivity, View source) {
        this.target = changePayPwdActivity;
        changePayPwdActivity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The cast type is PasswordInputView, so the layout must declare that custom view at each
        // of these ids, or the lookup throws.
        changePayPwdActivity.piView = Utils.findRequiredViewAsType(source, R.id.piv_smart_update_pay_pwd, "field 'piView'", PasswordInputView.class);
        changePayPwdActivity.piView1 = Utils.findRequiredViewAsType(source, R.id.piv_smart_update_pay_pwd1, "field 'piView1'", PasswordInputView.class);
        changePayPwdActivity.piView2 = Utils.findRequiredViewAsType(source, R.id.piv_smart_update_pay_pwd2, "field 'piView2'", PasswordInputView.class);
        changePayPwdActivity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_smart_update_pay_pwd_tip, "field 'tvTip'", TextView.class);
        changePayPwdActivity.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_smart_update_pay_pwd_tip2, "field 'tvBottomTip'", TextView.class);
        changePayPwdActivity.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_smart_update_pay_pwd_next, "field 'btnNext'", Button.class);
        changePayPwdActivity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

    }

    @Override
    public void unbind() {
        ChangePayPwdActivity changePayPwdActivity = this.target;
        // Throws on a second call. target is nulled before the fields, so this guard sees the
        // cleared state.
        if (changePayPwdActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        changePayPwdActivity.mToolbar = null;
        changePayPwdActivity.piView = null;
        changePayPwdActivity.piView1 = null;
        changePayPwdActivity.piView2 = null;
        changePayPwdActivity.tvTip = null;
        changePayPwdActivity.tvBottomTip = null;
        changePayPwdActivity.btnNext = null;
        changePayPwdActivity.toolbarTitle = null;
    }
}
