package com.renriza.niji.Model.GroundStationModels.CommandCenter

/**
 * One row of inflow and outflow figures, all kept as strings. SuccessPercentage is stored as given
 * and is never worked out from Success50, Success100 or Outflow here.
 */
class Inflowoutflow {
    private var Description: String? = null
    private var Date: String? = null
    private var Inflow: String? = null
    private var Outflow: String? = null
    private var OutOfScope: String? = null
    private var Failure: String? = null
    private var Success50: String? = null
    private var SuccessPercentage: String? = null
    private var ManualQueue: String? = null
    private var Success100: String? = null

    fun getDescription(): String? {
        return Description
    }

    fun setDescription(Description: String) {
        this.Description = Description
    }

    fun getDate(): String? {
        return Date
    }

    fun setDate(Date: String) {
        this.Date = Date
    }

    fun getInflow(): String? {
        return Inflow
    }

    fun setInflow(Inflow: String) {
        this.Inflow = Inflow
    }

    fun getOutflow(): String? {
        return Outflow
    }

    fun setOutflow(Outflow: String) {
        this.Outflow = Outflow
    }

    fun getOutOfScope(): String? {
        return OutOfScope
    }

    fun setOutOfScope(OutOfScope: String) {
        this.OutOfScope = OutOfScope
    }

    fun getFailure(): String? {
        return Failure
    }

    fun setFailure(Failure: String) {
        this.Failure = Failure
    }

    fun getSuccess50(): String? {
        return Success50
    }

    fun setSuccess50(Success50: String) {
        this.Success50 = Success50
    }

    /**
     * The value is returned as it was set, with no calculation behind it, so it can disagree with
     * the counts next to it.
     */
    fun getSuccessPercentage(): String? {
        return SuccessPercentage
    }

    fun setSuccessPercentage(SuccessPercentage: String) {
        this.SuccessPercentage = SuccessPercentage
    }

    fun getManualQueue(): String? {
        return ManualQueue
    }

    fun setManualQueue(ManualQueue: String) {
        this.ManualQueue = ManualQueue
    }

    fun getSuccess100(): String? {
        return Success100
    }

    fun setSuccess100(Success100: String) {
        this.Success100 = Success100
    }

    /**
     * Unset fields print as "null", which shows which columns a row never received.
     */
    override fun toString(): String {
        return "ClassPojo [Description = $Description, Date = $Date, Inflow = $Inflow, Outflow = $Outflow, OutOfScope = $OutOfScope, Failure = $Failure, Success50 = $Success50, SuccessPercentage = $SuccessPercentage, ManualQueue = $ManualQueue, Success100 = $Success100]"
    }
}
