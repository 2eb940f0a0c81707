/*
 * Draws a spinner of twelve spokes whose transparency pattern steps around the circle.
 * readAttributes sets the stroke width, spoke length and color from XML attributes with defaults.
 * An animator started in onFinishInflate counts step from 12 down to 1 each second, and onDraw
 * turns step into a per-spoke alpha. The animator is cancelled on detach and restarted on attach,
 * and onMeasure supplies the center used for drawing.
 */
package com.calleza.msjz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selratro.lmjz.R;

public class LoadingView extends View {

    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private int strokeWidth;
    private int color;
    private Paint paint;
    private int lineLength;

    private int step = 1;

    private ValueAnimator valueAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Defaults are a 10px stroke, 20px spokes and opaque gray. Only attributes present in the XML
     * override them, and the Paint is built afterwards from the final values.
     */
    private void readAttributes(Context context, AttributeSet attrs){
        strokeWidth = 10;
        color = 0xff999999;
        lineLength = 20;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        int count = typedArray.getIndexCount();
        for(int i = 0; i < count; i++){
            int attr = typedArray.getIndex(i);
            switch (attr){
                case R.styleable.LoadingView_loading_strokeWidth:
                    strokeWidth = typedArray.getDimensionPixelSize(attr, 10);
                    break;
                case R.styleable.LoadingView_loading_lineLength:
                    lineLength = typedArray.getDimensionPixelSize(attr, 20);
                    break;
                case R.styleable.LoadingView_loading_color:
                    color = typedArray.getColor(attr, 0xff999999);
                    break;
            }
        }
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Twelve turns of 30° make a full circle, so the canvas ends unrotated without save and
        // restore. Each spoke spans from lineLength to 2 * lineLength above the center.
        for(int i=0; i< 12; i++){
            // Alpha is (step + i + 1) mod 12, scaled to 0..255 with integer math that multiplies
            // before dividing. With step 1, spoke 9 gets 11 * 255 / 12 = 233 and spoke 10 gets 0.
            // Each time step falls by one, the transparent spoke moves on by one position.
            paint.setAlpha((step+i+1)%12*255/12);
            canvas.drawLine(centerX, centerY-lineLength, centerX, centerY-2*lineLength, paint);
            canvas.rotate(30f, centerX, centerY);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Counts from 12 down to 1 over one second and restarts, so step changes about twelve
        // times a second. This only runs for views inflated from XML, because onFinishInflate is
        // not called for views built in code.
        valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step = (int)animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator after a detach cancelled it, since a cancelled animator reports
        // that it has not started.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The center comes from the spec sizes, not from the measured size set by super.onMeasure.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth/2;
        centerY = viewHeight/2;
    }


}
