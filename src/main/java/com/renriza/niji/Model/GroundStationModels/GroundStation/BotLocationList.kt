/*
 * Holds bot counts for one location: a total and counts by state, such as started, stopped, paused
 * and ready to run, all kept as text. Five fields are public and tied to JSON keys with
 * @SerializedName. The other four are private and unannotated, so under Gson's default naming they
 * are filled from keys spelled exactly MovedToManual, Modified, Paused and LocationID.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class BotLocationList {
    /**
     * Renaming one of the private fields also renames the JSON key it reads, since no annotation
     * pins that key.
     */
    private var MovedToManual: String? = null

    @SerializedName("Stopped") @JvmField var stopped: String? = null

    @SerializedName("Started") @JvmField var started: String? = null

    private var Modified: String? = null

    private var Paused: String? = null

    @SerializedName("ReadyToRun") @JvmField var readyToRun: String? = null

    private var LocationID: String? = null

    @SerializedName("Location") @JvmField var location: String? = null

    /**
     * Total is stored as sent; nothing here checks it against the sum of the state counts.
     */
    @SerializedName("Total") @JvmField var total: String? = null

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
        return Paused
    }

    fun setPaused(Paused: String) {
        this.Paused = Paused
    }

    fun getReadyToRun(): String? {
        return readyToRun
    }

    fun setReadyToRun(ReadyToRun: String) {
        this.readyToRun = ReadyToRun
    }

    fun getLocationID(): String? {
        return LocationID
    }

    fun setLocationID(LocationID: String) {
        this.LocationID = LocationID
    }

    fun getLocation(): String? {
        return location
    }

    fun setLocation(Location: String) {
        this.location = Location
    }

    fun getTotal(): String? {
        return total
    }

    fun setTotal(Total: String) {
        this.total = Total
    }

    /**
     * A null field prints as the word null, because Kotlin string concatenation turns null into
     * "null".
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = " + MovedToManual + ", Stopped = " + stopped + ", Started = " + started + ", Modified = " + Modified + ", Paused = " + Paused + ", ReadyToRun = " + readyToRun + ", LocationID = " + LocationID + ", Location = " + location + ", Total = " + total + "]"
    }
}
