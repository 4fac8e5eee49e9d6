package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class Performance {
    /**
     * Production is held as text, so ranking associates by it needs parsing and null handling
     * first.
     */
    internal var AssociateName: String? = null
    internal var Production: String? = null
}
