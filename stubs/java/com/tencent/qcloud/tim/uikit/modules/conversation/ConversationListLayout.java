/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the conversation rows: title, last message, unread count. Row 0 is an empty header, so
 * conversation i sits at position i + 1 (as the app's callers count).
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends RecyclerView {
    private ConversationProvider provider;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    void setProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.setOnChange(new Runnable() {
            @Override
            public void run() {
                getAdapter().notifyDataSetChanged();
            }
        });
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private static class RowHolder extends ViewHolder {
        final TextView title;
        final TextView last;
        final TextView unread;

        RowHolder(LinearLayout row) {
            super(row);
            title = (TextView) row.getChildAt(0);
            last = (TextView) row.getChildAt(1);
            unread = (TextView) row.getChildAt(2);
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return (provider == null ? 0 : provider.getDataSource().size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder(header) {
                };
            }
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (position == 0) {
                return;
            }
            final ConversationInfo info = provider.getDataSource().get(position - 1);
            RowHolder row = (RowHolder) holder;
            // Rows hold only three text views here, with no avatar or time, unlike TUIKit's
            // conversation rows, which show both.
            row.title.setText(info.getTitle());
            row.last.setText(info.getDraft() != null && !info.getDraft().isEmpty() ? "[草稿] " + info.getDraft() : info.getLastMessageText());
            row.unread.setText(info.getUnRead() > 0 ? String.valueOf(info.getUnRead()) : "");
            row.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, info);
                    }
                }
            });
            row.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.OnItemLongClick(v, position, info);
                    }
                    return true;
                }
            });
        }
    }
}
