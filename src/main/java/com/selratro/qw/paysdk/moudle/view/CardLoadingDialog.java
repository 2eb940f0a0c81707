/*
 * Builds dialogs for card-data states with a small Builder. The caller sets a message, an image
 * and an optional button, then create() inflates dialog_card_loading_layout, fills its views and
 * returns a new dialog on each call without showing it. The button, when present, only forwards
 * the click to the listener. The dialog is not dismissed here, so the listener has to close it.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratro.qw.paysdk.R;

/**
 * Card-data dialog: an icon, a message and, when a positive button is set, a button (e.g. retry).
 */
public class CardLoadingDialog extends Dialog {

    public CardLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private int image;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setImage(int image) {
            this.image = image;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CardLoadingDialog create() {
            // Uses the same progress_dialog style as CustomDialog. The instance is final so the
            // click handler below can pass this exact dialog to the listener.
            final CardLoadingDialog dialog = new CardLoadingDialog(context, R.style.progress_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_card_loading_layout, null);
            ImageView imageView = layout.findViewById(R.id.image);
            // 0 is the int default, so an unset image leaves whatever picture the layout itself
            // gives the ImageView.
            if (image != 0) {
                imageView.setImageResource(image);
            }
            ((TextView) layout.findViewById(R.id.tv_prompt)).setText(message);
            Button positiveButton = layout.findViewById(R.id.positiveButton);
            // Without button text the button is hidden, and a listener passed along with null text
            // is dropped.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener makes the button inert: the click neither calls anything
                        // nor closes the dialog.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
