/*
 * Pairs a nullable integer total with a name string in ftname.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class PendingWorkSplitUp {
    internal var total: Int? = null
    internal var ftname: String? = null
}
