// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a y axis' settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawTopYLabelEntry = true;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public void setDrawTopYLabelEntry(boolean enabled) { drawTopYLabelEntry = enabled; }
    public float getMaxWidth() { return maxWidth; }
    public void setMaxWidth(float maxWidth) { this.maxWidth = maxWidth; }
}
