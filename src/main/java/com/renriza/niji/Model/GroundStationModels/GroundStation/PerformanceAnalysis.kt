/*
 * Holds six state counts as text: moved to manual, stopped, started, modified, paused and ready to
 * run. Stopped, started and paused are public and tied to keys with @SerializedName.
 * MovedToManual, Modified and ReadyToRun are private and unannotated, so under Gson's default
 * naming they read keys with those exact spellings, and renaming one changes its key.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class PerformanceAnalysis {
    private var MovedToManual: String? = null

    @SerializedName("Stopped") @JvmField var stopped: String? = null

    @SerializedName("Started") @JvmField var started: String? = null

    private var Modified: String? = null

    @SerializedName("Paused") @JvmField var paused: String? = null

    private var ReadyToRun: String? = null

    fun getMovedToManual(): String? {
        return MovedToManual
    }

    /**
     * Like every setter here, it takes a non-null String, so once a private field is filled, it
     * cannot be set back to null through the setters.
     */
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

    override fun toString(): String {
        return "ClassPojo [MovedToManual = " + MovedToManual + ", Stopped = " + stopped + ", Started = " + started + ", Modified = " + Modified + ", Paused = " + paused + ", ReadyToRun = " + ReadyToRun + "]"
    }
}
