/*
 * Shows membership cards in a RecyclerView from item_membership_card, one row per MemberShipCard.
 * Each row shows the brand name and, when the card has detail entries, the first entry's balance
 * with the number part enlarged. The row's recharge button opens RechargeActivity for that card,
 * passing its card id and brand name as extras.
 */
package com.selratro.qw.paysdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.paysdk.entity.MemberShipCard;
import com.selratro.qw.paysdk.moudle.recharge.RechargeActivity;
import com.selratro.qw.paysdk.utils.CommonUtils;

import java.util.List;

/**
 * Depict：会员卡 adapter
 */

public class MemberShipCardAdapter extends AbsRecyclerViewAdapter {

  private List<MemberShipCard> memberShipCards;
  private OnSetClickListener setClickListener;
private Context context;
  public MemberShipCardAdapter(Context context,RecyclerView rv, List<MemberShipCard> bankCards) {
    super(rv);
    this.context=context;
    this.memberShipCards = bankCards;

  }

  @Override
  public int getItemCount() {
    return memberShipCards.size();
  }

  public void setOnSetClickListener(OnSetClickListener setClickListener) {
    this.setClickListener = setClickListener;
  }

  @Override
  public void onBindViewHolder(ClickableViewHolder holder, final int position) {
    if (holder instanceof ItemViewHolder)
    {
      ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
      final MemberShipCard memberShipCard=memberShipCards.get(position);
      itemViewHolder.tv_membership_card_name.setText(memberShipCard.getBrandName());
      // Only the first detail entry's balance is shown. A null or empty detail list clears the
      // text so a recycled row does not keep another card's balance.
      if(memberShipCard.getCardDetailList()!=null&&memberShipCard.getCardDetailList().size()!=0)
      {
        String balance="余额："+ CommonUtils.formatMoney(memberShipCard.getCardDetailList().get(0).getBalance());
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(balance);
        // The span starts after the three-character 余额： label and stops three characters before
        // the end. For example, if formatMoney returned 1234.56, the text has 10 characters, the
        // span covers indices 3 to 7, and 1234 is shown 1.5 times larger while .56 keeps the
        // normal size.
        sp.setSpan(new RelativeSizeSpan(1.5f), 3, balance.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第2个参数表示开始位置(从0开始的)，第三个参数表示结束位置
        itemViewHolder.tv_membership_card_yue.setText(sp);

      }
      else
      {
        itemViewHolder.tv_membership_card_yue.setText("");
      }
      // The listener captures this row's card, so the intent carries its id under "cardId" and its
      // brand name under "toAccountName". The adapter's own context is used to start the activity.
      itemViewHolder.tv_membership_card_recharge.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent=new Intent(context, RechargeActivity.class);
          intent.putExtra("cardId",memberShipCard.getCardId());
          intent.putExtra("toAccountName",memberShipCard.getBrandName());
          context.startActivity(intent);
        }
      });

    }
    super.onBindViewHolder(holder, position);
  }

  @Override
  public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent's context is bound before getContext() is read for the inflater.
    bindContext(parent.getContext());
    return new MemberShipCardAdapter.ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_membership_card, parent, false));
  }

  private class ItemViewHolder extends ClickableViewHolder
  {
    TextView tv_membership_card_name=$(R.id.tv_membership_card_name);
    ImageView iv_menbership_card=$(R.id.iv_menbership_card);
    TextView tv_membership_card_yue=$(R.id.tv_membership_card_yue);
    TextView tv_membership_card_recharge=$(R.id.tv_membership_card_recharge);
    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
  public interface  OnSetClickListener{
    void OnBankSetClick(int postion);
  }
}
