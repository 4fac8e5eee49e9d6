/*
 * Holds one success-rate row for a vertical: its name and id, an execution type, a Double success
 * rate, and maximum, total and completed values kept as text. Only verticalName, successRate and
 * exeType are public and annotated. MaxValue, TotalPerc, CompletedPerc and VerticalId are private
 * and unannotated, so under Gson's default naming they read keys spelled exactly like those
 * fields.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

/**
 * The field successRate reads the JSON key SuccessRate, which is also the name of the class;
 * @SerializedName keeps the two apart.
 */
class SuccessRate {
    @SerializedName("VerticalName") @JvmField var verticalName: String? = null

    private var MaxValue: String? = null

    /**
     * Unlike the other values, this one is a Double, so Gson converts the JSON value to a number
     * such as 87.5; it stays null when the key is missing.
     */
    @SerializedName("SuccessRate") @JvmField var successRate: Double? = null

    @SerializedName("ExeType") @JvmField var exeType: String? = null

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
        return exeType
    }

    fun setExeType(ExeType: String) {
        this.exeType = ExeType
    }

    fun getSuccessRate(): Double? {
        return successRate
    }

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

    /**
     * Prints ExeType before SuccessRate, which is not the order the fields are declared in.
     */
    override fun toString(): String {
        return "ClassPojo [VerticalName = " + verticalName + ", MaxValue = " + MaxValue + ", ExeType = " + exeType + ", SuccessRate = " + successRate + ", TotalPerc = " + TotalPerc + ", CompletedPerc = " + CompletedPerc + ", VerticalId = " + VerticalId + "]"
    }
}
