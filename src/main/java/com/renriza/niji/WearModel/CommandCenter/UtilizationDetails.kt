/*
 * Combines a list of AfteProduction records and a list of ExecutionTime records with inflow and
 * outflow strings; Gson fills the lists from JSON arrays under the field names. The setters store
 * the caller's list object, not a copy, so later changes to that list show up here.
 */
package com.renriza.niji.WearModel.CommandCenter

class UtilizationDetails {
    @JvmField var afteProduction: ArrayList<AfteProduction>? = null
    @JvmField var executionTime: ArrayList<ExecutionTime>? = null
    @JvmField var outflow: String? = null
    @JvmField var inflow: String? = null

    fun getAfteProduction(): ArrayList<AfteProduction>? {
        return afteProduction
    }

    fun setAfteProduction(afteProduction: ArrayList<AfteProduction>) {
        this.afteProduction = afteProduction
    }

    fun getExecutionTime(): ArrayList<ExecutionTime>? {
        return executionTime
    }

    fun setExecutionTime(executionTime: ArrayList<ExecutionTime>) {
        this.executionTime = executionTime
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

    /**
     * List contents print through each element's own toString.
     */
    override fun toString(): String {
        return "ClassPojo [afteProduction = $afteProduction, executionTime = $executionTime, outflow = $outflow, inflow = $inflow]"
    }
}
