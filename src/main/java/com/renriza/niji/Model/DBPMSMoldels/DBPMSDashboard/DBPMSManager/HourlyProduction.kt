package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class HourlyProduction {

    /**
     * Time and value stay nullable text, so charting code must parse value and handle null first.
     */
    internal var Time: String? = null
    internal var value: String? = null
}
