/*
 * Looks up five views of an ApplyCardPhoneActivity by id and assigns them to its toolbar, title,
 * next-button, code-input and resend-button fields, then nulls those fields again in unbind. The
 * one-argument constructor searches the activity window's decor view, so it can only run after the
 * activity's content view exists.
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

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class ApplyCardPhoneActivity_ViewBinding implements Unbinder {
  private ApplyCardPhoneActivity target;

  public ApplyCardPhoneActivity_ViewBinding(ApplyCardPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  // Each lookup must find a view with that id and of that class in source; otherwise
  // Utils.findRequiredViewAsType throws, and the message names the field that failed.
  public ApplyCardPhoneActivity_ViewBinding(ApplyCardPhoneActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next_btn'", Button.class);
    target.valid_code_edit = Utils.findRequiredViewAsType(source, R.id.valid_code_edit, "field 'valid_code_edit'", EditText.class);
    target.resent_check_code = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resent_check_code'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyCardPhoneActivity target = this.target;
    // Clearing target first makes any later unbind call throw here rather than touch the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.valid_code_edit = null;
    target.resent_check_code = null;
  }
}
