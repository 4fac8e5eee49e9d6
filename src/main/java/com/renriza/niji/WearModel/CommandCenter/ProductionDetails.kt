/*
 * Holds two string values, mtd and ytd, read from JSON keys of the same names or set by hand;
 * nothing here computes one from the other.
 */
package com.renriza.niji.WearModel.CommandCenter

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
