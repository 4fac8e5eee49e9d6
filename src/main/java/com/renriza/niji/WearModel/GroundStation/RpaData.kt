/*
 * Holds four string values, AA, BluePrism, UIpath and AFTE, and only BluePrism is renamed by
 * @SerializedName.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class RpaData {
    /**
     * AA, UIpath and AFTE have no annotation, so a name-based mapper reads keys spelled exactly
     * AA, UIpath and AFTE, case included.
     */
    @JvmField var AA: String? = null
    @SerializedName("BluePrism") @JvmField var bluePrism: String? = null
    @JvmField var UIpath: String? = null
    @JvmField var AFTE: String? = null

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

    override fun toString(): String {
        return "ClassPojo [AA = $AA, BluePrism = $bluePrism, UIpath = $UIpath, AFTE = $AFTE]"
    }
}
