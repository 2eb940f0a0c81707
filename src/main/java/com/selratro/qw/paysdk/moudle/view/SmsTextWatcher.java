/*
 * Disables the button at construction, then after each edit enables it exactly when the text is
 * non-empty. Attach it before any text is filled in; otherwise the button stays disabled over
 * existing text until the next edit.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the confirm button only while a code is typed.
 */
public class SmsTextWatcher implements TextWatcher {

    private Button button;

    public SmsTextWatcher(Button button) {
        this.button = button;
        button.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(s.length() > 0);
    }
}
