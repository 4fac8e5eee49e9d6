// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a pie chart view that keeps its data and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    /**
     * The real default is also 0.9, but MPAndroidChart clamps set values to the range 0 to 0.999,
     * and this stub does not.
     */
    private float dragDecelerationFrictionCoef = 0.9f;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public CharSequence getCenterText() { return centerText; }
    /**
     * This stub stores null as given. MPAndroidChart replaces null with an empty string.
     */
    public void setCenterText(CharSequence text) { centerText = text; }
    public void setCenterTextTypeface(Typeface tf) { centerTextTypeface = tf; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHoleEnabled = enabled; }
    public int getHoleColor() { return holeColor; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getRotationAngle() { return rotationAngle; }
    /**
     * This stub returns the angle as set. MPAndroidChart normalizes it into [0, 360), so 450 reads
     * back as 90.
     */
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTypeface(Typeface tf) { entryLabelTypeface = tf; }
    /**
     * This stub keeps the raw size. MPAndroidChart converts it from dp to pixels.
     */
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
}
