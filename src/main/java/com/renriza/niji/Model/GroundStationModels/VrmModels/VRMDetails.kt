/*
 * Gathers String totals together with a nested RpaData, a nested HumanData and a list of Workforce
 * rows into one object. Unlike the nested models, these fields carry no @SerializedName, so Gson
 * or any other name-based mapper matches them by their exact Kotlin names. Every field starts as
 * null.
 */
package com.renriza.niji.Model.GroundStationModels.VrmModels

class VRMDetails {
    @JvmField var total: String? = null
    @JvmField var rpa: String? = null
    @JvmField var rpaData: RpaData? = null
    /**
     * This is a nullable ArrayList, so null and empty are separate states that readers must both
     * handle.
     */
    @JvmField var workforce: ArrayList<Workforce>? = null
    @JvmField var human: String? = null
    @JvmField var humanData: HumanData? = null

    fun getTotal(): String? {
        return total
    }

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


    /**
     * The nested objects and the list are rendered through their own toString, so nested ClassPojo
     * strings appear inside this one.
     */
    override fun toString(): String {
        return "ClassPojo [total = $total, rpa = $rpa, rpaData = $rpaData, workforce = $workforce, humanData = $humanData, human = $human]"
    }
}
