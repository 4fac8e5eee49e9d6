// Stand-in for AnyChart (com.anychart): not served here; label anchor.
package com.anychart.enums;

public enum Anchor { LEFT_CENTER, CENTER_TOP }
