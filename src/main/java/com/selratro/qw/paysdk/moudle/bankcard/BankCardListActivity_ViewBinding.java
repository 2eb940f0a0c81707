/*
 * Looks up BankCardListActivity's toolbar, list and title views by id from a source view and
 * assigns them to its fields. It clears them again on unbind. Each lookup fails with the quoted
 * field description if the view is missing or of the wrong type.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvBanklist = Utils.findRequiredViewAsType(source, R.id.rv_banklist, "field 'rvBanklist'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // Binding can be undone only once, because the first unbind nulls target and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvBanklist = null;
    target.toolbarTitle = null;
  }
}
