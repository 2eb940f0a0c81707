/*
 * Fills the toolbar, title and next-step button fields of BankPayTimeOutActivity by resource id,
 * and clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set; a missing id or wrong view type makes findRequiredViewAsType throw.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class BankPayTimeOutActivity_ViewBinding implements Unbinder {
  private BankPayTimeOutActivity target;

  public BankPayTimeOutActivity_ViewBinding(BankPayTimeOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankPayTimeOutActivity_ViewBinding(BankPayTimeOutActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
  }

  @Override
  public void unbind() {
    BankPayTimeOutActivity target = this.target;
    // Because target is cleared first, calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_step = null;
  }
}
