package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Current and previous year counts held as nullable Floats; either can be set without the other.
 */
class PerformanceTrend {
    private var CurYearTransCount: Float? = null
    private var PrevYearTransCount: Float? = null

    fun getCurYearTransCount(): Float? {
        return CurYearTransCount
    }

    fun setCurYearTransCount(CurYearTransCount: Float) {
        this.CurYearTransCount = CurYearTransCount
    }

    fun getPrevYearTransCount(): Float? {
        return PrevYearTransCount
    }

    fun setPrevYearTransCount(PrevYearTransCount: Float) {
        this.PrevYearTransCount = PrevYearTransCount
    }

    /**
     * Float formatting prints whole numbers with a trailing ".0", for example 12.0.
     */
    override fun toString(): String {
        return "ClassPojo [CurYearTransCount = " + CurYearTransCount + ", PrevYearTransCount = " + PrevYearTransCount + "]"
    }
}
