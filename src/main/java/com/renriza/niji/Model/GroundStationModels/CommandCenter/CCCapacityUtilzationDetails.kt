/*
 * Bundles AfteProduction and ExecutionTime lists with inflow and outflow text for one capacity
 * view. The lists and strings are independent: nothing ties a list's length to the other values.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

import java.util.ArrayList

class CCCapacityUtilzationDetails {
    /**
     * Both lists start null rather than empty, so callers must check before iterating; the setters
     * keep the passed list by reference.
     */
    @JvmField var afteProduction: ArrayList<AfteProduction>? = null
    @JvmField var executionTime: ArrayList<ExecutionTime>? = null
    @JvmField var inflow: String? = null
    @JvmField var outflow: String? = null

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
     * Prints outflow before inflow, which differs from the order in which the fields are declared.
     */
    override fun toString(): String {
        return "ClassPojo [afteProduction = $afteProduction, executionTime = $executionTime, outflow = $outflow, inflow = $inflow]"
    }
}
