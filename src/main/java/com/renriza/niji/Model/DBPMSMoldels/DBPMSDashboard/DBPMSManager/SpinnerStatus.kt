/*
 * Gson-mapped status option holding a display name and its SubmitStatusID, both as strings.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class SpinnerStatus {
    @SerializedName("SubmitName") internal var submitName: String? = null
    @SerializedName("SubmitStatusID") internal var submitStatusID: String? = null
}
