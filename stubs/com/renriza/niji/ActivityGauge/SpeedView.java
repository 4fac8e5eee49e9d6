// Stand-in for the gauge library's SpeedView (ActivityGauge): a 0-100 speedometer drawn with canvas arcs, ticks, needle and text.
package com.renriza.niji.ActivityGauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    private static final float START = 135f, SWEEP = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float speed;
    private int tickPadding;
    private Indicator.Indicators indicator = Indicator.Indicators.NormalIndicator;
    private int indicatorColor = Color.RED;
    private float indicatorWidth;
    private int lowSpeedColor = Color.GREEN, mediumSpeedColor = Color.YELLOW;
    private int normalSpeedColor = Color.rgb(255, 153, 51), highSpeedColor = Color.RED;
    private int textColor = Color.BLACK;

    /**
     * Only View reads attrs; the library's sv_ XML attributes are not read, so every setting
     * starts at the defaults above.
     */
    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorWidth = dpTOpx(4f);
    }

    public float dpTOpx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Moves the needle to the given speed, kept within 0..100. */
    public void speedTo(float value) {
        // The needle jumps straight to the clamped value; the library's speedTo instead animates
        // the needle over a duration and, by default, trembles around the target afterwards.
        speed = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public int getTickPadding() { return tickPadding; }
    public void setTickPadding(int tickPadding) { this.tickPadding = tickPadding; invalidate(); }
    public Indicator.Indicators getIndicator() { return indicator; }
    public void setIndicator(Indicator.Indicators indicator) { this.indicator = indicator; invalidate(); }
    public int getIndicatorColor() { return indicatorColor; }
    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }
    public float getIndicatorWidth() { return indicatorWidth; }
    public void setIndicatorWidth(float width) { indicatorWidth = width; invalidate(); }
    public int getLowSpeedColor() { return lowSpeedColor; }
    public void setLowSpeedColor(int color) { lowSpeedColor = color; invalidate(); }
    public int getMediumSpeedColor() { return mediumSpeedColor; }
    public void setMediumSpeedColor(int color) { mediumSpeedColor = color; invalidate(); }
    public int getNormalSpeedColor() { return normalSpeedColor; }
    public void setNormalSpeedColor(int color) { normalSpeedColor = color; invalidate(); }
    public int getHighSpeedColor() { return highSpeedColor; }
    public void setHighSpeedColor(int color) { highSpeedColor = color; invalidate(); }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 12f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Four equal bands: low, medium, normal, high.
        int[] bands = {lowSpeedColor, mediumSpeedColor, normalSpeedColor, highSpeedColor};
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < 4; i++) {
            paint.setColor(bands[i]);
            canvas.drawArc(oval, START + i * SWEEP / 4, SWEEP / 4, false, paint);
        }
        // Ticks every 10 units, inside the band and tickPadding further in.
        paint.setStrokeWidth(2f);
        paint.setColor(textColor);
        float tOut = r - stroke / 2f - tickPadding, tIn = tOut - stroke / 2f;
        for (int i = 0; i <= 10; i++) {
            double a = Math.toRadians(START + i * SWEEP / 10);
            canvas.drawLine(cx + (float) Math.cos(a) * tIn, cy + (float) Math.sin(a) * tIn,
                    cx + (float) Math.cos(a) * tOut, cy + (float) Math.sin(a) * tOut, paint);
        }
        if (indicator == Indicator.Indicators.NormalIndicator) {
            double a = Math.toRadians(START + SWEEP * speed / 100f);
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(indicatorWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * (r - stroke), cy + (float) Math.sin(a) * (r - stroke), paint);
            paint.setStrokeCap(Paint.Cap.BUTT);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(size / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Math.round(speed) + "", cx, cy + r * 0.7f, paint);
    }
}
