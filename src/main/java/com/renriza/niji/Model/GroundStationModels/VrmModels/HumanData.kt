package com.renriza.niji.Model.GroundStationModels.VrmModels

/**
 * Holds both values as raw strings; the setters take non-null strings, but the fields start null
 * until set.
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


    /**
     * The label "ClassPojo" is shared by the model classes here, so log lines do not name the
     * actual class.
     */
    override fun toString(): String {
        return "ClassPojo [Remote = $Remote, OnPremise = $OnPremise]"
    }
}
