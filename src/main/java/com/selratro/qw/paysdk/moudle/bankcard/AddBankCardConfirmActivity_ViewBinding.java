/*
 * Connects AddBankCardConfirmActivity's six view fields to views found by id under a root view,
 * and sets them all back to null on unbind.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class AddBankCardConfirmActivity_ViewBinding implements Unbinder {
  private AddBankCardConfirmActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AddBankCardConfirmActivity_ViewBinding(AddBankCardConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardConfirmActivity_ViewBinding(AddBankCardConfirmActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails at once, and the quoted text
    // names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.urPhoneNo = Utils.findRequiredViewAsType(source, R.id.ur_phone_no, "field 'urPhoneNo'", TextView.class);
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
    target.resentCheckCode = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resentCheckCode'", Button.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  public void unbind() {
    AddBankCardConfirmActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.urPhoneNo = null;
    target.checkCode = null;
    target.resentCheckCode = null;
    target.nextStep = null;
  }
}
