// Stand-in for AnyChart (com.anychart): not served here; marker shape.
package com.anychart.enums;

public enum MarkerType { CIRCLE }
