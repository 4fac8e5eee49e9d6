// Stand-in for the ColorArcProgressBar library (WearHelper): a 0-100 arc drawn on a canvas with the value and a unit text.
package com.renriza.niji.WearHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentValues;
    private String unit = "";

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValues(float value) {
        // Sets the value at once with a fixed maximum of 100; the library's bar has a settable
        // maximum and animates towards the new value.
        currentValues = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void setUnit(String unit) { this.unit = unit == null ? "" : unit; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 12f, r = (size - stroke) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 135f, 270f, false, paint);
        // Green below half, yellow up to 80, red above.
        paint.setColor(currentValues < 50 ? Color.GREEN : currentValues < 80 ? Color.YELLOW : Color.RED);
        canvas.drawArc(oval, 135f, 270f * currentValues / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5f);
        canvas.drawText(Math.round(currentValues) + "", cx, cy, paint);
        paint.setTextSize(size / 10f);
        canvas.drawText(unit, cx, cy + size / 6f, paint);
    }
}
