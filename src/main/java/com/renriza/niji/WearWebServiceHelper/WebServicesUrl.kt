/*
 * Builds the endpoint addresses the wear app's web-service calls use, as constants on a companion
 * object. Most are a base address plus an endpoint name, with two bases read from
 * WearSplashScreen: one for the BPMS calls and a private one for the DBPMS calls. Two addresses
 * are fixed absolute strings that don't depend on the splash screen's domain. Companion
 * initializers run once, top to bottom, so each value reflects WearSplashScreen's fields at that
 * moment.
 */
package com.renriza.niji.WearWebServiceHelper

import com.renriza.niji.WearActivities.WearSplashScreen

class WebServicesUrl {
    /**
     * The whole set is computed the first time any member is read. A later change to
     * WearSplashScreen's domain or paths does not change these strings.
     */
    companion object {
        // BPMS
        val BASEURL = WearSplashScreen.DOMAINNAME+WearSplashScreen.APIPATH
        /**
         * Holds the session token's value as it was when the companion was initialized, not a live
         * view of it.
         */
        val GETACCESSTOKEN = WearSplashScreen.SESSIONTOKEN
        /**
         * Fixed absolute address that ignores DOMAINNAME. The private setter means only code
         * inside this class can replace it.
         */
        var GETDBPMSACCESSTOKEN ="https://bpo.service.example/Demo_dbpms_iotservices/GetNijiSmartToken"
            private set

        /**
         * BASEURL is declared above every endpoint built from it, because initializers run in
         * declaration order.
         */
        val LOGIN_URL=BASEURL+"GetLogin"
        val GET_BUSINESS_PROCESS=BASEURL+"getbusinessprocess"
        /**
         * Rebuilds the same base from the two WearSplashScreen fields, so it yields the same
         * string as BASEURL plus "getapplicationmenus".
         */
        val GET_DRAWER_LIST=WearSplashScreen.DOMAINNAME+WearSplashScreen.APIPATH+"getapplicationmenus"
        val GET_SERVER_DETAILS=BASEURL+"Getserverdetails"
        val GET_GROUNDSTATION_DETAILS=BASEURL+"GetGroundviewDetails"
        val GET_GROUNDSTATION_BOTLIST=BASEURL+"Getbotlist"
        val GET_GROUNDSTATION_DETAILS_FLOWCHART=BASEURL+"GetBotProcessFlowDia"
        val GET_GROUNDSTATION_DETAILS_PERFORMANCETREND=BASEURL+"GetBotPerformanceTrend"
        val GET_GROUNDSTATION_DETAILS_ERRORTREND=BASEURL+"GetBotErrorTrend"
        val GET_GROUNDSTATION_DETAILS_RECENTSCREEN=BASEURL+"GetBotRecentScreens"
        val GET_GROUNDSTATION_BOTLOCATION_LIST=BASEURL+"Getlocationwisestatus"
        val GET_GROUNDSTATION_BOTPROCESS_LIST=BASEURL+"Getprocesswisetotal"
        val GET_GROUNDSTATION_MAPLOCATION_LIST=BASEURL+"GetMapBotLocation"
        val GET_GROUNDSTATION_VRM_DETAILS=BASEURL+"GetVRMDetails"
        val GET_COMMANCENTER_DETAILS=BASEURL+"GetSummary"
        val GET_COMMANCENTER_CAPACITY_UTILIZATION=BASEURL+"GetCapacityUtilization"
        val GET_COMMANCENTER_CATEGORYWISE_DATA=BASEURL+"GetCategoryWise"
        val GET_COMMANCENTER_ANALYSIS_DATA=BASEURL+"GetAnalysis"


        // DBPMS
        private val DBPMSBASEURL = WearSplashScreen.DOMAINNAME+WearSplashScreen.DBPMS_APIPATH
        /**
         * Like GETDBPMSACCESSTOKEN, this is an absolute address that doesn't use DBPMSBASEURL, so
         * it won't follow a domain change.
         */
        var DBPMS_LOGIN_URL="https://bpo.service.example/Demo_dbpms_iotservices/api/dbpms/GetLogin"
            private set

        /**
         * Every DBPMS endpoint below appends its name directly to DBPMSBASEURL, so DBPMS_APIPATH
         * needs the same trailing separator as APIPATH.
         */
        val GET_DBPMS_SPINNER_PROCESS_DATA=DBPMSBASEURL+"processresult"
        val GET_DBPMS_SPINNER_WORKFLOW_DATA=DBPMSBASEURL+"workflowresult"

        // DBPMS Dashboard
        val GET_DBPMS_IMPORTED_CLAIMS_DATA=DBPMSBASEURL+"GetlistImportedClaims"
        /**
         * The dashboard group reads claims and associates, and POST_DBPMS_ALLOCATE_CLAIMS sends
         * the allocation.
         */
        val GET_DBPMS_ASSOCIATE_LIST_DATA=DBPMSBASEURL+"GetUsersInRoles"
        val POST_DBPMS_ALLOCATE_CLAIMS=DBPMSBASEURL+"AllocateAdjudication"

        // DBPMS Approval Requests Dashboard
        val POST_DBPMS_AR_DOWNTIMETYPE=DBPMSBASEURL+"GetDownTimeType"
        /**
         * The approval-request group covers down-time requests.
         */
        val POST_DBPMS_AR_LIST=DBPMSBASEURL+"BindDownTimeGrid"
        val POST_DBPMS_AR_UPDATE_DETAILS=DBPMSBASEURL+"UpdateDownTimeApprove"

        // DBPMS Message Board
        val POST_DBPMS_MB_MESSAGE_LIST=DBPMSBASEURL+"DisplayValidMessage"
        /**
         * The category, work-type and queue-type lists here are separate endpoints from the
         * message list and message insert.
         */
        val POST_DBPMS_MB_MESSAGE_CATEGORY_LIST=DBPMSBASEURL+"MessageCategory"
        val POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST=DBPMSBASEURL+"WorkType"
        val POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST=DBPMSBASEURL+"QueueType"
        val POST_DBPMS_MB_INSERT_MESSAGE=DBPMSBASEURL+"InsertMessage"

        // DBPMS Message Inbox
        val POST_DBPMS_MESSAGE_INBOX_LIST=DBPMSBASEURL+"MessageAcknowledge"
        /**
         * The inbox reads messages from one endpoint and writes acknowledgements to another.
         */
        val POST_DBPMS_MESSAGE_INBOX_UPDATE=DBPMSBASEURL+"UpdatemessageAcknowledge"

        // DBPMS Scheduled Reports
        val POST_DBPMS_SR_PROCESSDETAILS=DBPMSBASEURL+"repProcessDetails"
        val POST_DBPMS_SR_STATUSDETAILS=DBPMSBASEURL+"repStatusDetails"
        val POST_DBPMS_SR_PRODUCTIONDETAILS=DBPMSBASEURL+"repProductionReport"

        // DBPMS Status Report
        val POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND=DBPMSBASEURL+"getInflowOutflowTrends"
        /**
         * The status-list endpoint is separate from the pending-details one.
         */
        val POST_DBPMS_DB_MR_STATUSLIST=DBPMSBASEURL+"getPendingStatusDropdown"
        val POST_DBPMS_DB_MR_PENDINGDETAILS=DBPMSBASEURL+"getPendingTaskDetails"

        // DBPMS Manager Report
        val POST_DBPMS_MR_PENDINGSPLITUP=DBPMSBASEURL+"PendingWorkItemSplitup"
        /**
         * Daily and monthly production are separate endpoints, each its own constant.
         */
        val POST_DBPMS_MR_PRODUCTIONDAILY=DBPMSBASEURL+"ProductionAcheviedDaily"
        val POST_DBPMS_MR_PRODUCTIONMONTHLY=DBPMSBASEURL+"ProductionAcheviedMonthly"
        val POST_DBPMS_MR_HOURLYPRODUCTION=DBPMSBASEURL+"DailyHourlyProduction"
        val POST_DBPMS_MR_USESDETAILS=DBPMSBASEURL+"UserStatus"
        val POST_DBPMS_MR_USESDETAILSPOPUP=DBPMSBASEURL+"GetUsersStatusPopup"
        val POST_DBPMS_MR_INFLOWOUTFLOWLIST=DBPMSBASEURL+"inflowoutflowstatus"
        val POST_DBPMS_MR_WORKTYPEPRODUCTIVITY=DBPMSBASEURL+"WorkTypeProductivityMonthly"
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY=DBPMSBASEURL+"empperformance_Daywise"
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY=DBPMSBASEURL+"empperformance_monthwise"
        val POST_DBPMS_MR_ASSOCIATEQUALITY=DBPMSBASEURL+"GetDashAssoQuality"

        // DBPMS Quality Insights
        val POST_DBPMS_QF_IMPORTEDREPORT=DBPMSBASEURL+"GetDashImportedReport"
        /**
         * The quality group's trend endpoint is distinct from the status and inflow groups' trend
         * endpoints, despite the similar constant names.
         */
        val POST_DBPMS_QF_INFLOWOUTFLOWTREND=DBPMSBASEURL+"GetTrendReport"
        val POST_DBPMS_QF_AUDITEDREPORT=DBPMSBASEURL+"GetAuditReportbar"
        val POST_DBPMS_QF_ERROREPORT=DBPMSBASEURL+"GetErrorReport"
        val POST_DBPMS_QF_AUDITINFORMATIONLIST=DBPMSBASEURL+"GetAuditReport"

        // DBPMS Inflow Insights
        val POST_DBPMS_IF_INVENTORYCOUNT=DBPMSBASEURL+"GetInventoryCount"
        /**
         * These inflow-insight endpoints are built like all other DBPMS ones, by appending to the
         * private DBPMS base.
         */
        val POST_DBPMS_IF_AGEINGDATA=DBPMSBASEURL+"GetAgeingData"
        val POST_DBPMS_IF_INFLOWVSOUTFLOW=DBPMSBASEURL+"GetInflowReportTabledata"
        val POST_DBPMS_IF_INFLOWOUTFLOWTREND=DBPMSBASEURL+"GetMultiInflowReport"
        val POST_DBPMS_IF_PRODUCTIONACHIEVED=DBPMSBASEURL+"GetProgressReportTable"


    }
}
