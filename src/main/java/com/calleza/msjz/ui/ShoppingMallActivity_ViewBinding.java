/*
 * Looks up the five views that ShoppingMallActivity marks with BindView in the given root view and
 * assigns them to its fields, then nulls them all on unbind. Each lookup is required, so a missing
 * id or a wrong view type fails during construction with the quoted field name in the message.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_shoppingmall = Utils.findRequiredViewAsType(source, R.id.rv_shoppingmall, "field 'rv_shoppingmall'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivity target = this.target;
    // Unbind may run only once; the target is cleared first, so a repeated call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_shoppingmall = null;
    target.ll_no_data = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
  }
}
