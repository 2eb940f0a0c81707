/*
 * Shows a list of question-and-answer items in a RecyclerView. Each row is inflated from
 * recycler_item_faq and binds only the item's question text. Row taps are forwarded, with the item
 * and its position, to an optional listener. The list passed to the constructor is used as given,
 * so later changes to it show only after the adapter is notified.
 */
package com.calleza.msjz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleza.msjz.domain.QuestionAndAnswer;
import com.calleza.msjz.ui.adapter.listener.ItemClickListener;
import com.selratro.lmjz.R;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private List<QuestionAndAnswer> questions;
    private Context context;
    private ItemClickListener<QuestionAndAnswer> itemClickListener;

    public FaqAdapter(Context context, List<QuestionAndAnswer> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public void onBindViewHolder(FaqAdapter.FaqViewHolder holder, int position) {
        holder.questionText.setText(questions.get(position).getQuestion());
    }

    @Override
    public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_faq, parent, false);

        final FaqViewHolder holder = new FaqViewHolder(view);

        // The listener is checked when a holder is created, so setItemClickListener must be called
        // before rows are first built. Rows created before that call get no click handler until
        // new holders are made.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured here, because a
                    // recycled holder is rebound to other items.
                    int position = holder.getAdapterPosition();
                    QuestionAndAnswer data = questions.get(position);
                    itemClickListener.onItemClick(position, data, v);
                }
            });
        }

        return holder;
    }

    public void setItemClickListener(ItemClickListener<QuestionAndAnswer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView questionText;


        public FaqViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.item_faq);
        }

    }

}
