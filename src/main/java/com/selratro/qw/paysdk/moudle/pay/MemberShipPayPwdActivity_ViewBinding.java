/*
 * Connects MemberShipPayPwdActivity's five annotated views to its layout by id and sets them to
 * null again when unbind is called. Unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class MemberShipPayPwdActivity_ViewBinding implements Unbinder {
  private MemberShipPayPwdActivity target;

  /**
   * Searches the activity's decor view, so the content view must be set before binding.
   */
  public MemberShipPayPwdActivity_ViewBinding(MemberShipPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * passwordInputView is looked up by the id passwordInputView1 and cast to the custom
   * PasswordInputView type.
   */
  public MemberShipPayPwdActivity_ViewBinding(MemberShipPayPwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_pwd_name = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tv_pwd_name'", TextView.class);
    target.tv_pwd_money = Utils.findRequiredViewAsType(source, R.id.tv_pwd_money, "field 'tv_pwd_money'", TextView.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    MemberShipPayPwdActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_pwd_name = null;
    target.tv_pwd_money = null;
    target.passwordInputView = null;
  }
}
