/*
 * Looks up the seven views used by ApplyCardPwdActivity, among them the PasswordInputView and the
 * amount and account labels, and assigns them to the activity's fields; unbind nulls the same
 * fields again. The views must already be in the activity's layout when the constructor runs,
 * because every field is required.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class ApplyCardPwdActivity_ViewBinding implements Unbinder {
  private ApplyCardPwdActivity target;

  public ApplyCardPwdActivity_ViewBinding(ApplyCardPwdActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have happened before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCardPwdActivity_ViewBinding(ApplyCardPwdActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the stated class, otherwise Utils.findRequiredViewAsType
    // throws with a message naming the field, for example field 'passwordInputView' for a wrong
    // type at piv_pay_pwd.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_pay_pwd_real = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_real, "field 'tv_pay_pwd_real'", TextView.class);
    target.forget_pwd_link = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_forget, "field 'forget_pwd_link'", TextView.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.piv_pay_pwd, "field 'passwordInputView'", PasswordInputView.class);
    target.tv_pay_pwd_from = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_from, "field 'tv_pay_pwd_from'", TextView.class);
    target.tv_pay_pwd_to = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_to, "field 'tv_pay_pwd_to'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyCardPwdActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws here and never touches
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_pay_pwd_real = null;
    target.forget_pwd_link = null;
    target.passwordInputView = null;
    target.tv_pay_pwd_from = null;
    target.tv_pay_pwd_to = null;
  }
}
