package com.renriza.niji.WearModel.CommandCenter

/**
 * Holds one cylinder entry. All values, including Capacity, Utilized, Actual and Pending, are kept
 * as strings, so any arithmetic or comparison needs parsing first. Each field is null until set.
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
     * Field order here follows the declarations. Unset fields print as "null".
     */
    override fun toString(): String {
        return "ClassPojo [FillColor = $FillColor, Utilized = $Utilized, EmptyColor = $EmptyColor, Capacity = $Capacity, AFTEName = $AFTEName, Actual = $Actual, Pending = $Pending]"
    }
}
