/*
 * Holds inflow, outflow, carry-forward and three pending values as strings, read from JSON keys
 * that match the field names or set by hand. The code stores each one on its own. totalPending is
 * not derived from pendingAfte, pendingAgent or the flow values, so any agreement between them
 * rests on the data source.
 */
package com.renriza.niji.WearModel.CommandCenter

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

    /**
     * Stores the value as given; no other field is updated to match.
     */
    fun setTotalPending(totalPending: String) {
        this.totalPending = totalPending
    }

    override fun toString(): String {
        return "ClassPojo [pendingAfte = $pendingAfte, outflow = $outflow, inflow = $inflow, pendingAgent = $pendingAgent, carryForward = $carryForward, totalPending = $totalPending]"
    }
}
