package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class WorktypeProductivity {
    internal var WorkType: String? = null
    /**
     * Produtivity is spelled as it stands, and it is nullable text that needs parsing for numbers.
     */
    internal var Produtivity: String? = null
}
