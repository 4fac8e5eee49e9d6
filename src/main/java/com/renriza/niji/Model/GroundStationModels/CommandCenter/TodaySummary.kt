/*
 * Holds six nullable text values of a daily summary, all null until set; nothing here parses or
 * sums them, so totalPending is stored as given and is not computed from the other fields. Each
 * field is public through @JvmField, and its explicit getter and setter reach the same storage.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class TodaySummary {

    @JvmField var pendingAfte: String? = null

    @JvmField var outflow: String? = null

    @JvmField var inflow: String? = null

    @JvmField var pendingAgent: String? = null

    @JvmField var carryForward: String? = null

    @JvmField var totalPending: String? = null

    fun getPendingAfte(): String? {
        return pendingAfte
    }

    /**
     * Setters take a non-null String, so a Kotlin caller cannot clear a field through them, and a
     * Java caller passing null fails Kotlin's parameter null check; to clear a value, assign the
     * public field directly.
     */
    fun setPendingAfte(pendingAfte: String) {
        this.pendingAfte = pendingAfte
    }

    fun getOutflow(): String? {
        return outflow
    }

    fun setOutflow(outflow: String) {
        this.outflow = outflow
    }

    fun getInflow(): String? {
        return inflow
    }

    fun setInflow(inflow: String) {
        this.inflow = inflow
    }

    fun getPendingAgent(): String? {
        return pendingAgent
    }

    fun setPendingAgent(pendingAgent: String) {
        this.pendingAgent = pendingAgent
    }

    fun getCarryForward(): String? {
        return carryForward
    }

    fun setCarryForward(carryForward: String) {
        this.carryForward = carryForward
    }

    fun getTotalPending(): String? {
        return totalPending
    }

    fun setTotalPending(totalPending: String) {
        this.totalPending = totalPending
    }

    override fun toString(): String {
        return "ClassPojo [pendingAfte = " + pendingAfte + ", outflow = " + outflow + ", inflow = " + inflow + ", pendingAgent = " + pendingAgent + ", carryForward = " + carryForward + ", totalPending = " + totalPending + "]"
    }
}
