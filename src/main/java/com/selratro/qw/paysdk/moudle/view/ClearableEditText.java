/*
 * An EditText that shows a clear icon at its right edge only while it is focused and holds text,
 * and empties the field when the user taps near that edge. The setCompoundDrawables override
 * remembers any non-null right drawable that passes through it. setEditTextDrawable then shows or
 * hides that remembered icon each time the text changes or focus is gained, and losing focus
 * removes it. onTouchEvent reads the icon's bounds on ACTION_UP to decide whether the tap hit it.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    /**
     * The last non-null right drawable seen. Hiding the icon passes null, which does not overwrite
     * this field, so the icon can be shown again later.
     */
    private Drawable mClearDrawble;
    private Rect mBounds;
    /**
     * Mirrors the current focus state, so a tap clears the text only while the field is focused.
     */
    private boolean isFocuse;

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public ClearableEditText(Context context) {
        super(context);
        initEditText();
    }

    private void initEditText() {
        // Sets the icon state to match the initial text before any edit happens.
        setEditTextDrawable();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the icon disappears as soon as the text becomes empty.
                setEditTextDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //clear memory
        mBounds = null;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.isFocuse = focused;
        if (focused) {
            setEditTextDrawable();
        } else {
            // Without focus the icon is hidden even if the field holds text.
            setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != mClearDrawble && event.getAction() == MotionEvent.ACTION_UP) {
            mBounds = mClearDrawble.getBounds();
            final int x = (int) event.getX();
            // Example: a view 400 px wide with a 24 px icon gives a threshold of 400 - 72 = 328,
            // so a tap at x = 330 clears the text.
            if (x > getWidth() - mBounds.width() * 3 && isFocuse) {//当点击范围在x轴最右宽度为3*cl_clear图宽的范围内时，清除;否则，获取焦点
                setText("");
                // Turns the gesture into a cancel, so the superclass does not treat it as a
                // completed tap on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable leftCl_clear, Drawable topCl_clear, Drawable rightCl_clear, Drawable bottomCl_clear) {
        // A null right drawable leaves the remembered icon unchanged.
        if (rightCl_clear != null) {
            mClearDrawble = rightCl_clear;
        }
        super.setCompoundDrawables(leftCl_clear, topCl_clear, rightCl_clear, bottomCl_clear);
    }

    /**
     * @description 设置删除图片
     */
    public void setEditTextDrawable() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);//不显示cl_clear图
        } else {
            setCompoundDrawables(null, null, mClearDrawble, null);//显示cl_clear图
        }
    }

}
