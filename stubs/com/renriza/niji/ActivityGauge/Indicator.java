// Stand-in for the gauge library's Indicator (ActivityGauge): names the needle style a SpeedView draws.
package com.renriza.niji.ActivityGauge;

public class Indicator {
    public enum Indicators { NormalIndicator }
}
