/*
 * Wires the bank-card binding screen's views into the activity's fields and routes clicks on the
 * next-step button to onViewClicked. The constructor looks up each required view under a root view
 * and assigns it. unbind later nulls those same fields and detaches the click listener, and it may
 * run only once per binding.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  /**
   * Kept apart from target.nextStep so unbind can still reach the button and clear its listener
   * after the activity's fields are nulled.
   */
  private View nextStepView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * contain these ids.
   */
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
    nextStepView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.et_cardHolder, "field 'etCardHolder'", EditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_idCardNo, "field 'etIdCardNo'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bankCardNo, "field 'etBankCardNo'", EditText.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.nextStep = null;
    target.etCardHolder = null;
    target.etIdCardNo = null;
    target.etBankCardNo = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
