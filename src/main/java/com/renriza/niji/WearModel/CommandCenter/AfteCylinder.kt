/*
 * Holds one record of string values, filled from a JSON object by Gson or through the setters, and
 * read back through the getters or the public fields. Annotated fields take the capitalized JSON
 * keys named in @SerializedName. The private fields carry no annotation, so under Gson's default
 * naming their keys are the field names as written. Every value stays a string, so callers parse
 * any numbers themselves.
 */
package com.renriza.niji.WearModel.CommandCenter

import com.google.gson.annotations.SerializedName

class AfteCylinder {
    private var FillColor: String? = null
    @SerializedName("Utilized") @JvmField var utilized: String? = null
    private var EmptyColor: String? = null
    @SerializedName("Capacity") @JvmField var capacity: String? = null
    @SerializedName("AFTEName") @JvmField var aFTEName: String? = null
    @SerializedName("Actual") @JvmField var actual: String? = null
    private var Pending: String? = null

    fun getFillColor(): String? {
        return FillColor
    }

    fun setFillColor(FillColor: String) {
        this.FillColor = FillColor
    }

    fun getUtilized(): String? {
        return utilized
    }

    fun setUtilized(Utilized: String) {
        this.utilized = Utilized
    }

    fun getEmptyColor(): String? {
        return EmptyColor
    }

    fun setEmptyColor(EmptyColor: String) {
        this.EmptyColor = EmptyColor
    }

    fun getCapacity(): String? {
        return capacity
    }

    fun setCapacity(Capacity: String) {
        this.capacity = Capacity
    }

    fun getAFTEName(): String? {
        return aFTEName
    }

    fun setAFTEName(AFTEName: String) {
        this.aFTEName = AFTEName
    }

    fun getActual(): String? {
        return actual
    }

    fun setActual(Actual: String) {
        this.actual = Actual
    }

    fun getPending(): String? {
        return Pending
    }

    fun setPending(Pending: String) {
        this.Pending = Pending
    }

    override fun toString(): String {
        return "ClassPojo [FillColor = $FillColor, Utilized = $utilized, EmptyColor = $EmptyColor, Capacity = $capacity, AFTEName = $aFTEName, Actual = $actual, Pending = $Pending]"
    }
}
