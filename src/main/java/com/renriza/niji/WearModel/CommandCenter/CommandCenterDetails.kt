/*
 * Groups five nested records into one object, so a single JSON object with keys afteDetails,
 * agingSummary, productionDetails, todaySummary and successRate fills the whole tree in one parse
 * under default naming. Each getter returns the stored instance itself, so edits made through it
 * change this object.
 */
package com.renriza.niji.WearModel.CommandCenter

class CommandCenterDetails {
    /**
     * Four of the five children are private and reachable only through getters; successRate alone
     * is also a public field.
     */
    private var afteDetails: AfteDetails? = null
    private var agingSummary: AgingSummary? = null
    private var productionDetails: ProductionDetails? = null
    private var todaySummary: TodaySummary? = null
    @JvmField var successRate: SuccessRate? = null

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

    /**
     * Builds its text from each child's own toString, and a missing child shows as null.
     */
    override fun toString(): String {
        return "ClassPojo [afteDetails = $afteDetails, agingSummary = $agingSummary, productionDetails = $productionDetails, todaySummary = $todaySummary, successRate = $successRate]"
    }
}
