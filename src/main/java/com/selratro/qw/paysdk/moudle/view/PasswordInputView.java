/*
 * Restricts an EditText in its constructor. Number input with the password variation masks what is
 * typed. The LengthFilter replaces any filters set from XML, such as maxLength, and caps input at
 * PASSWORD_LENGTH characters.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password field: digits only, hidden, at most six.
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }
}
