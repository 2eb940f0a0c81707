/*
 * Stand-in for czxing (io.github.devilsen:czxing, whose AAR loads only Android native code),
 * decoding with the served zxing core: the scan frame drawn over the camera picture: dimmed outside, corners, the scan line and
 * a notice under it.
 */
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int boxTopOffset;
    private int boxWidth;
    private int boxHeight;
    private int cornerColor = 0xFFFFFFFF;
    private int lineColor = 0xFF00F5FF;
    private String notice = "";

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        boxWidth = boxHeight = (int) (200 * density);
        paint.setTextSize(14 * density);
    }

    public void setBoxTopOffset(int offset) {
        this.boxTopOffset = offset;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        this.boxWidth = width;
        this.boxHeight = height;
        invalidate();
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    /** The scan line's colours; the last (strongest) one is drawn. */
    public void setScanLineColor(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            this.lineColor = colors.get(colors.size() - 1);
        }
        invalidate();
    }

    public void setScanNoticeText(String text) {
        this.notice = text;
        invalidate();
    }

    /** This frame draws no torch icon (the screen has its own torch button). */
    public void invisibleFlashLightIcon() {
    }

    /** The frame's place on the view. */
    public Rect getBox() {
        int left = (getWidth() - boxWidth) / 2;
        int top = (getHeight() - boxHeight) / 2 + boxTopOffset;
        return new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect box = getBox();
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
        paint.setColor(cornerColor);
        int c = boxWidth / 8;
        int t = Math.max(2, c / 6);
        canvas.drawRect(box.left, box.top, box.left + c, box.top + t, paint);
        canvas.drawRect(box.left, box.top, box.left + t, box.top + c, paint);
        canvas.drawRect(box.right - c, box.top, box.right, box.top + t, paint);
        canvas.drawRect(box.right - t, box.top, box.right, box.top + c, paint);
        canvas.drawRect(box.left, box.bottom - t, box.left + c, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - c, box.left + t, box.bottom, paint);
        canvas.drawRect(box.right - c, box.bottom - t, box.right, box.bottom, paint);
        canvas.drawRect(box.right - t, box.bottom - c, box.right, box.bottom, paint);
        paint.setColor(lineColor);
        // The scan line is drawn once at the middle of the box and never moves, unlike czxing's
        // scan box, which animates it across the frame.
        int lineY = box.top + boxHeight / 2;
        canvas.drawRect(box.left + t, lineY, box.right - t, lineY + t, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(notice, getWidth() / 2f, box.bottom + paint.getTextSize() * 2, paint);
    }
}
