// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a radar chart view that keeps its data and web settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() { return yAxis; }
    public float getWebLineWidth() { return webLineWidth; }
    /**
     * Both width setters keep raw values here. MPAndroidChart converts them from dp to pixels, so
     * its getters return pixels.
     */
    public void setWebLineWidth(float width) { webLineWidth = width; }
    public float getWebLineWidthInner() { return webLineWidthInner; }
    public void setWebLineWidthInner(float width) { webLineWidthInner = width; }
    public int getWebColor() { return webColor; }
    public void setWebColor(int color) { webColor = color; }
    public int getWebColorInner() { return webColorInner; }
    public void setWebColorInner(int color) { webColorInner = color; }
    public int getWebAlpha() { return webAlpha; }
    public void setWebAlpha(int alpha) { webAlpha = alpha; }
}
