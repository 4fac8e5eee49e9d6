// Stand-in for the gauge library's CustomGauge (ActivityGauge): holds a value against endValue and draws it as a canvas arc.
package com.renriza.niji.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int endValue = 100;
    private int value;

    /**
     * Only View reads attrs; the library's gauge_ XML attributes are not read here, so the angles,
     * stroke and colours stay fixed.
     */
    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getEndValue() { return endValue; }
    public void setEndValue(int endValue) { this.endValue = endValue; invalidate(); }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 10f, r = size / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135f, 270f, false, paint);
        float frac = endValue > 0 ? Math.max(0f, Math.min(1f, value / (float) endValue)) : 0f;
        paint.setColor(Color.rgb(0x33, 0x99, 0xCC));
        if (frac > 0) canvas.drawArc(oval, 135f, 270f * frac, false, paint);
    }
}
