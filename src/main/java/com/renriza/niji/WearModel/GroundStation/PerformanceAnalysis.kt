/*
 * Records one string value for each run state: stopped, paused, modified, started, ready to run
 * and moved to manual. Three of these fields are annotated public JVM fields, and the other three
 * are private and reachable only through their accessors.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceAnalysis {
    @SerializedName("Stopped") @JvmField var stopped: String? = null
    @SerializedName("Paused") @JvmField var paused: String? = null
    /**
     * Modified, ReadyToRun and MovedToManual are private and unannotated, so a name-based mapper
     * matches them to keys spelled exactly like the field names, capital first letter included.
     */
    private var Modified: String? = null
    @SerializedName("Started") @JvmField var started: String? = null
    private var ReadyToRun: String? = null
    private var MovedToManual: String? = null

    fun getMovedToManual(): String? {
        return MovedToManual
    }

    fun setMovedToManual(MovedToManual: String) {
        this.MovedToManual = MovedToManual
    }

    fun getStopped(): String? {
        return stopped
    }

    fun setStopped(Stopped: String) {
        this.stopped = Stopped
    }

    fun getStarted(): String? {
        return started
    }

    fun setStarted(Started: String) {
        this.started = Started
    }

    fun getModified(): String? {
        return Modified
    }

    fun setModified(Modified: String) {
        this.Modified = Modified
    }

    fun getPaused(): String? {
        return paused
    }

    fun setPaused(Paused: String) {
        this.paused = Paused
    }

    fun getReadyToRun(): String? {
        return ReadyToRun
    }

    fun setReadyToRun(ReadyToRun: String) {
        this.ReadyToRun = ReadyToRun
    }

    /**
     * Lists the fields in a different order from their declaration, with MovedToManual first.
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = $MovedToManual, Stopped = $stopped, Started = $started, Modified = $Modified, Paused = $paused, ReadyToRun = $ReadyToRun]"
    }
}
