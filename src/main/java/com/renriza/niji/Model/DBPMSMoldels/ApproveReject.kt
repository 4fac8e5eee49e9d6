/*
 * Holds one downtime record for an approve-or-reject step, with every field a plain string. It is
 * Serializable so it can be passed whole, for example between Android components.
 */
package com.renriza.niji.Model.DBPMSMoldels

import java.io.Serializable

class ApproveReject : Serializable {
    lateinit var total: String
    lateinit var endtime: String
    lateinit var process: String
    lateinit var dtid: String
    lateinit var rejectstatus: String
    lateinit var starttime: String
    lateinit var raisedon: String
    lateinit var raisedby: String
    lateinit var downtimereason: String
    lateinit var roles: String
    lateinit var remarks: String
    lateinit var downtimetype: String
    lateinit var associate: String

    /**
     * Reads every lateinit field, so calling it before all thirteen are assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun toString(): String {
        return "ClassPojo [total = $total, endtime = $endtime, process = $process, dtid = $dtid, rejectstatus = $rejectstatus, starttime = $starttime, raisedon = $raisedon, raisedby = $raisedby, downtimereason = $downtimereason, roles = $roles, remarks = $remarks, downtimetype = $downtimetype, associate = $associate]"
    }
}
