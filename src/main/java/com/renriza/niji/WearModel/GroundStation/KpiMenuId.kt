/*
 * Has the same shape as KpiList, a name and id pair, and is used by Drawer's KpiMenuId list.
 */
package com.renriza.niji.WearModel.GroundStation

class KpiMenuId {
    internal var KPIName: String? = null
    internal var KPIId: String? = null

}
