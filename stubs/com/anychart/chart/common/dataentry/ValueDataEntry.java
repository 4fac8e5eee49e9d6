// Stand-in for AnyChart (com.anychart): not served here; a data row with fields "x" and "value".
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {
    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
