package com.renriza.niji.WearModel.GroundStation

/**
 * Both values are kept as strings; any numeric use needs parsing by the caller.
 */
class HumanData {
    private var Remote: String? = null
    private var OnPremise: String? = null

    fun getRemote(): String? {
        return Remote
    }

    fun setRemote(Remote: String) {
        this.Remote = Remote
    }

    fun getOnPremise(): String? {
        return OnPremise
    }

    fun setOnPremise(OnPremise: String) {
        this.OnPremise = OnPremise
    }

    override fun toString(): String {
        return "ClassPojo [Remote = $Remote, OnPremise = $OnPremise]"
    }
}
