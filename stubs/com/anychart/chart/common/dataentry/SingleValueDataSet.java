// Stand-in for AnyChart (com.anychart): not served here; data rows holding one field "value" each (a gauge's values).
package com.anychart.chart.common.dataentry;

import java.util.ArrayList;

public class SingleValueDataSet extends ArrayList<DataEntry> {
    public SingleValueDataSet(Number[] values) {
        for (Number v : values) {
            DataEntry e = new DataEntry();
            e.setValue("value", v);
            add(e);
        }
    }
}
