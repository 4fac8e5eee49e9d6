// Stand-in for AnyChart (com.anychart): not served here; hover mode.
package com.anychart.enums;

public enum HoverMode { BY_X }
