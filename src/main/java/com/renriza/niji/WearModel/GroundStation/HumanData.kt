/*
 * Holds two string values keyed Remote and OnPremise, readable through public JVM fields or the
 * accessor pairs.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class HumanData {
    /**
     * Both values are kept as strings, so a caller must parse them before comparing or summing
     * them.
     */
    @SerializedName("Remote") @JvmField var remote: String? = null
    @SerializedName("OnPremise") @JvmField var onPremise: String? = null

    fun getRemote(): String? {
        return remote
    }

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
