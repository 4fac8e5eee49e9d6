package com.renriza.niji.WearModel.GroundStation

/**
 * Only viewHeader has paired accessors; fisrtPosition and lastPosition are public properties with
 * no setter rule.
 */
class Drawer {
    private var ApplicationName: String? = null
    private var ApplicationId: String? = null
    /**
     * Internal so same-module code can reach the lists directly as well as through the getters,
     * which hand back the same list instance.
     */
    internal var KpiList: ArrayList<KpiList>? = null
    internal var KpiMenuId: ArrayList<KpiMenuId>? = null
    private var viewHeader:Int?=null
    var fisrtPosition:Int?=null
    var lastPosition:Int?=null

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

    fun getKpiList(): ArrayList<KpiList>? {
        return KpiList
    }

    fun setKpiList(KpiList: ArrayList<KpiList>) {
        this.KpiList = KpiList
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
     * Leaves out KpiMenuId, viewHeader and both positions, so two differing drawers can print
     * alike.
     */
    override fun toString(): String {
        return "ClassPojo [ApplicationName = $ApplicationName, ApplicationId = $ApplicationId, KpiList = $KpiList]"
    }
}
