package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Both values are boxed Floats, so an unset field is null rather than 0.0f.
 */
class GSPerformanceTrend {
    private var TransHours: Float? = null

    private var TransCount: Float? = null

    fun getTransHours(): Float? {
        return TransHours
    }

    fun setTransHours(TransHours: Float) {
        this.TransHours = TransHours
    }

    fun getTransCount(): Float? {
        return TransCount
    }

    fun setTransCount(TransCount: Float) {
        this.TransCount = TransCount
    }

    override fun toString(): String {
        return "ClassPojo [TransHours = " + TransHours + ", TransCount = " + TransCount + "]"
    }
}
