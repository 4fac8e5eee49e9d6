package com.renriza.niji.WearModel.GroundStation

/**
 * SuccessRate is the only Double here; the other percentages and MaxValue are strings, so mixed
 * math needs parsing first.
 */
class SuccessRate {
    private var VerticalName: String? = null
    private var MaxValue: String? = null
    private var ExeType: String? = null
    /**
     * This field has the same name as its class. Inside the class, SuccessRate resolves to the
     * property, not the type.
     */
    private var SuccessRate: Double? = null
    private var TotalPerc: String? = null
    private var CompletedPerc: String? = null
    private var VerticalId: String? = null

    fun getVerticalName(): String? {
        return VerticalName
    }

    fun setVerticalName(VerticalName: String) {
        this.VerticalName = VerticalName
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
        return SuccessRate
    }

    fun setSuccessRate(SuccessRate: Double) {
        this.SuccessRate = SuccessRate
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
     * Prints all seven fields, with unset ones shown as "null".
     */
    override fun toString(): String {
        return "ClassPojo [VerticalName = $VerticalName, MaxValue = $MaxValue, ExeType = $ExeType, SuccessRate = $SuccessRate, TotalPerc = $TotalPerc, CompletedPerc = $CompletedPerc, VerticalId = $VerticalId]"
    }
}
