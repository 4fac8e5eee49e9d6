// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a labelled line at a fixed axis value.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private float[] dash;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    public float getLineWidth() { return lineWidth; }
    /**
     * MPAndroidChart clamps the width to the range 0.2 to 12 and converts it to pixels. This stub
     * stores it unchanged.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[] {lineLength, spaceLength, phase};
    }

    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition pos) { labelPosition = pos; }
}
