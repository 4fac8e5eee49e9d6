// Stand-in for AnyChart (com.anychart): not served here; remembers which chart view is being built.
package com.anychart;

public class APIlib {
    private static final APIlib INSTANCE = new APIlib();
    private AnyChartView activeView;

    public static APIlib getInstance() { return INSTANCE; }

    public AnyChartView getActiveAnyChartView() { return activeView; }
    public void setActiveAnyChartView(AnyChartView view) { activeView = view; }
}
