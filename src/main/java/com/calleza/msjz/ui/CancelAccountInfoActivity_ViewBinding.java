/*
 * Binds the toolbar and two text views of CancelAccountInfoActivity from a root view and sends
 * clicks on both text views to its onViewClicked through debouncing listeners. unbind clears the
 * target's fields and the click listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.calleza.msjz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.lmjz.R;

public class CancelAccountInfoActivity_ViewBinding implements Unbinder {
    private CancelAccountInfoActivity target;

    public CancelAccountInfoActivity_ViewBinding(final CancelAccountInfoActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when the id is absent, naming the field in the
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        // The view is kept so unbind can still remove its listener after the target's fields are
        // nulled.
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final CancelAccountInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvSure = null;
        target.tvCancel = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View tvSureView;
    private View tvCancelView;
}
