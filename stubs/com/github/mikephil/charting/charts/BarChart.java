// Stand-in for MPAndroidChart (com.github.mikephil.charting): not served here; a bar chart view that keeps its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() { return getData(); }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    /**
     * With no data set, this stub fails with a NullPointerException; MPAndroidChart throws a
     * RuntimeException asking for data to be set first.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }
}
