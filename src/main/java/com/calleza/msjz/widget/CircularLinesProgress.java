/*
 * Draws a ring of radial strokes that fill in one by one as progress runs from 0 to 1, with a gray
 * paint and a white paint swapping roles each cycle. An infinite one-second animator, started on
 * attach, feeds progress through setCurrentProgress and counts repeats in rotationCount. onDraw
 * uses the parity of that count to pick the base paint and the overlay paint. onMeasure squares
 * the view and derives the stroke width from the height, so drawing depends on measure having run.
 */
package com.calleza.msjz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircularLinesProgress extends View {

    //载入进度
    private float progress = 0;
    //线的条数
    private int lineCount = 15;
    //画笔宽度
    private int lineWidth = 6;


    /**
     * Incremented on each animator repeat; even counts draw white over gray, odd counts draw gray
     * over white.
     */
    private int rotationCount = 0;

    private Paint paint;
    private Paint highlightPaint;

    /**
     * Null whenever no animation runs; startAnimation only builds an animator while this is null.
     */
    private ValueAnimator animator;

    private int viewWidth;
    private int viewHeight;

    public CircularLinesProgress(Context context) {
        this(context, null);
    }

    public CircularLinesProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularLinesProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        highlightPaint = new Paint();
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(lineWidth);

        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Cancels and drops the animator so that the next startAnimation, for example on reattach,
     * builds a fresh one.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.end();
            animator.addUpdateListener(null);
            animator.addListener(null);
            animator = null;
        }

    }

    /**
     * Repeated calls while an animation runs do nothing. Each one-second pass moves progress
     * linearly from 0 to 1.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    rotationCount++;
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v1 = (float) animation.getAnimatedValue();
                    setCurrentProgress(v1);
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(lineWidth);
        highlightPaint.setStrokeWidth(lineWidth);
        // Center and radius come from the squared size set in onMeasure, and the radius is 45% of
        // the width: a 200px view gives center 100 and radius 90.
        int centerX = viewWidth / 2, centerY = viewHeight / 2;
        int radius = (int) (viewWidth * 0.45);
        canvas.save();
        if (rotationCount % 2 == 0) {
            for (int i = 0; i < lineCount; i++) {
                // Each stroke runs from centerY - radius toward the center for 0.4 of centerX, so
                // at 200px it goes from y 10 to y 50. The canvas then turns by 360 / lineCount in
                // integer division, which is 24° for 15 lines; lineCount has to divide 360 for the
                // strokes to be evenly spaced.
                canvas.drawLine(centerX, centerY - radius, centerX, (float) (centerY - radius + centerX * 0.4), paint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
            // The first loop turned the canvas a full circle back to the start, so the overlay
            // strokes begin at the first position. Progress 0.5 highlights 7 of 15 strokes,
            // because 7.5 is truncated.
            int i = (int) (lineCount * progress);
            for (; i > 0; i--) {
                canvas.drawLine(centerX, centerY - radius, centerX, (float) (centerY - radius + centerX * 0.4), highlightPaint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
        } else {
            // Odd cycles draw the highlight color as the base and sweep gray back over it, so the
            // ring alternately fills white and empties back to gray.
            for (int i = 0; i < lineCount; i++) {
                canvas.drawLine(centerX, centerY - radius, centerX, (float) (centerY - radius + centerX * 0.4), highlightPaint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
            int i = (int) (lineCount * progress);
            for (; i > 0; i--) {
                canvas.drawLine(centerX, centerY - radius, centerX, (float) (centerY - radius + centerX * 0.4), paint);
                canvas.rotate(360 / lineCount, centerX, centerY);
            }
        }

        // Undoes all rotations so the next frame starts unrotated.
        canvas.restore();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Reports a square of the smaller side. onDraw uses the squared sizes for the
        // center and radius.
        int w = viewWidth >= viewHeight ? viewHeight : viewWidth;
        int h = viewWidth < viewHeight ? viewWidth : viewHeight;
        setMeasuredDimension(w, h);
        // Uses the raw spec height from before squaring: a 300px-tall view gives a 20px stroke
        // with 15 lines.
        lineWidth = viewHeight / lineCount;
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * postInvalidate lets this run off the UI thread; the animator calls it on every frame.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

}
