/*
 * Describes one vertical's success figures. Only successRate is a Double, while the name, id,
 * maximum, execution type and the two percentages stay strings.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class SuccessRate {
    /**
     * verticalName and successRate are public JVM fields, while the other five are private and can
     * be reached only through their accessors.
     */
    @SerializedName("VerticalName") @JvmField var verticalName: String? = null
    /**
     * A name-based mapper matches unannotated private fields like this one to keys spelled as the
     * field name, so MaxValue needs the key MaxValue.
     */
    private var MaxValue: String? = null
    private var ExeType: String? = null
    /**
     * This field reads the JSON key SuccessRate, the name of its class; @SerializedName maps the
     * key to the field successRate.
     */
    @SerializedName("SuccessRate") @JvmField var successRate: Double? = null
    private var TotalPerc: String? = null
    private var CompletedPerc: String? = null
    private var VerticalId: String? = null

    fun getVerticalName(): String? {
        return verticalName
    }

    fun setVerticalName(VerticalName: String) {
        this.verticalName = VerticalName
    }

    fun getMaxValue(): String? {
        return MaxValue
    }

    fun setMaxValue(MaxValue: String) {
        this.MaxValue = MaxValue
    }

    fun getExeType(): String? {
        return ExeType
    }

    fun setExeType(ExeType: String) {
        this.ExeType = ExeType
    }

    fun getSuccessRate(): Double? {
        return successRate
    }

    /**
     * This setter takes a non-null Double, so the field can be set back to null only by writing it
     * directly.
     */
    fun setSuccessRate(SuccessRate: Double) {
        this.successRate = SuccessRate
    }

    fun getTotalPerc(): String? {
        return TotalPerc
    }

    fun setTotalPerc(TotalPerc: String) {
        this.TotalPerc = TotalPerc
    }

    fun getCompletedPerc(): String? {
        return CompletedPerc
    }

    fun setCompletedPerc(CompletedPerc: String) {
        this.CompletedPerc = CompletedPerc
    }

    fun getVerticalId(): String? {
        return VerticalId
    }

    fun setVerticalId(VerticalId: String) {
        this.VerticalId = VerticalId
    }

    override fun toString(): String {
        return "ClassPojo [VerticalName = $verticalName, MaxValue = $MaxValue, ExeType = $ExeType, SuccessRate = $successRate, TotalPerc = $TotalPerc, CompletedPerc = $CompletedPerc, VerticalId = $VerticalId]"
    }
}
