/*
 * Stand-in for HoloCircularProgressBar (com.pascalwelsch.holocircularprogressbar:library), which no
 * registry serves. A ring that draws its progress (0..1) and a marker line.
 */
package com.pascalwelsch.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircularProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float markerProgress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        // Styling attributes in attrs are ignored here, while the library reads its colours and
        // stroke width from them.
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10f);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(10f);
        progressPaint.setColor(Color.rgb(0, 120, 215));
    }

    /** Read by ObjectAnimator for the "progress" property. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setMarkerProgress(float markerProgress) {
        this.markerProgress = Math.max(0f, Math.min(1f, markerProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        canvas.drawArc(bounds, -90f, 360f * progress, false, progressPaint);
        canvas.drawArc(bounds, -90f + 360f * markerProgress - 1f, 2f, false, progressPaint);
    }
}
