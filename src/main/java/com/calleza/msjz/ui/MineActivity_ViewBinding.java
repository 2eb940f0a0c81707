/*
 * Wires MineActivity's layout to its fields and click handlers. The constructor finds each
 * required view in source and stores the toolbar, account button, uid, count and logout views in
 * the target's fields. It attaches debouncing click listeners that call the matching handler
 * methods. It keeps its own reference to each clicked view so unbind() can detach the listeners
 * later. unbind() works once: it nulls the target's fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so a null value here means the bindings were already released.
   */
  private MineActivity target;

  /**
   * Each clickable view is held here because the item rows have no field on the target through
   * which unbind() could reach them.
   */
  private View btnAcctView;

  private View btnLogoutView;

  private View itemModifyView;

  private View itemAboutView;

  private View itemHelpView;

  private View itemUpdateView;

  private View itemPayView;

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click listener.
    View view;
    // Throws if the id is missing or the view has the wrong type, with the quoted description
    // naming the field, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_acct, "field 'mBtnAcct' and method 'clickBtnAcct'");
    target.mBtnAcct = Utils.castView(view, R.id.btn_acct, "field 'mBtnAcct'", TextView.class);
    btnAcctView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAcct();
      }
    });
    target.mTextUid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'mTextUid'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'clickBtnLogout'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLogout();
      }
    });
    // The item rows have only a click handler and no field, so they are found by id without a
    // cast.
    view = Utils.findRequiredView(source, R.id.item_modify, "method 'clickItemModify'");
    itemModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'clickItemAbout'");
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_help, "method 'clickItemHelp'");
    itemHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update, "method 'clickItemUpdate'");
    itemUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pay, "method 'clickPay'");
    itemPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBtnAcct = null;
    target.mTextUid = null;
    target.mTextCount = null;
    target.mBtnLogout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the target.
    btnAcctView.setOnClickListener(null);
    btnAcctView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    itemModifyView.setOnClickListener(null);
    itemModifyView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    itemHelpView.setOnClickListener(null);
    itemHelpView = null;
    itemUpdateView.setOnClickListener(null);
    itemUpdateView = null;
    itemPayView.setOnClickListener(null);
    itemPayView = null;
  }
}
