/*
 * Lists the user's bank cards in a RecyclerView, one row per BankCard in the supplied list.
 * onCreateViewHolder inflates item_bank_card, and onBindViewHolder fills the row with a
 * Glide-loaded bank icon, the bank name and a masked card number. The row at position 0 is styled
 * as the default card. Every other row offers a set-as-default action that reports its position to
 * an optional OnBankSetClickListener.
 */
package com.selratro.qw.paysdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selratro.qw.paysdk.BuildConfig;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.paysdk.entity.BankCard;
import com.selratro.qw.paysdk.utils.CommonUtils;

import java.util.List;

public class BankCardAdapter extends AbsRecyclerViewAdapter {
  /**
   * The caller's list is kept by reference, so the row count and row data are read from it at bind
   * time.
   */
  private List<BankCard> bankCards;
  private OnBankSetClickListener bankSetClickListener;

  public BankCardAdapter(RecyclerView rv, List<BankCard> bankCards) {
    super(rv);
    this.bankCards = bankCards;
  }

  @Override
  public int getItemCount() {
    return bankCards.size();
  }

  public void setOnBankSetClickListener(OnBankSetClickListener bankSetClickListener) {
    this.bankSetClickListener = bankSetClickListener;
  }

  @Override
  public void onBindViewHolder(ClickableViewHolder holder, final int position) {
    if (holder instanceof ItemViewHolder) {
      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      BankCard bankCard = bankCards.get(position);
      // The image URL is the string returned by ServerSetting.url for the picture base, followed
      // by the card's image path. DiskCacheStrategy.ALL caches both the downloaded data and the
      // decoded image.
      Glide.with(getContext())
        .load(com.selratro.virtualcard.http.ServerSetting.url(BuildConfig.URL_PIC) + bankCard.getBankImg())
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .into(itemViewHolder.ivBankIcon);
      itemViewHolder.tvBankName.setText(bankCard.getBankName());
      String bankNum=bankCard.getCardNum();
      // Only the masked form from CommonUtils.hideCardNo is shown. The raw number stays in the
      // BankCard.
      itemViewHolder.tvBankNum.setText(CommonUtils.hideCardNo(bankNum));
      //默认卡
      if (position == 0) {
        itemViewHolder.tvBankSet.setText("默认卡");
        itemViewHolder.tvBankSet.setOnClickListener(null);
        itemViewHolder.llBankCard.setBackgroundResource(R.drawable.round_bank_red_bg);
      } else {
        itemViewHolder.tvBankSet.setText("设置为默认卡");
        itemViewHolder.llBankCard.setBackgroundResource(R.drawable.round_bank_blue_bg);
        itemViewHolder.tvBankSet.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v) {
            if(bankSetClickListener!=null)
            {
              // This reports the position captured when the row was bound. With no listener set,
              // the tap does nothing.
              bankSetClickListener.OnBankSetClick(position);
            }
          }
        });
      }
    }

    super.onBindViewHolder(holder, position);
  }


  @Override
  public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent's context is bound before getContext() is read for the inflater and later during
    // binding.
    bindContext(parent.getContext());
    return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_bank_card, parent, false));
  }

  /**
   * Field initializers run right after super(itemView), so each view is looked up once per created
   * holder and reused on every rebind.
   */
  private class ItemViewHolder extends ClickableViewHolder {
    ImageView ivBankIcon=$(R.id.iv_bank_icon);
    TextView tvBankName = $(R.id.tv_bank_name);
    TextView tvBankSet = $(R.id.tv_bank_set);
    TextView tvBankNum = $(R.id.tv_bank_num);
    LinearLayout llBankCard=$(R.id.ll_bank_card);

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Callback for the set-as-default tap. The argument is the position of the tapped non-default
   * row.
   */
  public interface  OnBankSetClickListener{
    void OnBankSetClick(int postion);
  }
}
