/*
 * A plain holder for a KPI id and name, both internal, so only code in this module can read them.
 */
package com.renriza.niji.Model.GroundStationModels.DrawerMenu

class KpiList {
    internal var KPIId: String? = null

    internal var KPIName: String? = null
}
