/*
 * A title-less Dialog that registers itself as its own cancel and dismiss listener in the
 * constructor and redirects setOnCancelListener and setOnDismissListener into private fields, so a
 * listener set later is called from onCancel and onDismiss instead of replacing that registration.
 * The nested builder creates one CustomDialog2 up front, inflates content into it and collects
 * gravity, width and window animation, which build applies to the window; show builds and then
 * shows. All builder calls act on the same instance that getDialog returns.
 */
package com.calleza.msjz.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A Dialog that keeps its own cancel / dismiss listeners, so a host (BaseDialogFragment) that takes
 * over the dialog's listeners can still hand the events on through onCancel / onDismiss.
 */
public class CustomDialog2 extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    /**
     * Called from onCancel; while null, cancel events are dropped.
     */
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;

    public CustomDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calling super registers this object with Dialog itself; the overrides below would only
        // store it in a field.
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // Kept in a field rather than passed to Dialog, so the constructor's registration stays; a
        // second call replaces the first listener.
        cancelListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Builds a CustomDialog2 from a content layout, shown at a gravity with a width and an animation.
     */
    @SuppressWarnings("unchecked")
    public static class CustomDialogBuilder<B extends CustomDialogBuilder> {
        private final Context context;
        private final CustomDialog2 dialog;
        private View contentView;
        /**
         * 0 means keep the window's default animation; build applies it only when it is non-zero.
         */
        private int animStyle;
        /**
         * Defaults used when the caller sets nothing: centred, width wrapping the content.
         */
        private int gravity = android.view.Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Fixed at true with no setter, so every built dialog can be cancelled with the back key.
         */
        private final boolean cancelable = true;

        public CustomDialogBuilder(Context context) {
            this.context = context;
            this.dialog = new CustomDialog2(context);
        }

        public B setContentLayout(int layoutId) {
            // Inflated with no parent, so the layout params of the XML root are not applied; the
            // view is kept for findViewById.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(contentView);
            // The unchecked cast returns the subclass type, so a chain keeps a subclass's own
            // setters; it holds when B is the class being built.
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public View findViewById(int id) {
            // Returns null before setContentLayout instead of throwing.
            return contentView == null ? null : contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public CustomDialog2 getDialog() {
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        /**
         * Window settings take effect only here; setters called afterwards change nothing until
         * build or show runs again.
         */
        public CustomDialog2 build() {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
                // Only the width is changed; the height keeps the window's existing value.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                window.setAttributes(lp);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public CustomDialog2 show() {
            build();
            dialog.show();
            return dialog;
        }
    }
}
