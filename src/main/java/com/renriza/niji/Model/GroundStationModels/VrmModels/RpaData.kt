package com.renriza.niji.Model.GroundStationModels.VrmModels

/**
 * Four string values kept as given, with no parsing or validation; each stays null until its
 * setter runs.
 */
class RpaData {
    private var AA: String? = null
    private var BluePrism: String? = null
    private var UIpath: String? = null
    private var AFTE: String? = null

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

    fun getUIpath(): String? {
        return UIpath
    }

    fun setUIpath(UIpath: String) {
        this.UIpath = UIpath
    }

    fun getAFTE(): String? {
        return AFTE
    }

    fun setAFTE(AFTE: String) {
        this.AFTE = AFTE
    }


    /**
     * Prints the fields in declaration order, with null shown as the word null.
     */
    override fun toString(): String {
        return "ClassPojo [AA = $AA, BluePrism = $BluePrism, UIpath = $UIpath, AFTE = $AFTE]"
    }
}
