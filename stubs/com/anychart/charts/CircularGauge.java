// Stand-in for AnyChart (com.anychart): not served here; a circular gauge keeping its value, axes, needles, labels and ranges.
package com.anychart.charts;

import com.anychart.core.Chart;
import com.anychart.core.Element;

public class CircularGauge extends Chart {
    public CircularGauge() {
        super("circular");
    }

    public Element axis(Number index) { return child("axis" + index.intValue()); }
    public Element needle(Number index) { return child("needle" + index.intValue()); }
    public Element label(Number index) { return child("label" + index.intValue()); }
    public Element cap() { return child("cap"); }
    public Element range(Number index, String settings) { return set("range" + index.intValue(), settings); }
}
