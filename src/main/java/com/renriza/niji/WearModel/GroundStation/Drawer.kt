/*
 * Models one application entry that holds a KpiList list and a KpiMenuId list. It also has the
 * view-state fields viewHeader, fisrtPosition and lastPosition, which carry no JSON key
 * annotation.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class Drawer {
    @SerializedName("ApplicationName") @JvmField var applicationName: String? = null
    @SerializedName("ApplicationId") @JvmField var applicationId: String? = null
    /**
     * This field is internal in Kotlin but filled from the JSON key KpiList, and getKpiList and
     * setKpiList give the public route to it.
     */
    @SerializedName("KpiList") internal var kpiList: ArrayList<KpiList>? = null
    internal var KpiMenuId: ArrayList<KpiMenuId>? = null
    @JvmField var viewHeader:Int?=null
    var fisrtPosition:Int?=null
    var lastPosition:Int?=null

    fun getApplicationName(): String? {
        return applicationName
    }

    fun setApplicationName(ApplicationName: String) {
        this.applicationName = ApplicationName
    }

    fun getApplicationId(): String? {
        return applicationId
    }

    fun setApplicationId(ApplicationId: String) {
        this.applicationId = ApplicationId
    }

    fun getKpiList(): ArrayList<KpiList>? {
        return kpiList
    }

    fun setKpiList(KpiList: ArrayList<KpiList>) {
        this.kpiList = KpiList
    }

    fun getKpiMenuId(): ArrayList<KpiMenuId>? {
        return KpiMenuId
    }

    fun setKpiMenuId(KpiMenuId: ArrayList<KpiMenuId>) {
        this.KpiMenuId = KpiMenuId
    }

    fun getViewHeader(): Int? {
        return viewHeader
    }

    fun setViewHeader(viewHeader: Int) {
        this.viewHeader = viewHeader
    }

    /**
     * Prints only the name, the id and the KPI list, leaving out KpiMenuId and the view-state
     * fields.
     */
    override fun toString(): String {
        return "ClassPojo [ApplicationName = $applicationName, ApplicationId = $applicationId, KpiList = $kpiList]"
    }
}
