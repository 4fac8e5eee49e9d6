// Stand-in for AnyChart (com.anychart): not served here; axis side.
package com.anychart.enums;

public enum Orientation { LEFT }
