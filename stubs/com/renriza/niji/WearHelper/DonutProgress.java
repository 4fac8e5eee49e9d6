// Stand-in for the DonutProgress ring library (WearHelper): a 0-100 ring drawn with canvas arcs and a caller-given text in its centre.
package com.renriza.niji.WearHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String text;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() { return progress; }
    /**
     * Clamped to 0-100 here; the library's DonutProgress has a settable max and wraps progress
     * above it by modulo.
     */
    public void setProgress(float progress) { this.progress = Math.max(0f, Math.min(100f, progress)); invalidate(); }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 10f, r = (size - stroke) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(Color.rgb(66, 145, 241));
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint);
        // Unset text draws nothing here; the library then shows the progress number with its
        // prefix and suffix.
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
