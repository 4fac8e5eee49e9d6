// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a plain view that keeps its data and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private IMarker marker;
    private Highlight[] highlighted;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;
    private float[] extraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Data sets were changed in place; the view is redrawn. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }

    /** Keeps the highlights (null clears them) and refreshes the marker with each highlighted entry. */
    public void highlightValues(Highlight[] highs) {
        // This stub calls refreshContent on the marker at once. MPAndroidChart calls it only while
        // drawing markers in onDraw.
        highlighted = highs;
        if (highs != null && marker != null && data != null) {
            for (Highlight h : highs) {
                Entry e = data.getEntryForHighlight(h);
                if (e != null) marker.refreshContent(e, h);
            }
        }
        invalidate();
    }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    /**
     * This stub keeps the raw values. MPAndroidChart converts each offset from dp to pixels.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[] {left, top, right, bottom};
    }
}
