package com.renriza.niji.Model.GroundStationModels.CommandCenter

/**
 * Every field holds text, including Capacity, Utilized, Actual and Pending, so any arithmetic or
 * colour parsing is left to the caller. All fields start as null and stay null until their setter
 * is called.
 */
class AfteCylinder {
    private var FillColor: String? = null
    private var Utilized: String? = null
    private var EmptyColor: String? = null
    private var Capacity: String? = null
    private var AFTEName: String? = null
    private var Actual: String? = null
    private var Pending: String? = null

    fun getFillColor(): String? {
        return FillColor
    }

    /**
     * Setters take a non-null String, so once a field is set it cannot be reset to null through
     * this class.
     */
    fun setFillColor(FillColor: String) {
        this.FillColor = FillColor
    }

    fun getUtilized(): String? {
        return Utilized
    }

    fun setUtilized(Utilized: String) {
        this.Utilized = Utilized
    }

    fun getEmptyColor(): String? {
        return EmptyColor
    }

    fun setEmptyColor(EmptyColor: String) {
        this.EmptyColor = EmptyColor
    }

    fun getCapacity(): String? {
        return Capacity
    }

    fun setCapacity(Capacity: String) {
        this.Capacity = Capacity
    }

    fun getAFTEName(): String? {
        return AFTEName
    }

    fun setAFTEName(AFTEName: String) {
        this.AFTEName = AFTEName
    }

    fun getActual(): String? {
        return Actual
    }

    fun setActual(Actual: String) {
        this.Actual = Actual
    }

    fun getPending(): String? {
        return Pending
    }

    fun setPending(Pending: String) {
        this.Pending = Pending
    }

    /**
     * The output is labelled "ClassPojo" rather than the class name, so log lines from different
     * models share one prefix and are told apart only by their field lists.
     */
    override fun toString(): String {
        return "ClassPojo [FillColor = $FillColor, Utilized = $Utilized, EmptyColor = $EmptyColor, Capacity = $Capacity, AFTEName = $AFTEName, Actual = $Actual, Pending = $Pending]"
    }
}
