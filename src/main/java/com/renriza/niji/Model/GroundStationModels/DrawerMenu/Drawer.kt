package com.renriza.niji.Model.GroundStationModels.DrawerMenu

import java.util.ArrayList

/**
 * Holds one application entry with its list of KpiList items; all three fields start null.
 */
class Drawer {

    private var ApplicationName: String? = null

    private var ApplicationId: String? = null

    /**
     * Internal, so code in the same module can replace or mutate the list without going through
     * the setter.
     */
    internal var KpiList: ArrayList<KpiList>? = null

    fun getApplicationName(): String? {
        return ApplicationName
    }

    fun setApplicationName(ApplicationName: String) {
        this.ApplicationName = ApplicationName
    }

    fun getApplicationId(): String? {
        return ApplicationId
    }

    fun setApplicationId(ApplicationId: String) {
        this.ApplicationId = ApplicationId
    }

    /**
     * Returns the stored list itself, so changes by the caller show up here.
     */
    fun getKpiList(): ArrayList<KpiList>? {
        return KpiList
    }

    fun setKpiList(KpiList: ArrayList<KpiList>) {
        this.KpiList = KpiList
    }

    override fun toString(): String {
        return "ClassPojo [ApplicationName = " + ApplicationName + ", ApplicationId = " + ApplicationId + ", KpiList = " + KpiList + "]"
    }
}
