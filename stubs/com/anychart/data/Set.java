// Stand-in for AnyChart (com.anychart): not served here; keeps data rows that mappings read from.
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Set {
    private List<DataEntry> data = new ArrayList<>();

    public static Set instantiate() { return new Set(); }

    public List<DataEntry> getData() { return data; }

    public void data(List<DataEntry> data) { this.data = data; }

    public Mapping mapAs(String mapping) { return new Mapping(this, mapping); }
}
