/*
 * Looks up BankRemoveActivity's toolbar, title and password input views by id from a source view
 * and assigns them to its fields. It clears them on unbind. Each lookup fails with the quoted
 * field description if the view is missing or of the wrong type.
 */
package com.selratro.qw.paysdk.moudle.bankcard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.PasswordInputView;

public class BankRemoveActivity_ViewBinding implements Unbinder {
  private BankRemoveActivity target;

  public BankRemoveActivity_ViewBinding(BankRemoveActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BankRemoveActivity_ViewBinding(BankRemoveActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pivRemoveCard = Utils.findRequiredViewAsType(source, R.id.piv_remove_card, "field 'pivRemoveCard'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    BankRemoveActivity target = this.target;
    // Binding can be undone only once, because the first unbind nulls target and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.pivRemoveCard = null;
  }
}
