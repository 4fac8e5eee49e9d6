package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class InflowOutflow {
    /**
     * Inflow, Outflow and Pending are held as text, so arithmetic among them needs parsing and
     * null handling.
     */
    internal var QueueName: String? = null
    internal var Inflow: String? = null
    internal var Outflow: String? = null
    internal var Pending: String? = null
}
