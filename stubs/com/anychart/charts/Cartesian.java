// Stand-in for AnyChart (com.anychart): not served here; an x/y chart (area, column, line, bar, waterfall) keeping its series and axes.
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.Chart;
import com.anychart.core.Element;
import com.anychart.core.Series;
import com.anychart.data.View;

import java.util.List;

public class Cartesian extends Chart {
    public Cartesian(String type) {
        super(type);
    }

    public Element xAxis(Number index) { return child("xAxis" + index.intValue()); }
    public Element yAxis(Number index) { return child("yAxis" + index.intValue()); }
    public Element yAxis(Boolean enabled) { return set("yAxis", enabled); }
    public Element yScale() { return child("yScale"); }
    public Element yGrid(Number index, Boolean enabled) { return child("yGrid" + index.intValue()).enabled(enabled); }
    public Element crosshair() { return child("crosshair"); }
    public Element crosshair(Boolean enabled) { crosshair().enabled(enabled); return this; }
    public Element interactivity() { return child("interactivity"); }

    public Series area(View data) { return addSeries("area", data.getData()); }
    public Series column(View data) { return addSeries("column", data.getData()); }
    public Series column(List<DataEntry> data) { return addSeries("column", data); }
    public Series line(View data) { return addSeries("line", data.getData()); }
    public Series bar(View data) { return addSeries("bar", data.getData()); }
}
