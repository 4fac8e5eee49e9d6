// Stand-in for AnyChart (com.anychart): not served here; legend layout.
package com.anychart.enums;

public enum LegendLayout { HORIZONTAL_EXPANDABLE }
