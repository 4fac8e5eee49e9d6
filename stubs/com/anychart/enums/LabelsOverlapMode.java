// Stand-in for AnyChart (com.anychart): not served here; label overlap mode.
package com.anychart.enums;

public enum LabelsOverlapMode { ALLOW_OVERLAP }
