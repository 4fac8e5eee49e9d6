// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a radar chart series and its settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {
    private boolean drawHighlightIndicators = true;
    private boolean drawHighlightCircleEnabled;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setDrawHighlightIndicators(boolean enabled) { drawHighlightIndicators = enabled; }
    public boolean isDrawHighlightCircleEnabled() { return drawHighlightCircleEnabled; }
    public void setDrawHighlightCircleEnabled(boolean enabled) { drawHighlightCircleEnabled = enabled; }
}
