package com.renriza.niji.WearModel.GroundStation

/**
 * Each status value is stored as a string, so nothing here checks that it is numeric.
 */
class PerformanceAnalysis {
    private var Stopped: String? = null
    private var Paused: String? = null
    private var Modified: String? = null
    private var Started: String? = null
    private var ReadyToRun: String? = null
    private var MovedToManual: String? = null

    /**
     * Getter and setter order does not follow field order, and toString uses a third order.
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

    /**
     * Fields still unset print as "null".
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = $MovedToManual, Stopped = $Stopped, Started = $Started, Modified = $Modified, Paused = $Paused, ReadyToRun = $ReadyToRun]"
    }
}
