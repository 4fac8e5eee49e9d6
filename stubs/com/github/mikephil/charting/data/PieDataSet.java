// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a pie chart's slices and their settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() { return sliceSpace; }
    /**
     * Stored as given; MPAndroidChart clamps spacing to 0–20 dp and converts it to pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }
    public MPPointF getIconsOffset() { return iconsOffset; }
    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }
    public float getSelectionShift() { return selectionShift; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
}
