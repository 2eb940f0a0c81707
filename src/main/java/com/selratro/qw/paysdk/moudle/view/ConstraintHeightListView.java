/*
 * A ListView whose height is capped by the maxHeight styleable attribute, which is read once in
 * the constructor. onMeasure replaces the parent's height spec with an AT_MOST spec of that cap
 * whenever the cap is no larger than the height on offer.
 */
package com.selratro.qw.paysdk.moudle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.selratro.qw.paysdk.R;

/**
 * @Package： com.selratro.qw.paysdk.moudle.view
 * @Title： 设置View最大高度
 */

public class ConstraintHeightListView extends ListView {

    /**
     * Used when the layout sets no maxHeight. getDimension returns pixels.
     */
    private float mMaxHeight = 100f;

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ConstraintHeightListView, 0, defStyleAttr);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int arr = a.getIndex(i);
            if (arr == R.styleable.ConstraintHeightListView_maxHeight) {
                mMaxHeight = a.getDimension(arr, -1);
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: with a cap of 300 and 800 px on offer, the spec becomes AT_MOST 300, even if
        // the parent's mode was EXACTLY. With only 200 px on offer, the original spec is kept.
        if (mMaxHeight > -1 && mMaxHeight <= heightSize) {
            // intValue truncates the fraction, so 300.7 becomes 300.
            heightSize = View.MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight)
                    .intValue(), View.MeasureSpec.AT_MOST);
            heightMeasureSpec = heightSize;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
