/*
 * Represents one dated row of inflow, outflow and outcome counts, filled by Gson from capitalised
 * JSON keys. Most fields are nullable, but date and the three success fields are non-null strings
 * that start empty. Rows are collected in AnalysisDetails.inflowoutflow.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

import com.google.gson.annotations.SerializedName

class Inflowoutflow {
    /**
     * Description and ManualQueue are private and unannotated, so Gson fills them only from keys
     * spelled exactly "Description" and "ManualQueue".
     */
    private var Description: String? = null
    /**
     * Declared non-null with an empty default, so a missing key leaves it empty. Gson writes
     * fields reflectively, though, so an explicit JSON null would still store null here, which is
     * why getDate returns String?.
     */
    @SerializedName("Date") @JvmField var date: String = ""
    @SerializedName("Inflow") @JvmField var inflow: String? = null
    @SerializedName("Outflow") @JvmField var outflow: String? = null
    @SerializedName("OutOfScope") @JvmField var outOfScope: String? = null
    @SerializedName("Failure") @JvmField var failure: String? = null
    /**
     * The same non-null, empty-default rule as date applies to success50, successPercentage and
     * success100.
     */
    @SerializedName("Success50") @JvmField var success50: String = ""
    @SerializedName("SuccessPercentage") @JvmField var successPercentage: String = ""
    private var ManualQueue: String? = null
    @SerializedName("Success100") @JvmField var success100: String = ""

    fun getDescription(): String? {
        return Description
    }

    fun setDescription(Description: String) {
        this.Description = Description
    }

    fun getDate(): String? {
        return date
    }

    /**
     * setDate accepts only non-null input, so through it the field can be changed but never
     * cleared.
     */
    fun setDate(Date: String) {
        this.date = Date
    }

    fun getInflow(): String? {
        return inflow
    }

    fun setInflow(Inflow: String) {
        this.inflow = Inflow
    }

    fun getOutflow(): String? {
        return outflow
    }

    fun setOutflow(Outflow: String) {
        this.outflow = Outflow
    }

    fun getOutOfScope(): String? {
        return outOfScope
    }

    fun setOutOfScope(OutOfScope: String) {
        this.outOfScope = OutOfScope
    }

    fun getFailure(): String? {
        return failure
    }

    fun setFailure(Failure: String) {
        this.failure = Failure
    }

    fun getSuccess50(): String? {
        return success50
    }

    fun setSuccess50(Success50: String) {
        this.success50 = Success50
    }

    fun getSuccessPercentage(): String? {
        return successPercentage
    }

    fun setSuccessPercentage(SuccessPercentage: String) {
        this.successPercentage = SuccessPercentage
    }

    fun getManualQueue(): String? {
        return ManualQueue
    }

    fun setManualQueue(ManualQueue: String) {
        this.ManualQueue = ManualQueue
    }

    fun getSuccess100(): String? {
        return success100
    }

    fun setSuccess100(Success100: String) {
        this.success100 = Success100
    }

    override fun toString(): String {
        return "ClassPojo [Description = $Description, Date = $date, Inflow = $inflow, Outflow = $outflow, OutOfScope = $outOfScope, Failure = $failure, Success50 = $success50, SuccessPercentage = $successPercentage, ManualQueue = $ManualQueue, Success100 = $success100]"
    }
}
