/*
 * Builds a bottom-anchored, full-width dialog whose dialog_menu layout holds a list of text rows
 * and a cancel label. The constructor wires a MenuAdapter into the RecyclerView and registers
 * itself as both the adapter's item listener and the cancel view's click listener, so both kinds
 * of tap come back here. Callers fill rows through setItems and receive results through a
 * MenuClickListener. Each tap first dismisses the dialog when autoDismiss is set, then reports
 * either the row's position and text or a cancel.
 */
package com.calleza.msjz.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleza.msjz.adapter.BaseRecyclerAdapter;
import com.selratro.lmjz.R;

import java.util.List;

/**
 * 菜单对话框
 */
public final class BottomMenuDialog extends BaseDialogFragment.FragmentDialogBuilder<BottomMenuDialog>
        implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private MenuClickListener menuClickListener;
    /**
     * Gates dismissal on both row taps and cancel taps; it starts true.
     */
    private boolean autoDismiss = true;
    private RecyclerView recyclerView;
    private TextView cancelView;
    private MenuAdapter adapter;

    public BottomMenuDialog(FragmentActivity context) {
        super(context);
        setContentLayout(R.layout.dialog_menu);

        // 设置成从底部弹出
        setAnimStyle(R.style.PushBottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = (RecyclerView) findViewById(R.id.rv_dialog_menu_list);
        cancelView = (TextView) findViewById(R.id.tv_dialog_menu_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MenuAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        cancelView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        if (autoDismiss) {
            dismiss();
        }
        if (menuClickListener != null) {
            menuClickListener.onItemClick(getDialog(), position, adapter.getItem(position));
        }
    }

    public BottomMenuDialog setItems(List<String> items) {
        adapter.replaceItems(items);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (autoDismiss) {
            dismiss();
        }
        // Only the cancel view is registered with this listener, and the check still keeps
        // onCancel limited to it.
        if (v == cancelView) {
            if (menuClickListener != null) {
                menuClickListener.onCancel(getDialog());
            }
        }
    }

    public BottomMenuDialog setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        return this;
    }
}
