/*
 * Gathers the ProductionDetails, TodaySummary, SuccessRate, AfteDetails and AgingSummary sections
 * into one object, so a single parse yields all of them. Each section stays null until it is set
 * or filled, and the setters accept only non-null values, so a section that is present cannot be
 * cleared through them.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class CommandCenterDetails {
    @JvmField var productionDetails: ProductionDetails? = null
    @JvmField var todaySummary: TodaySummary? = null
    @JvmField var successRate: SuccessRate? = null
    @JvmField var afteDetails: AfteDetails? = null
    /**
     * Callers reach nested values in two steps, for example getAgingSummary()?.total, and must
     * guard both levels against null.
     */
    @JvmField var agingSummary: AgingSummary? = null

    fun getAfteDetails(): AfteDetails? {
        return afteDetails
    }

    fun setAfteDetails(afteDetails: AfteDetails) {
        this.afteDetails = afteDetails
    }

    fun getAgingSummary(): AgingSummary? {
        return agingSummary
    }

    fun setAgingSummary(agingSummary: AgingSummary) {
        this.agingSummary = agingSummary
    }

    fun getProductionDetails(): ProductionDetails? {
        return productionDetails
    }

    fun setProductionDetails(productionDetails: ProductionDetails) {
        this.productionDetails = productionDetails
    }

    fun getTodaySummary(): TodaySummary? {
        return todaySummary
    }

    fun setTodaySummary(todaySummary: TodaySummary) {
        this.todaySummary = todaySummary
    }

    fun getSuccessRate(): SuccessRate? {
        return successRate
    }

    fun setSuccessRate(successRate: SuccessRate) {
        this.successRate = successRate
    }

    override fun toString(): String {
        return "ClassPojo [afteDetails = $afteDetails, agingSummary = $agingSummary, productionDetails = $productionDetails, todaySummary = $todaySummary, successRate = $successRate]"
    }
}
