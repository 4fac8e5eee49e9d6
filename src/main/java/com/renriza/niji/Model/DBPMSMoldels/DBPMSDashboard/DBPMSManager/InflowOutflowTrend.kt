/*
 * Plain holder for one trend item's color, name, open and close values, and balloon text.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

class InflowOutflowTrend {
    internal var color: String? = null
    internal var name: String? = null
    internal var open: String? = null
    internal var close: String? = null
    internal var balloonValue: String? = null
}
