/*
 * Groups a date range, given as startdate and enddate strings, with a list of Inflowoutflow rows.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

import java.util.ArrayList

class AnalysisDetails {
    /**
     * Private fields get no generated accessors, which leaves room for the explicit getStartdate
     * and getEnddate.
     */
    private var startdate: String? = null
    private var enddate: String? = null
    /**
     * The list stays null until set, and setInflowoutflow stores the caller's list by reference,
     * so later changes to that list show through here.
     */
    @JvmField var inflowoutflow: ArrayList<Inflowoutflow>? = null

    fun getStartdate(): String? {
        return startdate
    }

    fun setStartdate(startdate: String) {
        this.startdate = startdate
    }

    fun getEnddate(): String? {
        return enddate
    }

    fun setEnddate(enddate: String) {
        this.enddate = enddate
    }

    fun getInflowoutflow(): ArrayList<Inflowoutflow>? {
        return inflowoutflow
    }

    fun setInflowoutflow(inflowoutflow: ArrayList<Inflowoutflow>) {
        this.inflowoutflow = inflowoutflow
    }

    override fun toString(): String {
        return "ClassPojo [startdate = $startdate, enddate = $enddate, inflowoutflow = $inflowoutflow]"
    }
}
