/*
 * Gson model with four String values under the keys AA, BluePrism, UIpath and AFTE, none parsed or
 * checked. Each is a public @JvmField, which stops Kotlin generating accessors, so the get/set
 * pairs below are written by hand. The setters accept only non-null Strings.
 */
package com.renriza.niji.Model.GroundStationModels.VrmModels

import com.google.gson.annotations.SerializedName

class RpaData {
    @SerializedName("AA") @JvmField var aa: String? = null
    @SerializedName("BluePrism") @JvmField var bluePrism: String? = null
    @SerializedName("UIpath") @JvmField var uIpath: String? = null
    @SerializedName("AFTE") @JvmField var afte: String? = null

    fun getAA(): String? {
        return aa
    }

    fun setAA(AA: String) {
        this.aa = AA
    }

    fun getBluePrism(): String? {
        return bluePrism
    }

    fun setBluePrism(BluePrism: String) {
        this.bluePrism = BluePrism
    }

    fun getUIpath(): String? {
        return uIpath
    }

    fun setUIpath(UIpath: String) {
        this.uIpath = UIpath
    }

    fun getAFTE(): String? {
        return afte
    }

    fun setAFTE(AFTE: String) {
        this.afte = AFTE
    }


    /**
     * The labels use the JSON key spellings, not the Kotlin field names.
     */
    override fun toString(): String {
        return "ClassPojo [AA = $aa, BluePrism = $bluePrism, UIpath = $uIpath, AFTE = $afte]"
    }
}
