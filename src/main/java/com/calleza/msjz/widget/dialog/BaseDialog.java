/*
 * A title-less Dialog whose back key press goes to an OnBackListener when one is set, replacing
 * the default cancel; with none set, or after setting null, the back key cancels as usual.
 */
package com.calleza.msjz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain dialog whose back key goes to an OnBackListener when one is set.
 */
public class BaseDialog extends Dialog {
    private OnBackListener onBackListener;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    @Override
    public void onBackPressed() {
        if (onBackListener != null) {
            onBackListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    public interface OnBackListener {
        void onBack();
    }
}
