// Stand-in for AnyChart (com.anychart): not served here; a scale that keeps its settings.
package com.anychart.scales;

import com.anychart.core.Element;

public class Base extends Element {
}
