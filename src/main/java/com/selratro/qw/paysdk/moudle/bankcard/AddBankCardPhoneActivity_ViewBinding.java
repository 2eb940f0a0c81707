/*
 * Connects AddBankCardPhoneActivity's nine view fields to views found by id under a root view, and
 * sets them all back to null on unbind.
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

public class AddBankCardPhoneActivity_ViewBinding implements Unbinder {
  private AddBankCardPhoneActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view.
   */
  public AddBankCardPhoneActivity_ViewBinding(AddBankCardPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one by one, so a failing lookup stops before the later fields are set.
   */
  public AddBankCardPhoneActivity_ViewBinding(AddBankCardPhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails immediately, and the
    // quoted text names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bankCardNo, "field 'tvBankCardNo'", TextView.class);
    target.tvIssuingBank = Utils.findRequiredViewAsType(source, R.id.tv_issuingBank, "field 'tvIssuingBank'", TextView.class);
    target.tvCardHolder = Utils.findRequiredViewAsType(source, R.id.tv_cardHolder, "field 'tvCardHolder'", TextView.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_idCardNo, "field 'tvIdCardNo'", TextView.class);
    // tvPhone is bound like the others, even though the activity never sets its text.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  public void unbind() {
    AddBankCardPhoneActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tvBankCardNo = null;
    target.tvIssuingBank = null;
    target.tvCardHolder = null;
    target.tvIdCardNo = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.nextStep = null;
  }
}
