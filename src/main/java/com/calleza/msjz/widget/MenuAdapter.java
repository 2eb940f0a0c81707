/*
 * Supplies the text rows of the bottom menu dialog, one item_dialog_menu view per string, with a
 * divider line under every row except the last. replaceItems swaps in a whole new list and
 * refreshes all rows.
 */
package com.calleza.msjz.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleza.msjz.adapter.BaseRecyclerAdapter;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

final class MenuAdapter extends BaseRecyclerAdapter<String, MenuAdapter.MenuViewHolder> {
    public MenuAdapter(Context context) {
        super(context, new ArrayList<String>());
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.MenuViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.nameView.setText(getItem(position));
        // Net effect: the divider shows unless this is the last row. With three items, rows 0 and
        // 1 show it and row 2 hides it; a single item is both first and last, so row 0 hides it.
        if (position == 0) {
            if (getItemCount() == 1) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else {
                // Set explicitly because a recycled holder may still carry GONE from an earlier
                // last-row bind.
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == (getItemCount() - 1)) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialog_menu, parent, false);
        return new MenuViewHolder(view);
    }

    public void replaceItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    final class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View dividerView;

        private MenuViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_dialog_menu_name);
            dividerView = itemView.findViewById(R.id.v_dialog_menu_line);
        }
    }
}
