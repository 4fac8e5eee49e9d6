/*
 * Gson-mapped user entry pairing a user name with its EmpID string.
 */
package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

import com.google.gson.annotations.SerializedName

class SpinnerUserRole {
    @SerializedName("UserName") internal var userName: String? = null
    @SerializedName("EmpID") internal var empID: String? = null
}
