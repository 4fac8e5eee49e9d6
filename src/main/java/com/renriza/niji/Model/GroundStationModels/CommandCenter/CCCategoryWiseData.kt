package com.renriza.niji.Model.GroundStationModels.CommandCenter

/**
 * Fields whose names start with a capital letter are named as they stand. Exploded, Aging and
 * Pending are strings like the rest, so none is treated as a flag or a number here.
 */
class CCCategoryWiseData {
    private var sliceColor: String? = null
    private var Aging: String? = null
    private var Exploded: String? = null
    private var Slno: String? = null
    private var Pending: String? = null

    fun getSliceColor(): String? {
        return sliceColor
    }

    fun setSliceColor(sliceColor: String) {
        this.sliceColor = sliceColor
    }

    fun getAging(): String? {
        return Aging
    }

    fun setAging(Aging: String) {
        this.Aging = Aging
    }

    fun getExploded(): String? {
        return Exploded
    }

    fun setExploded(Exploded: String) {
        this.Exploded = Exploded
    }

    fun getSlno(): String? {
        return Slno
    }

    fun setSlno(Slno: String) {
        this.Slno = Slno
    }

    fun getPending(): String? {
        return Pending
    }

    fun setPending(Pending: String) {
        this.Pending = Pending
    }

    override fun toString(): String {
        return "ClassPojo [sliceColor = $sliceColor, Aging = $Aging, Exploded = $Exploded, Slno = $Slno, Pending = $Pending]"
    }
}
