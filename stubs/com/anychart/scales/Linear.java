// Stand-in for AnyChart (com.anychart): not served here; a linear scale that keeps its range and ticks.
package com.anychart.scales;

public class Linear extends Base {
    public static Linear instantiate() { return new Linear(); }
}
