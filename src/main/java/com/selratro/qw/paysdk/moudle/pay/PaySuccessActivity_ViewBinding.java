/*
 * Connects PaySuccessActivity's nine annotated views to its layout by id and sets them back to
 * null on unbind, implementing ButterKnife's Unbinder. The single-argument constructor searches
 * the activity's decor view. The two-argument form accepts any root view that contains all nine
 * ids.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Delegates to the two-argument constructor with the window's decor view, so setContentView must
   * already have run.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Each required lookup fails with an error naming the quoted field if its id is absent from
    // the layout, so the layout must keep every id listed here.
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.lbl_amount = Utils.findRequiredViewAsType(source, R.id.lbl_amount, "field 'lbl_amount'", TextView.class);
    target.lbl_merchantName = Utils.findRequiredViewAsType(source, R.id.lbl_merchantName, "field 'lbl_merchantName'", TextView.class);
    target.lbl_jiaoyi_desc = Utils.findRequiredViewAsType(source, R.id.lbl_jiaoyi_desc, "field 'lbl_jiaoyi_desc'", TextView.class);
    target.lbl_create_time = Utils.findRequiredViewAsType(source, R.id.lbl_create_time, "field 'lbl_create_time'", TextView.class);
    target.ll_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'll_detail_item'", LinearLayout.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Clearing target first means that a second unbind throws here, before it can touch the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.lbl_amount = null;
    target.lbl_merchantName = null;
    target.lbl_jiaoyi_desc = null;
    target.lbl_create_time = null;
    target.ll_detail_item = null;
    target.qrCode = null;
  }
}
