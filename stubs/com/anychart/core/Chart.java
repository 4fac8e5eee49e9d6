// Stand-in for AnyChart (com.anychart): not served here; a chart that keeps its kind, data, series and settings.
package com.anychart.core;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Chart extends Element {
    private final String type;
    private List<DataEntry> data = new ArrayList<>();
    private final List<Series> series = new ArrayList<>();

    public Chart(String type) {
        this.type = type;
    }

    public String getType() { return type; }
    public List<DataEntry> getData() { return data; }
    public List<Series> getSeries() { return series; }

    public Chart data(List<DataEntry> data) {
        this.data = data;
        return this;
    }

    protected Series addSeries(String type, List<DataEntry> data) {
        Series s = new Series(type, data);
        series.add(s);
        return s;
    }
}
