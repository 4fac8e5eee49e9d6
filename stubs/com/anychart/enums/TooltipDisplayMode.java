// Stand-in for AnyChart (com.anychart): not served here; tooltip display mode.
package com.anychart.enums;

public enum TooltipDisplayMode { UNION, SEPARATED }
