package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * The field SuccessRate has the same name as the class; inside this file the bare name refers to
 * the field.
 */
class SuccessRate {
    private var VerticalName: String? = null

    private var MaxValue: String? = null

    /**
     * Only numeric field here, a nullable Double; the other percentages stay strings.
     */
    private var SuccessRate: Double? = null

    private var ExeType: String? = null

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

    /**
     * The accessor order differs from field order; toString follows accessor order.
     */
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
     * Lists ExeType before SuccessRate, matching accessor order rather than declaration order.
     */
    override fun toString(): String {
        return "ClassPojo [VerticalName = " + VerticalName + ", MaxValue = " + MaxValue + ", ExeType = " + ExeType + ", SuccessRate = " + SuccessRate + ", TotalPerc = " + TotalPerc + ", CompletedPerc = " + CompletedPerc + ", VerticalId = " + VerticalId + "]"
    }
}
