/*
 * Describes one slice of a category breakdown, holding a sliceColor, serial number, Exploded text,
 * aging and pending value, all as strings.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

class CCCategoryWiseData {
    @JvmField var sliceColor: String? = null
    private var Aging: String? = null
    private var Exploded: String? = null
    private var Slno: String? = null
    @SerializedName("Pending") @JvmField var pending: String? = null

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
        return pending
    }

    fun setPending(Pending: String) {
        this.pending = Pending
    }

    override fun toString(): String {
        return "ClassPojo [sliceColor = $sliceColor, Aging = $Aging, Exploded = $Exploded, Slno = $Slno, Pending = $pending]"
    }
}
