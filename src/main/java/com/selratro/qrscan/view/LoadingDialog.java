/*
 * Wraps one lazily built Dialog holding a spinner, with cancel flags fixed once by the builder.
 * show and dismiss post to the same main-thread handler, so they run in call order and only that
 * thread touches dialog and owner.
 */
package com.selratro.qrscan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Progress dialog shown while a picked picture is decoded. show and dismiss may be called from any
 * thread; both run on the main thread.
 */
public class LoadingDialog {

    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private Context owner;

    private LoadingDialog(Builder builder) {
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public void show(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown for an activity that is already finishing.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // A new dialog is built on first use, or when called with a different context than
                // the last one.
                if (dialog == null || owner != context) {
                    owner = context;
                    dialog = new Dialog(context);
                    dialog.setContentView(new ProgressBar(context));
                    dialog.setCancelable(cancelable);
                    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                }
                // Repeated show calls leave one visible dialog.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dismiss before any show, or after the dialog is hidden, does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static class Builder {
        /**
         * Both flags default to true, so back presses and outside taps close the dialog unless the
         * builder turns them off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
