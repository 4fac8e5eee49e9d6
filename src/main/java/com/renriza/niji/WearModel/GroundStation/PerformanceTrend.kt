/*
 * Holds one trend point that compares the current-year and previous-year transaction counts,
 * mapped from CurYearTransCount and PrevYearTransCount.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceTrend {
    /**
     * These are Float rather than an integer type, so counts above 16,777,216 (2^24) are not all
     * exact; for example, 16,777,217 is stored as 16,777,216.
     */
    @SerializedName("CurYearTransCount") @JvmField var curYearTransCount: Float? = null
    @SerializedName("PrevYearTransCount") @JvmField var prevYearTransCount: Float? = null

    fun getCurYearTransCount(): Float? {
        return curYearTransCount
    }

    fun setCurYearTransCount(CurYearTransCount: Float) {
        this.curYearTransCount = CurYearTransCount
    }

    fun getPrevYearTransCount(): Float? {
        return prevYearTransCount
    }

    fun setPrevYearTransCount(PrevYearTransCount: Float) {
        this.prevYearTransCount = PrevYearTransCount
    }

    override fun toString(): String {
        return "ClassPojo [CurYearTransCount = $curYearTransCount, PrevYearTransCount = $prevYearTransCount]"
    }
}
