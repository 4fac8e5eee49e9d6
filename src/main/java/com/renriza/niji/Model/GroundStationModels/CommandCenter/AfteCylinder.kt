/*
 * Holds one cylinder entry as text fields that Gson fills from JSON, with each @SerializedName
 * mapping a capitalised key such as "FillColor" onto a lower-camel field. Callers can read the
 * values through either the hand-written getters or the public fields, which hold the same data.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

class AfteCylinder {
    @SerializedName("FillColor") @JvmField var fillColor: String? = null
    @SerializedName("Utilized") @JvmField var utilized: String? = null
    @SerializedName("EmptyColor") @JvmField var emptyColor: String? = null
    @SerializedName("Capacity") @JvmField var capacity: String? = null
    @SerializedName("AFTEName") @JvmField var aFTEName: String? = null
    @SerializedName("Actual") @JvmField var actual: String? = null
    /**
     * No annotation is needed because Gson matches the key to the field name exactly, so
     * {"Pending":"4"} fills this field; being private, it gets no generated accessors to clash
     * with getPending.
     */
    private var Pending: String? = null

    fun getFillColor(): String? {
        return fillColor
    }

    /**
     * Setters take a non-null String, so Kotlin callers can change a value but cannot reset it to
     * null.
     */
    fun setFillColor(FillColor: String) {
        this.fillColor = FillColor
    }

    fun getUtilized(): String? {
        return utilized
    }

    fun setUtilized(Utilized: String) {
        this.utilized = Utilized
    }

    fun getEmptyColor(): String? {
        return emptyColor
    }

    fun setEmptyColor(EmptyColor: String) {
        this.emptyColor = EmptyColor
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
        return "ClassPojo [FillColor = $fillColor, Utilized = $utilized, EmptyColor = $emptyColor, Capacity = $capacity, AFTEName = $aFTEName, Actual = $actual, Pending = $Pending]"
    }
}
