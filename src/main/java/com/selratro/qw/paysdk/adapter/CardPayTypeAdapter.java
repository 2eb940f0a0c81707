/*
 * Fills a ListView-style list of payment modes from PayMode entries. Each row shows the product
 * name and a Glide-loaded icon, plus a balance line for type "1" entries and a selection mark when
 * the entry is checked. setChecked turns the list into single-choice: it moves the check flag onto
 * one entry and redraws, and getView then shows the mark only on that row.
 */
package com.selratro.qw.paysdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selratro.qw.paysdk.BuildConfig;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.entity.PayMode;
import com.selratro.qw.paysdk.utils.CommonUtils;

import java.util.List;

public class CardPayTypeAdapter extends BaseAdapter {


  private List<PayMode> list;
  private Context context;

  public CardPayTypeAdapter(Context context, List<PayMode> list) {
    this.list = list;
    this.context = context;
  }


  @Override
  public int getCount() {
    return list.size();
  }


  @Override
  public Object getItem(int arg0) {
    return list.get(arg0);
  }

  @Override
  public long getItemId(int arg0) {
    return arg0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup arg2) {

    PayTypeViewHolder viewHolder;
    // When convertView is null, a fresh row is inflated and its views are cached in a
    // PayTypeViewHolder stored as the view's tag. Recycled rows read the holder back from the tag,
    // so every field below has to be set on every call.
    if (convertView == null) {
      viewHolder = new PayTypeViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
      viewHolder.tv_pay_name = (TextView) convertView.findViewById(R.id.tv_pay_name);
      viewHolder.tv_pay_amount = (TextView) convertView.findViewById(R.id.tv_pay_amount);
      viewHolder.iv_pay_typec_img = (ImageView) convertView.findViewById(R.id.iv_pay_typec_img);
      viewHolder.iv_pay_select = (ImageView) convertView.findViewById(R.id.iv_pay_select);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (PayTypeViewHolder) convertView.getTag();
    }

    PayMode payMode = list.get(position);
    viewHolder.tv_pay_name.setText(payMode.getOutPrdtName());
    // Only type "1" shows a balance. If the unit is empty it falls back to 元, so an amount of 12.5
    // with no unit is displayed as 余额, the formatMoney result, then 元.
    if (payMode.getType().equals("1")) {
      String unit = TextUtils.isEmpty(payMode.getUnit()) ? "元" : payMode.getUnit();
      viewHolder.tv_pay_amount.setText("余额" + CommonUtils.formatMoney(payMode.getAmount()) + unit);
      viewHolder.tv_pay_amount.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tv_pay_amount.setVisibility(View.GONE);
    }
    // The placeholder is shown while the image loads, which also replaces the previous row's icon
    // on recycled views.
    Glide.with(context)
      .load(com.selratro.virtualcard.http.ServerSetting.url(BuildConfig.URL_PIC) + payMode.getImg())
      .centerCrop()
      .placeholder(R.drawable.ic_credit_card_blue_s)
      .into(viewHolder.iv_pay_typec_img);
    if (payMode.isCheck()) {
      viewHolder.iv_pay_select.setVisibility(View.VISIBLE);
    } else {
      viewHolder.iv_pay_select.setVisibility(View.GONE);
    }

    return convertView;
  }

  /**
   * Selection is exclusive: every flag is cleared, then the one at position is set. For example,
   * with three modes and setChecked(1), the flags become false, true, false.
   */
  public void setChecked(int position) {
    // An index past the end is ignored, leaving the current selection unchanged.
    if (position >= list.size()) return;
    for (PayMode payMode : list) {
      payMode.setCheck(false);
    }

    list.get(position).setCheck(true);

    // This redraws the visible rows so getView reapplies the selection mark from the updated
    // flags.
    notifyDataSetChanged();
  }

  public class PayTypeViewHolder {
    TextView tv_pay_name;
    TextView tv_pay_amount;
    ImageView iv_pay_typec_img;
    ImageView iv_pay_select;

  }

}
