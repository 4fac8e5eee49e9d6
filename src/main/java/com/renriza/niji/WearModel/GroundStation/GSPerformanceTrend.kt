/*
 * Holds one trend point of transaction hours and transaction count, mapped from the JSON keys
 * TransHours and TransCount.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class GSPerformanceTrend {
    /**
     * These are boxed Floats, so an absent value stays null instead of 0.0f, and callers must
     * null-check before doing arithmetic.
     */
    @SerializedName("TransHours") @JvmField var transHours: Float? = null
    @SerializedName("TransCount") @JvmField var transCount: Float? = null

    fun getTransHours(): Float? {
        return transHours
    }

    fun setTransHours(TransHours: Float) {
        this.transHours = TransHours
    }

    fun getTransCount(): Float? {
        return transCount
    }

    fun setTransCount(TransCount: Float) {
        this.transCount = TransCount
    }

    override fun toString(): String {
        return "ClassPojo [TransHours = $transHours, TransCount = $transCount]"
    }
}
