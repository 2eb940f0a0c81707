/*
 * Connects PhoneCodeCheckActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field after a type check, and attaches debounced click listeners that call
 * clickResnd and clickBtnNext. unbind reverses this by nulling the activity's fields and detaching
 * both listeners, and it may run only once per binding.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class PhoneCodeCheckActivity_ViewBinding implements Unbinder {
  private PhoneCodeCheckActivity target;

  /**
   * Kept so unbind can remove the listener from the same view; viewNext below plays the same role.
   */
  private View viewResendSms;

  private View viewNext;

  public PhoneCodeCheckActivity_ViewBinding(final PhoneCodeCheckActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.runtime.R.id.title, "field 'title'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // One lookup serves both the field and the click method, and the description names both, so a
    // missing id reports every binding that needs it.
    view = Utils.findRequiredView(source, R.id.tv_resend_sms, "field 'tv_resend_sms' and method 'clickResnd'");
    target.tv_resend_sms = Utils.castView(view, R.id.tv_resend_sms, "field 'tv_resend_sms'", TextView.class);
    viewResendSms = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not trigger two
    // resends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'clickBtnNext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNext();
      }
    });
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneCodeCheckActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_tip = null;
    target.tv_resend_sms = null;
    target.tv_next = null;
    target.et_register_code = null;

    // Detaching the listeners lets the views stop referring to the activity after unbind.
    viewResendSms.setOnClickListener(null);
    viewResendSms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
