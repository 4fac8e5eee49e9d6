package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

class SpinnerUserRole {
    /**
     * EmpID is held as a nullable String, so it is compared as text, not as a number.
     */
    internal var UserName: String? = null
    internal var EmpID: String? = null
}
