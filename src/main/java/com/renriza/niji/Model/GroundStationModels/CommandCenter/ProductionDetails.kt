/*
 * Holds mtd and ytd figures as nullable strings; no parsing or relation between them is enforced.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class ProductionDetails {
    @JvmField var mtd: String? = null
    @JvmField var ytd: String? = null

    fun getMtd(): String? {
        return mtd
    }

    fun setMtd(mtd: String) {
        this.mtd = mtd
    }

    fun getYtd(): String? {
        return ytd
    }

    fun setYtd(ytd: String) {
        this.ytd = ytd
    }

    override fun toString(): String {
        return "ClassPojo [mtd = $mtd, ytd = $ytd]"
    }
}
