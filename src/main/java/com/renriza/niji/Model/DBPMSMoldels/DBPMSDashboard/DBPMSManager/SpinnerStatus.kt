package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class SpinnerStatus {
    /**
     * The ID is a nullable String, so any comparison with it is a text comparison.
     */
    internal var SubmitName: String? = null
    internal var SubmitStatusID: String? = null
}
