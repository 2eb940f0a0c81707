/*
 * Stand-in for shizhefei's LargeImageView (com.shizhefei:LargeImageView, not served by any
 * registry): shows a tall picture fitted to the view's width, scrolled by dragging and zoomed by
 * a double tap. The picture is decoded off the main thread (TaskExecutor), zooming is animated
 * (ZoomAnimator); both are the library's own classes kept in the tree.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Decodes the resource on TaskExecutor, and a newer setImage cancels the pending load. When the
 * load finishes, the scale is reset to fitScale() times minScale() and the scroll to the top.
 * fitScale is the view width over the bitmap width: for a 1080-wide view and a 540-wide bitmap it
 * is 2, so the scale starts at 2 and a double tap animates it to 8 (4 × 2) and back. Drags are
 * clamped so the scaled bitmap never leaves the view's edges. ZoomAnimator is stepped in onDraw,
 * which redraws until the animation ends. A CriticalScaleValueHook may replace the max of 4 and
 * the min of 1.
 */
public class LargeImageView extends View {
    private static final float DEFAULT_MAX_SCALE = 4f;
    private final TaskExecutor taskExecutor = new TaskExecutor();
    private final ZoomAnimator zoomAnimator = new ZoomAnimator();
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private TaskExecutor.BackgroundTask loadTask;
    private Bitmap bitmap;
    private float scale = 1f;
    private float scrollXf;
    private float scrollYf;
    private OnDoubleClickListener onDoubleClickListener;
    private CriticalScaleValueHook criticalScaleValueHook;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e)) {
                    return true;
                }
                float fit = fitScale();
                float target = scale < fit * maxScale() ? fit * maxScale() : fit * minScale();
                zoomAnimator.start(scale, target, (int) e.getX(), (int) e.getY(), new DecelerateInterpolator());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /** Shows a drawable resource; an id that is no picture leaves the view empty. */
    public void setImage(final int resId) {
        taskExecutor.cancel(loadTask);
        loadTask = new TaskExecutor.BackgroundTask() {
            private Bitmap decoded;

            @Override
            protected void runInBackground() {
                try {
                    decoded = BitmapFactory.decodeResource(getResources(), resId);
                } catch (RuntimeException e) {
                    decoded = null;
                }
            }

            @Override
            protected void onFinished() {
                bitmap = decoded;
                scale = fitScale() * minScale();
                scrollXf = 0;
                scrollYf = 0;
                invalidate();
            }
        };
        taskExecutor.execute(loadTask);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook criticalScaleValueHook) {
        this.criticalScaleValueHook = criticalScaleValueHook;
    }

    private float fitScale() {
        return bitmap == null || getWidth() == 0 ? 1f : (float) getWidth() / bitmap.getWidth();
    }

    private float maxScale() {
        if (criticalScaleValueHook != null && bitmap != null) {
            return criticalScaleValueHook.getMaxScale(this, bitmap.getWidth(), bitmap.getHeight(), DEFAULT_MAX_SCALE);
        }
        return DEFAULT_MAX_SCALE;
    }

    private float minScale() {
        if (criticalScaleValueHook != null && bitmap != null) {
            return criticalScaleValueHook.getMinScale(this, bitmap.getWidth(), bitmap.getHeight(), 1f);
        }
        return 1f;
    }

    private void scrollBy(float dx, float dy) {
        if (bitmap == null) {
            return;
        }
        scrollXf = Math.max(0, Math.min(scrollXf + dx, bitmap.getWidth() * scale - getWidth()));
        scrollYf = Math.max(0, Math.min(scrollYf + dy, bitmap.getHeight() * scale - getHeight()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled() && gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = fitScale() * minScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (zoomAnimator.update()) {
            scale = zoomAnimator.getCurrent();
            scrollBy(0, 0);
            postInvalidateOnAnimation();
        }
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(-scrollXf, -scrollYf);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        taskExecutor.cancel(loadTask);
        super.onDetachedFromWindow();
    }

    public interface OnDoubleClickListener {
        /** True when the listener handled it (no zoom then). */
        boolean onDoubleClick(LargeImageView view, MotionEvent event);
    }

    public interface CriticalScaleValueHook {
        float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale);

        float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale);
    }
}
