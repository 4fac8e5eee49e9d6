package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * The same six status counts as BotLocationList, without location or total.
 */
class PerformanceAnalysis {
    private var MovedToManual: String? = null

    private var Stopped: String? = null

    private var Started: String? = null

    private var Modified: String? = null

    private var Paused: String? = null

    private var ReadyToRun: String? = null

    /**
     * Getters return null for any status never set; callers must not assume all six are present
     * together.
     */
    fun getMovedToManual(): String? {
        return MovedToManual
    }

    fun setMovedToManual(MovedToManual: String) {
        this.MovedToManual = MovedToManual
    }

    fun getStopped(): String? {
        return Stopped
    }

    fun setStopped(Stopped: String) {
        this.Stopped = Stopped
    }

    fun getStarted(): String? {
        return Started
    }

    fun setStarted(Started: String) {
        this.Started = Started
    }

    fun getModified(): String? {
        return Modified
    }

    fun setModified(Modified: String) {
        this.Modified = Modified
    }

    fun getPaused(): String? {
        return Paused
    }

    fun setPaused(Paused: String) {
        this.Paused = Paused
    }

    fun getReadyToRun(): String? {
        return ReadyToRun
    }

    fun setReadyToRun(ReadyToRun: String) {
        this.ReadyToRun = ReadyToRun
    }

    override fun toString(): String {
        return "ClassPojo [MovedToManual = " + MovedToManual + ", Stopped = " + Stopped + ", Started = " + Started + ", Modified = " + Modified + ", Paused = " + Paused + ", ReadyToRun = " + ReadyToRun + "]"
    }
}
