/*
 * Gson model with two String values under the keys Remote and OnPremise, exposed both as public
 * @JvmField fields and through hand-written accessors.
 */
package com.renriza.niji.Model.GroundStationModels.VrmModels

import com.google.gson.annotations.SerializedName

class HumanData {
    @SerializedName("Remote") @JvmField var remote: String? = null
    @SerializedName("OnPremise") @JvmField var onPremise: String? = null

    fun getRemote(): String? {
        return remote
    }

    /**
     * Setters take a non-null String, so null reaches these fields only by direct field access or
     * through Gson.
     */
    fun setRemote(Remote: String) {
        this.remote = Remote
    }

    fun getOnPremise(): String? {
        return onPremise
    }

    fun setOnPremise(OnPremise: String) {
        this.onPremise = OnPremise
    }


    override fun toString(): String {
        return "ClassPojo [Remote = $remote, OnPremise = $onPremise]"
    }
}
