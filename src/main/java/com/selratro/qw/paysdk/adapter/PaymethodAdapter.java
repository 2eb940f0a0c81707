/*
 * Shows the payment methods in one RecyclerView that mixes bank cards and membership cards.
 * getItemViewType picks a layout from the card type: "1" gives the bank row and anything else the
 * membership row. onBindViewHolder fills the matching branch, and both row kinds show a checked or
 * unchecked mark. A membership card's action depends on its status: status "1" opens
 * RechargeActivity, while any other status shows a purchase price and hands the tap to
 * OnSetClickListener.
 */
package com.selratro.qw.paysdk.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selratro.qw.paysdk.BuildConfig;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.paysdk.entity.PaymentListQuery;
import com.selratro.qw.paysdk.moudle.recharge.RechargeActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;

import java.util.List;

/**
 * Depict：支付方式
 */

public class PaymethodAdapter extends AbsRecyclerViewAdapter {
  private List<PaymentListQuery> paymentListQueries;
  /**
   * These view-type values are returned by getItemViewType and compared in onCreateViewHolder to
   * choose the row layout.
   */
  private static final int TYPE_PAY_BANK = 1;
  private static final int TYPE_PAY_MEMBERSHIP = 2;
  private OnSetClickListener setClickListener;

  public PaymethodAdapter(RecyclerView rv, List<PaymentListQuery> paymentListQueries) {
    super(rv);
    this.paymentListQueries = paymentListQueries;
  }

  @Override
  public int getItemCount() {
    return paymentListQueries.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Card type "1" means a bank card. Every other value, including an empty string, gets the
    // membership layout.
    String cardType = paymentListQueries.get(position).getCardType();
    if (cardType.equals("1")) {
      return TYPE_PAY_BANK;
    } else {
      return TYPE_PAY_MEMBERSHIP;
    }
  }

  public void setOnSetClickListener(OnSetClickListener setClickListener) {
    this.setClickListener = setClickListener;
  }

  @Override
  public void onBindViewHolder(ClickableViewHolder holder, final int position) {
    if (holder instanceof ItemViewHolder) {
      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      final PaymentListQuery paymentListQuery = paymentListQueries.get(position);
      // The check mark is set before the type branch, so both row kinds reflect isChecked.
      if (paymentListQuery.isChecked()) {
        itemViewHolder.iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_xuanzhong));
      } else {
        itemViewHolder.iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_weixuanzhong));
      }
      // This branch must match getItemViewType, because only the bank layout contains iv_bank_icon
      // and tv_bank_name.
      if (paymentListQuery.getCardType().equals("1")) {
        Glide.with(getContext())
          .load(com.selratro.virtualcard.http.ServerSetting.url(BuildConfig.URL_PIC) + paymentListQuery.getBankImg())
          .centerCrop()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
          .into(itemViewHolder.iv_bank_icon);
        String card = "";
        String cardIdNumber = paymentListQuery.getCardId();
        // Only the last four characters are appended to the brand name. For example, "6222001234"
        // gives "1234". Ids of four characters or fewer add nothing.
        if (cardIdNumber.length() > 4) {
          card = cardIdNumber.substring(cardIdNumber.length() - 4, cardIdNumber.length());
        }
        itemViewHolder.tv_bank_name.setText(paymentListQuery.getCardBrandName() + card);
      } else {
        Glide.with(getContext())
          .load(com.selratro.virtualcard.http.ServerSetting.url(BuildConfig.URL_PIC) + paymentListQuery.getBankImg())
          .centerCrop()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
          .into(itemViewHolder.iv_menbership_icon);
        // Status "1" shows a recharge label, shows the check mark and hides the price. Any other
        // status shows a claim label, hides the check mark and shows the purchase amount followed
        // by 元.
        if (paymentListQuery.getCardStatus().equals("1")) {
          itemViewHolder.tv_pay_recharge.setText("充值");
          itemViewHolder.iv_check.setVisibility(View.VISIBLE);
          itemViewHolder.tv_pay_money.setVisibility(View.GONE);

        } else {
          itemViewHolder.tv_pay_recharge.setText("申领");
          itemViewHolder.iv_check.setVisibility(View.GONE);
          itemViewHolder.tv_pay_money.setVisibility(View.VISIBLE);
          itemViewHolder.tv_pay_money.setText(CommonUtils.formatMoney(paymentListQuery.getPurchaseAmount()) + "元");
        }
        itemViewHolder.tv_cardbrand_name.setText(paymentListQuery.getCardBrandName());
        itemViewHolder.tv_main_title.setText(paymentListQuery.getMainTitle());
        itemViewHolder.tv_sub_title.setText(paymentListQuery.getSubTitle());
        // The balance comes from the first payment entry's currAvailAt and is shown only when
        // that list is non-empty; otherwise the text is cleared.
        if (paymentListQueries.get(position).getPaymentList() != null && paymentListQueries.get(position).getPaymentList().size() != 0) {
          String amount = "余额：" + CommonUtils.formatMoney(paymentListQueries.get(position).getPaymentList().get(0).getCurrAvailAt());
          itemViewHolder.tv_yue.setText(amount);
        } else {
          itemViewHolder.tv_yue.setText("");
        }
        itemViewHolder.tv_pay_recharge.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The status is read from the captured entry at tap time, so the branch matches the
            // label shown when the row was bound.
            if (paymentListQuery.getCardStatus().equals("1")) {
              Intent intent = new Intent(getContext(), RechargeActivity.class);
              intent.putExtra("cardId", paymentListQuery.getCardId());
              intent.putExtra("toAccountName", paymentListQuery.getCardBrandName());
              getContext().startActivity(intent);
            } else {
              // This passes the bound position to the listener set through setOnSetClickListener.
              setClickListener.OnSetClick(position);
            }

          }
        });

      }
    }
    super.onBindViewHolder(holder, position);
  }

  @Override
  public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    bindContext(parent.getContext());
    // One holder class serves both layouts. It declares the views of both, and each bind branch
    // touches only those of the layout chosen here.
    if (viewType == TYPE_PAY_BANK) {
      return new PaymethodAdapter.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_bank_pay, parent, false));
    } else {
      return new PaymethodAdapter.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_membership_pay, parent, false));
    }

  }

  /**
   * Field initializers run right after super(itemView), so views are looked up once per created
   * holder.
   */
  private class ItemViewHolder extends ClickableViewHolder {
    //银行卡
    ImageView iv_bank_icon = $(R.id.iv_bank_icon);
    TextView tv_bank_name = $(R.id.tv_bank_name);
    ImageView iv_check = $(R.id.iv_check);
    //会员卡
    ImageView iv_menbership_icon = $(R.id.iv_menbership_icon);
    TextView tv_cardbrand_name = $(R.id.tv_cardbrand_name);
    TextView tv_main_title = $(R.id.tv_main_title);
    TextView tv_pay_money = $(R.id.tv_pay_money);
    TextView tv_yue = $(R.id.tv_yue);
    TextView tv_sub_title = $(R.id.tv_sub_title);
    TextView tv_pay_recharge = $(R.id.tv_pay_recharge);

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnSetClickListener {
    void OnSetClick(int postion);
  }
}
