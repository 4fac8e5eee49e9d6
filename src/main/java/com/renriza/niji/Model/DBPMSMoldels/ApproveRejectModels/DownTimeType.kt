/*
 * Holds one downtime entry: an id and its reason text, both nullable.
 */
package com.renriza.niji.Model.DBPMSMoldels.ApproveRejectModels

class DownTimeType {
    internal var dtid: String? = null
    internal var downtimereason: String? = null
}
