/*
 * Fills the RechargePwdActivity view fields, including the PasswordInputView, and clears them
 * again. Each field is looked up by its resource id and cast to its declared type. The activity
 * needs these views in initToolBar and initViews. unbind nulls every field it set and throws if
 * bindings were already cleared.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class RechargePwdActivity_ViewBinding implements Unbinder {
  private RechargePwdActivity target;

  public RechargePwdActivity_ViewBinding(RechargePwdActivity target) {
    // Searches the window's decor view when no other root is given, so every id in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargePwdActivity_ViewBinding(RechargePwdActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.amout_lbl = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_amount, "field 'amout_lbl'", TextView.class);
    target.forget_pwd_link = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_forget, "field 'forget_pwd_link'", TextView.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.piv_pay_pwd, "field 'passwordInputView'", PasswordInputView.class);
    target.tv_pay_pwd_from = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_from, "field 'tv_pay_pwd_from'", TextView.class);
    target.tv_pay_pwd_to = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_to, "field 'tv_pay_pwd_to'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargePwdActivity target = this.target;
    // Keeps unbind a one-time call. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.amout_lbl = null;
    target.forget_pwd_link = null;
    target.passwordInputView = null;
    target.tv_pay_pwd_from = null;
    target.tv_pay_pwd_to = null;
  }
}
