/*
 * Assigns each view field of PurchaseCardActivity the view with the matching id, searched under
 * the window's decor view by default or under a given root view. Each lookup goes through
 * findRequiredViewAsType, which fails with the field name in its message when the view is missing
 * or of the wrong type. unbind reverses this by clearing every bound field and the target
 * reference, and a second call throws IllegalStateException.
 */
package com.selratro.qw.paysdk.moudle.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PurchaseCardActivity_ViewBinding implements Unbinder {
  private PurchaseCardActivity target;

  public PurchaseCardActivity_ViewBinding(PurchaseCardActivity target) {
    // Delegates with the decor view as root, so every view of the activity's content is
    // searchable; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseCardActivity_ViewBinding(PurchaseCardActivity target, View source) {
    this.target = target;

    // Assignment order does not matter because each lookup is independent and any missing view
    // stops the binding at that point.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cb_purchase_card = Utils.findRequiredViewAsType(source, R.id.cb_purchase_card, "field 'cb_purchase_card'", CheckBox.class);
    target.iv_purchase_logo = Utils.findRequiredViewAsType(source, R.id.iv_purchase_logo, "field 'iv_purchase_logo'", ImageView.class);
    target.iv_purchase_back = Utils.findRequiredViewAsType(source, R.id.iv_purchase_back, "field 'iv_purchase_back'", ImageView.class);
    target.tv_purchase_name = Utils.findRequiredViewAsType(source, R.id.tv_purchase_name, "field 'tv_purchase_name'", TextView.class);
    target.tv_purchase_main = Utils.findRequiredViewAsType(source, R.id.tv_purchase_main, "field 'tv_purchase_main'", TextView.class);
    target.tv_purchase_sub = Utils.findRequiredViewAsType(source, R.id.tv_purchase_sub, "field 'tv_purchase_sub'", TextView.class);
    target.tv_purchase_money = Utils.findRequiredViewAsType(source, R.id.tv_purchase_money, "field 'tv_purchase_money'", TextView.class);
    target.tv_purchase_agreement = Utils.findRequiredViewAsType(source, R.id.tv_purchase_agreement, "field 'tv_purchase_agreement'", TextView.class);
    target.btn_purchase_confirm = Utils.findRequiredViewAsType(source, R.id.btn_purchase_confirm, "field 'btn_purchase_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    PurchaseCardActivity target = this.target;
    // Guards against double unbinding; target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Clearing the fields lets the view hierarchy be released while the activity object itself may
    // still be referenced.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.cb_purchase_card = null;
    target.iv_purchase_logo = null;
    target.iv_purchase_back = null;
    target.tv_purchase_name = null;
    target.tv_purchase_main = null;
    target.tv_purchase_sub = null;
    target.tv_purchase_money = null;
    target.tv_purchase_agreement = null;
    target.btn_purchase_confirm = null;
  }
}
