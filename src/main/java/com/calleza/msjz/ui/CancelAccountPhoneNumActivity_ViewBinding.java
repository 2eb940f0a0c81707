/*
 * Connects CancelAccountPhoneNumActivity's fields to the views in a given view tree and sends
 * clicks on the next and resend buttons to its onViewClicked. The constructor looks up each view
 * by id and throws, naming the field, if a view is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind nulls the activity's fields and may
 * run only once.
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

public class CancelAccountPhoneNumActivity_ViewBinding implements Unbinder {
  private CancelAccountPhoneNumActivity target;

  /**
   * Held only so unbind can remove the click listener again.
   */
  private View viewResendSms;

  private View viewNext;

  public CancelAccountPhoneNumActivity_ViewBinding(final CancelAccountPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives right after the first one, so a
    // double tap leads to a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_sms, "field 'tvResendSms' and method 'onViewClicked'");
    target.tvResendSms = Utils.castView(view, R.id.tv_resend_sms, "field 'tvResendSms'", TextView.class);
    viewResendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; only the next and resend views react to clicks.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelAccountPhoneNumActivity target = this.target;
    // Because target is nulled first, a second unbind throws here instead of touching an activity
    // whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMessageCode = null;
    target.tvNext = null;
    target.tvResendSms = null;
    target.tv_tip = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewResendSms.setOnClickListener(null);
    viewResendSms = null;
  }
}
