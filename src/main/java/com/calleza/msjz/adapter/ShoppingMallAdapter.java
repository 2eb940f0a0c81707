/*
 * Renders shopping malls as rows that show an image and a name. Holder creation inflates the row
 * and stores the image and text views. Binding sets the mall name and starts a Glide load of the
 * mall's image URL into the stored image view, tied to the context kept by the adapter. When a
 * listener is set, binding also forwards a tap and a long press with the row view and the
 * position.
 */
package com.calleza.msjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calleza.msjz.api.response.ShoppingMall;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallAdapter extends RecyclerView.Adapter<ShoppingMallAdapter.ShoppingMallViewHolder> {

    List<ShoppingMall> malls = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Kept only for Glide, which ties each image load to this context's lifecycle.
     */
    private Context context ;

    private OnItemActionListener listener;

    public ShoppingMallAdapter(Context context, List<ShoppingMall> data) {
        this.context = context;
        this.malls = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final ShoppingMallViewHolder holder, final int position) {
        ShoppingMall bean = this.malls.get(position);
        holder.shopName.setText(bean.getMallName());

        // Glide loads in the background. When a recycled holder is bound to another mall, a new
        // load into the same view replaces the pending one, so a row does not end up with the
        // image of another row.
        Glide.with(context)
                .load(bean.getImageUrl())
                .into(holder.shopImage);


        // Handlers are attached only when a listener exists at bind time. Rows bound before
        // setListener stay without handlers until they are rebound.
        if (listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.itemView,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Consumes the long press so no tap fires after it; the listener's return
                    // value is ignored.
                    return true;
                }
            });
        }

    }

    @Override
    public ShoppingMallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_shoppingmall, parent, false);
        ShoppingMallViewHolder holder = new ShoppingMallViewHolder(rootView);
        holder.shopImage = rootView.findViewById(R.id.iv_shop_img);
        holder.shopName = rootView.findViewById(R.id.tv_shop_name);
        return holder;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as zero rows, not an error.
        return malls == null ? 0 : malls.size();
    }

    public static class ShoppingMallViewHolder extends RecyclerView.ViewHolder {

        ImageView shopImage;

        TextView shopName;

        public ShoppingMallViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemActionListener{

        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
