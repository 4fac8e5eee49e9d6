/*
 * Holds one performance-trend point as two nullable Float values that Gson reads from TransHours
 * and TransCount; each one stays null when its key is absent from the JSON.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class GSPerformanceTrend {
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
        return "ClassPojo [TransHours = " + transHours + ", TransCount = " + transCount + "]"
    }
}
