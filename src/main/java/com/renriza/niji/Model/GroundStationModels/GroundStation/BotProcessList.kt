/*
 * Holds one process row: a process name, a total, an AFTE value and four text counts keyed AA,
 * BluePrism, UIPath and PRA. Only bluePrism, process and total carry @SerializedName. AA, UIPath,
 * PRA and AFTE are public and unannotated, so under Gson's default naming their JSON keys are the
 * field names themselves, and case matters.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class BotProcessList {
    @JvmField var AA: String? = null

    @SerializedName("BluePrism") @JvmField var bluePrism: String? = null

    @JvmField var UIPath: String? = null

    @JvmField var PRA: String? = null

    @SerializedName("Process") @JvmField var process: String? = null

    @JvmField var AFTE: String? = null

    @SerializedName("Total") @JvmField var total: String? = null

    fun getAA(): String? {
        return AA
    }

    fun setAA(AA: String) {
        this.AA = AA
    }

    fun getBluePrism(): String? {
        return bluePrism
    }

    fun setBluePrism(BluePrism: String) {
        this.bluePrism = BluePrism
    }

    fun getUIPath(): String? {
        return UIPath
    }

    fun setUIPath(UIPath: String) {
        this.UIPath = UIPath
    }

    fun getPRA(): String? {
        return PRA
    }

    fun setPRA(PRA: String) {
        this.PRA = PRA
    }

    fun getProcess(): String? {
        return process
    }

    fun setProcess(Process: String) {
        this.process = Process
    }

    fun getAFTE(): String? {
        return AFTE
    }

    fun setAFTE(AFTE: String) {
        this.AFTE = AFTE
    }

    fun getTotal(): String? {
        return total
    }

    fun setTotal(Total: String) {
        this.total = Total
    }

    override fun toString(): String {
        return "ClassPojo [AA = " + AA + ", BluePrism = " + bluePrism + ", UIPath = " + UIPath + ", PRA = " + PRA + ", Process = " + process + ", AFTE = " + AFTE + ", Total = " + total + "]"
    }
}
