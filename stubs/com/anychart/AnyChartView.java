// Stand-in for AnyChart (com.anychart): not served here; a plain view that keeps the chart given to it.
package com.anychart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.anychart.core.Chart;

public class AnyChartView extends FrameLayout {
    private Chart chart;
    private ProgressBar progressBar;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart getChart() { return chart; }

    /** Keeps the chart; it counts as drawn at once, so the loading indicator is hidden. */
    public void setChart(Chart chart) {
        this.chart = chart;
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        invalidate();
    }

    public void setProgressBar(ProgressBar progressBar) { this.progressBar = progressBar; }

    public void clear() {
        chart = null;
        invalidate();
    }

    public void setBackgroundColor(String color) { setBackgroundColor(Color.parseColor(color)); }
}
