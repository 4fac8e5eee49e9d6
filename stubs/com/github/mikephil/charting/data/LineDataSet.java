// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a line chart series and its drawing settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    /**
     * Starts null here. MPAndroidChart defaults to LINEAR, a value this enum leaves out.
     */
    private Mode mode;
    private boolean drawCircles = true;
    private float circleRadius = 8f;
    private int circleColor;
    private boolean dashed;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public float getCircleRadius() { return circleRadius; }
    /**
     * MPAndroidChart converts the radius to pixels and ignores values below 1. This stub stores
     * any value.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setCircleColor(int color) { circleColor = color; }
    public void disableDashedLine() { dashed = false; }
}
