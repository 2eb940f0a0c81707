/*
 * Lists payment modes as bank rows using item_withdraw_bank, each showing the product name and a
 * Glide-loaded icon. getView reuses recycled rows through a ViewHolder kept in the view's tag. The
 * list can be null, in which case the adapter reports no rows.
 */
package com.selratro.qw.paysdk.adapter;

import android.content.Context;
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

import java.util.List;

public class RechargeBankAdapter extends BaseAdapter {
  private Context context;
  /**
   * This field is public and held by reference, so code outside the adapter can replace or change
   * it. Changes appear once the list is redrawn.
   */
  public List<PayMode> payModes;
  private LayoutInflater mInflater;

  public RechargeBankAdapter(Context context, List<PayMode> payModes) {
    this.context = context;
    this.mInflater = LayoutInflater.from(context);
    this.payModes = payModes;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so getItem and getView are not called for it.
    return payModes != null ? payModes.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return payModes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // A new row is inflated only when there is no view to recycle. Otherwise the cached holder
    // comes from the tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_withdraw_bank, null);
      holder.tv_hy = (TextView) convertView
        .findViewById(R.id.tv_hy);
      holder.iv_bank_icon = (ImageView) convertView
        .findViewById(R.id.iv_bank_icon);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    PayMode payMode = payModes.get(position);
    holder.tv_hy.setText(payMode.getOutPrdtName());
    // The image URL is the ServerSetting.url result for the picture base followed by the mode's
    // image path. No placeholder is set, so a recycled row can show its old icon until the new one
    // loads.
    Glide.with(context).load(com.selratro.virtualcard.http.ServerSetting.url(BuildConfig.URL_PIC) + payMode.getImg()).into(holder.iv_bank_icon);
    return convertView;
  }

  public final class ViewHolder {
    public TextView tv_hy;
    public ImageView iv_bank_icon;
  }
}
