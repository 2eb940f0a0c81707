/*
 * A RecyclerView adapter base that holds a list of items and a layout inflater, and leaves view
 * holder creation and row filling to subclasses. Its bind step only wires a tap on each row to an
 * optional listener, which receives the row view, the bound position and the item at that
 * position.
 */
package com.calleza.msjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Kept by reference from the constructor, not copied, so edits the caller makes to its list
     * show after a notify call.
     */
    protected ArrayList<T> items;
    protected LayoutInflater inflater;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, Object item);
    }

    protected OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        if (holder != null && holder.itemView != null) {
            // The listener is read when the tap happens, so one set after binding still gets taps,
            // and with none set a tap does nothing. Subclasses that override this method must call
            // super to keep the tap wiring.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, position, items.get(position));
                    }
                }
            });
        }
    }
}
