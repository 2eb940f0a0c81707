/*
 * Lists top-up amount choices in a BaseQuickAdapter using item_recharge_amount. Each ExtInfo's
 * transaction amount is turned into a two-decimal value and formatted with the current unit.
 * Checked entries are drawn with white text on the selected background, others with the app colour
 * on the plain background.
 */
package com.selratro.qw.paysdk.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.entity.ExtInfo;
import com.selratro.qw.paysdk.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Depict：充值金额的adapter
 */

public class ChargeAmountAdapter extends BaseQuickAdapter<ExtInfo, BaseViewHolder> {
  private Context context;
  private String unit;

  public ChargeAmountAdapter(Context context, List<ExtInfo> data) {
    super(R.layout.item_recharge_amount, data);
    this.context = context;
    // The unit starts as "2" and is passed unchanged to CommonUtils.formatMoney until setUnit
    // replaces it.
    this.unit = "2";
  }

  /**
   * This does not refresh the list, so only rows bound afterwards use the new unit.
   */
  public void setUnit(String unit) {
    this.unit = unit;
  }

  @Override
  protected void convert(BaseViewHolder holder, ExtInfo helper) {
    // The amount string is parsed as a BigDecimal and rounded up to two decimals, away from zero.
    // For example, "10.001" becomes "10.01" and "5" becomes "5.00". A non-numeric amount makes the
    // BigDecimal constructor throw.
    holder.setText(R.id.tv_recharge_amount, CommonUtils.formatMoney( new BigDecimal(helper.getTxnAt()).setScale(2, BigDecimal.ROUND_UP).toString(),unit));
    if (helper.isChecked()) {
      holder.setTextColor(R.id.tv_recharge_amount,context.getResources().getColor(R.color.white));
      holder.setBackgroundResource(R.id.tv_recharge_amount,R.drawable.bg_selected_money);
    } else {
      holder.setTextColor(R.id.tv_recharge_amount,context.getResources().getColor(R.color.app_color));
      holder.setBackgroundResource(R.id.tv_recharge_amount,R.drawable.bg_select_money);
    }
  }
}
