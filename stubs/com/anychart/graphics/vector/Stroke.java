// Stand-in for AnyChart (com.anychart): not served here; a line style (the app passes only null).
package com.anychart.graphics.vector;

public class Stroke {
}
