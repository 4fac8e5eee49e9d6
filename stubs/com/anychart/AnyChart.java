// Stand-in for AnyChart (com.anychart): not served here; makes the chart objects the app configures.
package com.anychart;

import com.anychart.charts.Cartesian;
import com.anychart.charts.CircularGauge;
import com.anychart.core.Chart;

public class AnyChart {
    public static Cartesian area() { return new Cartesian("area"); }
    public static Cartesian column() { return new Cartesian("column"); }
    public static Cartesian line() { return new Cartesian("line"); }
    public static Cartesian bar() { return new Cartesian("bar"); }
    public static Cartesian cartesian() { return new Cartesian("cartesian"); }
    public static Cartesian waterfall() { return new Cartesian("waterfall"); }
    /**
     * This gives a plain Chart of kind "pie", whereas AnyChart's pie() returns a Pie.
     */
    public static Chart pie() { return new Chart("pie"); }
    public static CircularGauge circular() { return new CircularGauge(); }
}
