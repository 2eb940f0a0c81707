/*
 * Builds a one-button message dialog. The Builder collects the message, the cancelable flag, the
 * button text and a listener; create() inflates dialog_normal_layout, wires the button and returns
 * a new dialog that is not yet shown. Unlike CardLoadingDialog, this code never hides the button,
 * and with no listener a click simply dismisses the dialog.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selratro.qw.paysdk.R;

/**
 * Message dialog with one confirm button.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Defaults to true, so the back key can close the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.progress_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            Button positiveButton = layout.findViewById(R.id.positiveButton);
            // Null text keeps the label from the layout, but the button stays visible.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open until the listener dismisses it;
                    // without one, the click just dismisses it.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Read when create() runs, so calling setCancelable on the builder afterwards does not
            // affect a dialog already returned.
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
