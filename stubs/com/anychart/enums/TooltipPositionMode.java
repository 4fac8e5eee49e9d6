// Stand-in for AnyChart (com.anychart): not served here; tooltip position mode.
package com.anychart.enums;

public enum TooltipPositionMode { POINT }
