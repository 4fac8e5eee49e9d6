// Stand-in for AnyChart (com.anychart): not served here; a view of a data set's rows, as a series reads them.
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.List;

public abstract class View {
    public abstract List<DataEntry> getData();
}
