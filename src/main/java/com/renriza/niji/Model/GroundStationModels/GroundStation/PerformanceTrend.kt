/*
 * Holds a pair of nullable Float transaction counts, which Gson reads from CurYearTransCount and
 * PrevYearTransCount; the getters and setters work on the same public fields.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceTrend {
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

    /**
     * An unset count prints as null, and a set count uses Float formatting, so 12 prints as 12.0.
     */
    override fun toString(): String {
        return "ClassPojo [CurYearTransCount = " + curYearTransCount + ", PrevYearTransCount = " + prevYearTransCount + "]"
    }
}
