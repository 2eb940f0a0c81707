/*
 * Connects FuKuanSuccessActivity's annotated view fields to the views in its layout and
 * disconnects them, implementing ButterKnife's Unbinder. The constructor fills every field by id,
 * and unbind sets each one back to null. A second call to unbind throws an IllegalStateException
 * because the stored target is cleared on the first call.
 */
package com.selratro.qw.paysdk.moudle.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.paysdk.R;

public class FuKuanSuccessActivity_ViewBinding implements Unbinder {
  private FuKuanSuccessActivity target;

  /**
   * Uses the activity window's decor view as the root to search, so the layout must already be set
   * before this constructor runs.
   */
  public FuKuanSuccessActivity_ViewBinding(FuKuanSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. The quoted
   * string names the field in the error that ButterKnife's Utils raises when a required view is
   * missing.
   */
  public FuKuanSuccessActivity_ViewBinding(FuKuanSuccessActivity target, View source) {
    this.target = target;

    // These lookups use R ids, while the activity's @BindView annotations use R2 ids, and each
    // pair must name the same view.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.confirm_step, "field 'next_btn'", Button.class);
    target.lbl_amount = Utils.findRequiredViewAsType(source, R.id.lbl_amount, "field 'lbl_amount'", TextView.class);
    target.lbl_merchantName = Utils.findRequiredViewAsType(source, R.id.lbl_merchantName, "field 'lbl_merchantName'", TextView.class);
    target.lbl_jiaoyi_desc = Utils.findRequiredViewAsType(source, R.id.lbl_jiaoyi_desc, "field 'lbl_jiaoyi_desc'", TextView.class);
    target.lbl_create_time = Utils.findRequiredViewAsType(source, R.id.lbl_create_time, "field 'lbl_create_time'", TextView.class);
    target.ll_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'll_detail_item'", LinearLayout.class);
    target.ll_pay_detail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'll_pay_detail'", LinearLayout.class);
    target.tv_result_total = Utils.findRequiredViewAsType(source, R.id.tv_result_total, "field 'tv_result_total'", TextView.class);
    target.tv_result_rebate = Utils.findRequiredViewAsType(source, R.id.tv_result_rebate, "field 'tv_result_rebate'", TextView.class);
    target.ll_result_rebate = Utils.findRequiredViewAsType(source, R.id.ll_result_rebate, "field 'll_result_rebate'", LinearLayout.class);
    target.rl_merchant_name = Utils.findRequiredViewAsType(source, R.id.rl_merchant_name, "field 'rl_merchant_name'", RelativeLayout.class);
    target.tv_offline_info = Utils.findRequiredViewAsType(source, R.id.tv_offline_info, "field 'tv_offline_info'", TextView.class);
  }

  @Override
  public void unbind() {
    FuKuanSuccessActivity target = this.target;
    // Clearing target before nulling the fields makes this method single-use, so any later call
    // fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity stop holding on to its view hierarchy after
    // unbinding.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.lbl_amount = null;
    target.lbl_merchantName = null;
    target.lbl_jiaoyi_desc = null;
    target.lbl_create_time = null;
    target.ll_detail_item = null;
    target.ll_pay_detail = null;
    target.tv_result_total = null;
    target.tv_result_rebate = null;
    target.ll_result_rebate = null;
    target.rl_merchant_name = null;
    target.tv_offline_info = null;
  }
}
