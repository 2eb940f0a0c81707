/*
 * Wires AccountAndSecurityActivity's views for ButterKnife: the constructor fills the toolbar
 * field and routes clicks on both list items to onViewClicked, and unbind undoes those steps.
 */
package com.calleza.msjz.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  /**
   * The item views are kept so unbind can detach their listeners.
   */
  private View viewChangePwd;

  private View viewCancelAccount;

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent; the quoted text names the field or
    // method in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.item_change_pwd, "method 'onViewClicked'");
    viewChangePwd = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cancel_account, "method 'onViewClicked'");
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second unbind throws; clearing target first makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
  }
}
