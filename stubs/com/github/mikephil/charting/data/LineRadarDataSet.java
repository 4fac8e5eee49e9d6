// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; line/fill settings shared by line and radar sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private boolean drawFilled;
    private float lineWidth = 2.5f;

    protected LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    /**
     * Stored as given; MPAndroidChart clamps the width to 0–10 and converts it from dp to pixels.
     */
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
}
