/*
 * Assigns PayMainActivity's bound view fields from a given root view, and routes clicks on the
 * three rows to onViewClicked. Each row gets a debouncing listener, and the row views are kept in
 * fields so that unbind can remove those listeners later. unbind clears the target first, which
 * makes a second call fail.
 */
package com.selratro.qw.paysdk.moudle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PayMainActivity_ViewBinding implements Unbinder {
  private PayMainActivity target;

  private View membershipCardView;

  private View payPwdView;

  private View bankCardView;

  /**
   * When the activity itself is bound, the window's decor view is used as the root for the
   * lookups.
   */
  public PayMainActivity_ViewBinding(PayMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMainActivity_ViewBinding(final PayMainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_membership_card, "field 'rlMembershipCard' and method 'onViewClicked'");
    target.rlMembershipCard = Utils.castView(view, R.id.rl_membership_card, "field 'rlMembershipCard'", RelativeLayout.class);
    membershipCardView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "field 'rlPayPwd' and method 'onViewClicked'");
    target.rlPayPwd = Utils.castView(view, R.id.rl_pay_pwd, "field 'rlPayPwd'", RelativeLayout.class);
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayMainActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.rlMembershipCard = null;
    target.rlPayPwd = null;
    target.rlBankCard = null;

    // Removing the listeners means the retained views no longer reference the activity through
    // their click handlers.
    membershipCardView.setOnClickListener(null);
    membershipCardView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
  }
}
