/*
 * Maps chart axis values to labels taken from a fixed string array.
 */
package com.renriza.niji.Fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class RadarChartLabelFormatter(strAry: Array<String>) : IAxisValueFormatter{
    private val mActivities: Array<String>? = strAry

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // The value is truncated and then wrapped: with three labels, 4.6 becomes 4, which gives
        // index 1.
        return mActivities!![value.toInt() % mActivities.size]
    }

}
