package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Per-location counts kept as strings; Total is stored as given and is never computed from the
 * other fields here, so it need not equal their sum.
 */
class BotLocationList {
    /**
     * The six status fields mirror those in PerformanceAnalysis; keep the two classes aligned when
     * one changes.
     */
    private var MovedToManual: String? = null

    private var Stopped: String? = null

    private var Started: String? = null

    private var Modified: String? = null

    private var Paused: String? = null

    private var ReadyToRun: String? = null

    /**
     * LocationID and Location are independent strings; nothing here checks that they match.
     */
    private var LocationID: String? = null

    private var Location: String? = null

    private var Total: String? = null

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

    fun getLocationID(): String? {
        return LocationID
    }

    fun setLocationID(LocationID: String) {
        this.LocationID = LocationID
    }

    fun getLocation(): String? {
        return Location
    }

    fun setLocation(Location: String) {
        this.Location = Location
    }

    fun getTotal(): String? {
        return Total
    }

    fun setTotal(Total: String) {
        this.Total = Total
    }

    /**
     * Output lists every field in declaration order, with null printed literally.
     */
    override fun toString(): String {
        return "ClassPojo [MovedToManual = " + MovedToManual + ", Stopped = " + Stopped + ", Started = " + Started + ", Modified = " + Modified + ", Paused = " + Paused + ", ReadyToRun = " + ReadyToRun + ", LocationID = " + LocationID + ", Location = " + Location + ", Total = " + Total + "]"
    }
}
