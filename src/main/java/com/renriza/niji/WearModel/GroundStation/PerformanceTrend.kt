package com.renriza.niji.WearModel.GroundStation

/**
 * Pairs current-year and previous-year counts as Float. The setters take non-null values, so once
 * set they can't be unset.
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

    override fun toString(): String {
        return "ClassPojo [CurYearTransCount = $CurYearTransCount, PrevYearTransCount = $PrevYearTransCount]"
    }
}
