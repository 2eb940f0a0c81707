/*
 * Fills the RechargePhoneActivity view fields from the layout and clears them again. Each field is
 * looked up by its resource id and cast to its declared type. unbind nulls every field and can run
 * only once.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class RechargePhoneActivity_ViewBinding implements Unbinder {
  private RechargePhoneActivity target;

  public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target) {
    // With no explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target, View source) {
    this.target = target;

    // The quoted field name labels the error raised if the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next_btn'", Button.class);
    target.valid_code_edit = Utils.findRequiredViewAsType(source, R.id.valid_code_edit, "field 'valid_code_edit'", EditText.class);
    target.resent_check_code = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resent_check_code'", Button.class);
  }

  @Override
  public void unbind() {
    RechargePhoneActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding is a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.valid_code_edit = null;
    target.resent_check_code = null;
  }
}
