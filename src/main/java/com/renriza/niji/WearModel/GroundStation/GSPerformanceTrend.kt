package com.renriza.niji.WearModel.GroundStation

/**
 * Both values are Float, so large counts lose precision past about seven significant digits.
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
        return "ClassPojo [TransHours = $TransHours, TransCount = $TransCount]"
    }
}
