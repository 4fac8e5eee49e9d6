/*
 * Gson-mapped process option pairing a process name with its ProcessID string.
 */
package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

import com.google.gson.annotations.SerializedName

class SpinnerProcess {
    @SerializedName("ProcessName") internal var processName: String? = null
    @SerializedName("ProcessID") internal var processID: String? = null
}
