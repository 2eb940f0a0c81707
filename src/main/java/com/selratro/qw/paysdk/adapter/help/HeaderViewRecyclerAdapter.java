/*
 * Lays out positions as headers first, then the wrapped adapter's rows, then footers. Headers and
 * footers get their own view types, counted up from two fixed bases near Integer.MIN_VALUE.
 * onCreateViewHolder maps these types back to the stored view, and every other type goes to the
 * wrapped adapter. An observer on the wrapped adapter shifts its change positions past the headers
 * before passing them on.
 */
package com.selratro.qw.paysdk.adapter.help;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header and footer views around its rows. Changes reported by the
 * wrapped adapter are passed on.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are HEADERS_START plus the header index, and footer types are FOOTERS_START
     * plus the footer index. The wrapped adapter's types must not fall in these ranges.
     */
    private static final int HEADERS_START = Integer.MIN_VALUE;
    private static final int FOOTERS_START = Integer.MIN_VALUE + 10;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.mWrappedAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Row 0 of the wrapped adapter sits after all headers, so with 2 headers a change
                // at 1 is reported at 3.
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh, since every later position moves by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        int items = mWrappedAdapter.getItemCount();
        if (position < headers) {
            return HEADERS_START + position;
        } else if (position < headers + items) {
            return mWrappedAdapter.getItemViewType(position - headers);
        }
        // With 2 headers, 3 rows and 1 footer, position 5 gives FOOTERS_START + 5 - 2 - 3, which
        // is the first footer's type.
        return FOOTERS_START + position - headers - items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size()) {
            return new StaticViewHolder(mHeaderViews.get(viewType - HEADERS_START));
        } else if (viewType >= FOOTERS_START && viewType < FOOTERS_START + mFooterViews.size()) {
            return new StaticViewHolder(mFooterViews.get(viewType - FOOTERS_START));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = mHeaderViews.size();
        // Header and footer holders carry a fixed view and are not bound.
        if (position >= headers && position < headers + mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    /**
     * Holds a header or footer view as given.
     */
    private static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
