/*
 * Describes one drawer menu entry: an application name, an application id and a list of KpiList
 * items. Gson reads ApplicationName and KpiList through @SerializedName, while ApplicationId has
 * no annotation and, under Gson's default naming, is filled from a key spelled exactly like the
 * field.
 */
package com.renriza.niji.Model.GroundStationModels.DrawerMenu

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Drawer {

    @SerializedName("ApplicationName") @JvmField var applicationName: String? = null

    private var ApplicationId: String? = null

    @SerializedName("KpiList") internal var kpiList: ArrayList<KpiList>? = null

    fun getApplicationName(): String? {
        return applicationName
    }

    fun setApplicationName(ApplicationName: String) {
        this.applicationName = ApplicationName
    }

    fun getApplicationId(): String? {
        return ApplicationId
    }

    fun setApplicationId(ApplicationId: String) {
        this.ApplicationId = ApplicationId
    }

    fun getKpiList(): ArrayList<KpiList>? {
        return kpiList
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getKpiList.
     */
    fun setKpiList(KpiList: ArrayList<KpiList>) {
        this.kpiList = KpiList
    }

    /**
     * KpiList has no toString of its own, so list entries print as class name and hash code.
     */
    override fun toString(): String {
        return "ClassPojo [ApplicationName = " + applicationName + ", ApplicationId = " + ApplicationId + ", KpiList = " + kpiList + "]"
    }
}
