package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

class SpinnerProcess {
    /**
     * Both fields are nullable and stay null until assigned by whatever fills the list.
     */
    internal var ProcessName: String? = null
    internal var ProcessID: String? = null
}
