/*
 * Fills the six view fields of BankPaySmsActivity by resource id and clears them again in unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set. findRequiredViewAsType throws if an id is missing or the view has a different type.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class BankPaySmsActivity_ViewBinding implements Unbinder {
  private BankPaySmsActivity target;

  public BankPaySmsActivity_ViewBinding(BankPaySmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankPaySmsActivity_ViewBinding(BankPaySmsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.et_bank_pay_code = Utils.findRequiredViewAsType(source, R.id.et_bank_pay_code, "field 'et_bank_pay_code'", EditText.class);
    target.tv_bank_pay_resend = Utils.findRequiredViewAsType(source, R.id.tv_bank_pay_resend, "field 'tv_bank_pay_resend'", TextView.class);
    target.tv_bank_pay_phone = Utils.findRequiredViewAsType(source, R.id.tv_bank_pay_phone, "field 'tv_bank_pay_phone'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    BankPaySmsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.et_bank_pay_code = null;
    target.tv_bank_pay_resend = null;
    target.tv_bank_pay_phone = null;
    target.btn_confirm = null;
  }
}
