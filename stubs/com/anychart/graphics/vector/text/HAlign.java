// Stand-in for AnyChart (com.anychart): not served here; horizontal text alignment.
package com.anychart.graphics.vector.text;

public enum HAlign { CENTER }
