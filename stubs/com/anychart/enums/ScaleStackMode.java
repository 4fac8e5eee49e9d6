// Stand-in for AnyChart (com.anychart): not served here; scale stacking.
package com.anychart.enums;

public enum ScaleStackMode { VALUE, NONE }
