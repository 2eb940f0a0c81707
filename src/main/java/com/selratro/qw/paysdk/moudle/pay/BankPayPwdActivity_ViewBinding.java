/*
 * Binds the payment-password screen's toolbar, title, name and amount labels and the password
 * input to the activity's fields, using the decor view as the root by default. unbind nulls the
 * same five fields and throws IllegalStateException if the binding was already cleared.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class BankPayPwdActivity_ViewBinding implements Unbinder {
  private BankPayPwdActivity target;

  public BankPayPwdActivity_ViewBinding(BankPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankPayPwdActivity_ViewBinding(BankPayPwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_pwd_name = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tv_pwd_name'", TextView.class);
    target.tv_pwd_money = Utils.findRequiredViewAsType(source, R.id.tv_pwd_money, "field 'tv_pwd_money'", TextView.class);
    // Each lookup fails at construction if the layout lacks the id or the view has a different
    // type, so the layout and the activity's fields must stay in step.
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    BankPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_pwd_name = null;
    target.tv_pwd_money = null;
    target.passwordInputView = null;
  }
}
