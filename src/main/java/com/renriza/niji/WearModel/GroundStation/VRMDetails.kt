/*
 * Holds one record with totals, an rpa value, nested RpaData and HumanData, a human value and a
 * list of Workforce entries. Every value is null until set, is read and written through explicit
 * get/set pairs, and is printed in full by toString.
 */
package com.renriza.niji.WearModel.GroundStation

import java.util.ArrayList

class VRMDetails {
    @JvmField var total: String? = null
    @JvmField var rpa: String? = null
    @JvmField var rpaData: RpaData? = null
    private var workforce: ArrayList<Workforce>? = null
    @JvmField var humanData: HumanData? = null
    @JvmField var human: String? = null

    fun getTotal(): String? {
        return total
    }

    /**
     * Setters accept only non-null values, so once a field is set these methods cannot clear it
     * again.
     */
    fun setTotal(total: String) {
        this.total = total
    }

    fun getRpa(): String? {
        return rpa
    }

    fun setRpa(rpa: String) {
        this.rpa = rpa
    }

    fun getRpaData(): RpaData? {
        return rpaData
    }

    fun setRpaData(rpaData: RpaData) {
        this.rpaData = rpaData
    }

    fun getWorkforce(): ArrayList<Workforce>? {
        return workforce
    }

    fun setWorkforce(workforce: ArrayList<Workforce>) {
        this.workforce = workforce
    }

    fun getHumanData(): HumanData? {
        return humanData
    }

    fun setHumanData(humanData: HumanData) {
        this.humanData = humanData
    }

    fun getHuman(): String? {
        return human
    }

    fun setHuman(human: String) {
        this.human = human
    }

    override fun toString(): String {
        return "ClassPojo [total = $total, rpa = $rpa, rpaData = $rpaData, workforce = $workforce, humanData = $humanData, human = $human]"
    }
}
