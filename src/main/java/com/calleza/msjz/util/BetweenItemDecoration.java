/*
 * Adds a thin divider above every row except the first. getItemOffsets opens a gap of height
 * pixels at the top of each such row, and onDraw fills that same gap with an opaque grey bar. The
 * two methods must use the same height and position test so that the bar lands in the gap.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1dp divider line between list rows (none above the first).
 */
public class BetweenItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public BetweenItemDecoration(Context context) {
        // The density is truncated and raised to at least 1: density 0.75 gives 1px and 2.75 gives
        // 2px.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Row 0 gets no gap, and neither does a child with no adapter position (-1), such as one
        // being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The bar spans the list width inside its left and right padding, from height
                // above the child's top down to its top, which is exactly the gap reserved in
                // getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
