package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Counts per tool plus Process, AFTE and Total, all as strings; Total is not derived from the
 * other fields in this class.
 */
class BotProcessList {
    private var AA: String? = null

    private var BluePrism: String? = null

    private var UIPath: String? = null

    private var PRA: String? = null

    private var Process: String? = null

    private var AFTE: String? = null

    private var Total: String? = null

    /**
     * Accessor names keep the field capitalisation, such as getAA and getUIPath, so renaming a
     * field means renaming its pair.
     */
    fun getAA(): String? {
        return AA
    }

    fun setAA(AA: String) {
        this.AA = AA
    }

    fun getBluePrism(): String? {
        return BluePrism
    }

    fun setBluePrism(BluePrism: String) {
        this.BluePrism = BluePrism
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
        return Process
    }

    fun setProcess(Process: String) {
        this.Process = Process
    }

    fun getAFTE(): String? {
        return AFTE
    }

    fun setAFTE(AFTE: String) {
        this.AFTE = AFTE
    }

    fun getTotal(): String? {
        return Total
    }

    fun setTotal(Total: String) {
        this.Total = Total
    }

    override fun toString(): String {
        return "ClassPojo [AA = " + AA + ", BluePrism = " + BluePrism + ", UIPath = " + UIPath + ", PRA = " + PRA + ", Process = " + Process + ", AFTE = " + AFTE + ", Total = " + Total + "]"
    }
}
