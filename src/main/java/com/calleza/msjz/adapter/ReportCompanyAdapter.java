/*
 * Shows report companies in a RecyclerView, one company name per row. onCreateViewHolder inflates
 * the row layout and stores its name view in the holder. onBindViewHolder fills that view from the
 * list entry at the position. When a listener is set, it also forwards a tap or a long press to
 * the OnItemActionListener as the row view and the position.
 */
package com.calleza.msjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleza.msjz.api.response.ReportCompany;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

public class ReportCompanyAdapter extends RecyclerView.Adapter<ReportCompanyAdapter.ReportCompanyViewHolder> {

    /**
     * The constructor replaces this empty list with the one passed in, which may be null;
     * getItemCount then reports zero rows.
     */
    List<ReportCompany> companies = new ArrayList<>() ;
    private LayoutInflater inflater;

    private OnItemActionListener listener;

    public ReportCompanyAdapter(Context context, List<ReportCompany> data) {
        this.companies = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final ReportCompanyViewHolder holder, final int position) {
        ReportCompany bean = this.companies.get(position);
        holder.companyName.setText(bean.getCompanyName());
        // Handlers are attached only if a listener was set before this row was bound. Rows bound
        // earlier get no handler until they are bound again.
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
                    // Returning true marks the long press as handled, so no tap follows it. The
                    // listener's own boolean result is not used.
                    return true;
                }
            });
        }
    }

    @Override
    public ReportCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_search_company, parent, false);
        ReportCompanyViewHolder holder = new ReportCompanyViewHolder(rootView);
        // The name view is looked up once per holder here, so each later bind reuses it without
        // searching the layout again.
        holder.companyName = rootView.findViewById(R.id.tv_company_name);
        return holder;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    public static class ReportCompanyViewHolder extends RecyclerView.ViewHolder {

        TextView companyName;

        public ReportCompanyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemActionListener{

        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
