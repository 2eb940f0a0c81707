/*
 * Fills the four view fields of FuKuanFailActivity by resource id, including the text view that
 * shows the failure message, and nulls them again in unbind. The one-argument constructor searches
 * the window's decor view, so the layout must already be set. findRequiredViewAsType throws if an
 * id is missing or the view has a different type.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class FuKuanFailActivity_ViewBinding implements Unbinder {
  private FuKuanFailActivity target;

  public FuKuanFailActivity_ViewBinding(FuKuanFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FuKuanFailActivity_ViewBinding(FuKuanFailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_fail_info = Utils.findRequiredViewAsType(source, R.id.tv_fail_info, "field 'tv_fail_info'", TextView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
  }

  @Override
  public void unbind() {
    FuKuanFailActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_fail_info = null;
    target.next_step = null;
  }
}
