/*
 * Pairs a KPI name with its id, and both fields are internal and nullable.
 */
package com.renriza.niji.WearModel.GroundStation

class KpiList {
    internal var KPIName: String? = null
    internal var KPIId: String? = null

}
