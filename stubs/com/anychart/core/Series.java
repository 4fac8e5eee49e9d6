// Stand-in for AnyChart (com.anychart): not served here; one series of a chart: its kind, its data rows and its settings.
package com.anychart.core;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.List;

public class Series extends Element {
    private final String type;
    private final List<DataEntry> data;

    public Series(String type, List<DataEntry> data) {
        this.type = type;
        this.data = data;
    }

    public String getType() { return type; }
    public List<DataEntry> getData() { return data; }
}
