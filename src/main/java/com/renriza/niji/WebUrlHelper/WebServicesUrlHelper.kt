/*
 * Builds the address of every web service the app calls by joining strings, and exposes each one
 * as a companion-object constant. Two bases come from values held on SplashScreen: a general API
 * base and a DBPMS base. Each endpoint appends a fixed action name to one of these bases. Two
 * DBPMS entries, the token address and the login address, are full fixed strings instead. Every
 * value is computed once, when the companion is first touched, so SplashScreen's fields must hold
 * their final values before any constant here is read.
 */
package com.renriza.niji.WebUrlHelper

import com.renriza.niji.Activities.SplashScreen

class WebServicesUrlHelper {

    /**
     * Companion properties initialize in the order they are written, so BASEURL and DBPMSBASEURL
     * must stay above every constant that uses them.
     */
    companion object{
        /**
         * The parts are joined with no separator. With a domain "D" and a path "P/", LOGIN_URL
         * becomes "DP/GetLogin", so any slash before the action name has to come from APIPATH
         * itself.
         */
        val BASEURL = SplashScreen.DOMAINNAME+ SplashScreen.APIPATH
        /**
         * Copies the session token as it stands when the companion initializes; a later change to
         * SplashScreen.SESSIONTOKEN does not show up here.
         */
        val GETACCESSTOKEN = SplashScreen.SESSIONTOKEN
        /**
         * Only this class can reassign it. It is a fixed absolute address and does not use the
         * domain taken from SplashScreen.
         */
        var GETDBPMSACCESSTOKEN = "https://services.example/Demo_dbpms_iotservices/GetNijiSmartToken"
            private set

        val LOGIN_URL = BASEURL + "GetLogin";
        val PIN_URL = BASEURL + "GetQuickAccess"
        val GET_BUSINESS_PROCESS = BASEURL + "getbusinessprocess"
        /**
         * Writes out the same two parts that make up BASEURL, so it gets the same prefix as the
         * rest of this group.
         */
        val GET_DRAWER_LIST = SplashScreen.DOMAINNAME + SplashScreen.APIPATH + "getapplicationmenus"

        val GET_SERVER_DETAILS = BASEURL + "Getserverdetails"
        val GET_GROUNDSTATION_DETAILS = BASEURL + "GetGroundviewDetails"
        val GET_GROUNDSTATION_BOTLIST = BASEURL + "Getbotlist"
        val GET_GROUNDSTATION_DETAILS_FLOWCHART = BASEURL + "GetBotProcessFlowDia"
        val GET_GROUNDSTATION_DETAILS_PERFORMANCETREND = BASEURL + "GetBotPerformanceTrend"
        val GET_GROUNDSTATION_DETAILS_ERRORTREND = BASEURL + "GetBotErrorTrend"
        val GET_GROUNDSTATION_DETAILS_RECENTSCREEN = BASEURL + "GetBotRecentScreens"
        val GET_GROUNDSTATION_BOTLOCATION_LIST = BASEURL + "Getlocationwisestatus"
        val GET_GROUNDSTATION_BOTPROCESS_LIST = BASEURL + "Getprocesswisetotal"
        val GET_GROUNDSTATION_MAPLOCATION_LIST = BASEURL + "GetMapBotLocation"
        val GET_GROUNDSTATION_VRM_DETAILS = BASEURL + "GetVRMDetails"

        val GET_COMMANCENTER_DETAILS = BASEURL + "GetSummary"
        val GET_COMMANCENTER_CAPACITY_UTILIZATION = BASEURL + "GetCapacityUtilization"
        val GET_COMMANCENTER_CATEGORYWISE_DATA = BASEURL + "GetCategoryWise"
        val GET_COMMANCENTER_ANALYSIS_DATA = BASEURL + "GetAnalysis"

        /**
         * Being private, it is reached only through the named constants below. It shares the
         * domain with BASEURL but swaps in the DBPMS path.
         */
        private val DBPMSBASEURL = SplashScreen.DOMAINNAME+ SplashScreen.DBPMS_APIPATH
        /**
         * Like GETDBPMSACCESSTOKEN, it is a fixed full address with a private setter and is not
         * built from DBPMSBASEURL.
         */
        var DBPMS_LOGIN_URL="https://services.example/Demo_dbpms_iotservices/api/dbpms/GetLogin"
            private set


        /**
         * From here to the end, every constant appends its action name to DBPMSBASEURL, so a
         * change to the DBPMS path in SplashScreen moves all of them together.
         */
        val GET_DBPMS_SPINNER_PROCESS_DATA = DBPMSBASEURL + "processresult"
        val GET_DBPMS_SPINNER_WORKFLOW_DATA = DBPMSBASEURL + "workflowresult"
        val GET_DBPMS_IMPORTED_CLAIMS_DATA = DBPMSBASEURL + "GetlistImportedClaims"
        val GET_DBPMS_ASSOCIATE_LIST_DATA = DBPMSBASEURL + "GetUsersInRoles"
        val POST_DBPMS_ALLOCATE_CLAIMS = DBPMSBASEURL + "AllocateAdjudication"

        //AR
        val POST_DBPMS_AR_DOWNTIMETYPE = DBPMSBASEURL + "GetDownTimeType"
        val POST_DBPMS_AR_LIST = DBPMSBASEURL + "BindDownTimeGrid"
        val POST_DBPMS_AR_UPDATE_DETAILS = DBPMSBASEURL + "UpdateDownTimeApprove"

        //MessageBoard
        val POST_DBPMS_MB_MESSAGE_LIST = DBPMSBASEURL + "DisplayValidMessage"
        val POST_DBPMS_MB_MESSAGE_CATEGORY_LIST = DBPMSBASEURL + "MessageCategory"
        val POST_DBPMS_MB_MESSAGE_WORKTYPE_LIST = DBPMSBASEURL + "WorkType"
        val POST_DBPMS_MB_MESSAGE_QUEUETYPE_LIST = DBPMSBASEURL + "QueueType"
        val POST_DBPMS_MB_INSERT_MESSAGE = DBPMSBASEURL + "InsertMessage"

        //MessageInbox
        val POST_DBPMS_MESSAGE_INBOX_LIST = DBPMSBASEURL + "MessageAcknowledge"
        val POST_DBPMS_MESSAGE_INBOX_UPDATE = DBPMSBASEURL + "UpdatemessageAcknowledge"

        //SRProduction
        val POST_DBPMS_SR_PROCESSDETAILS = DBPMSBASEURL + "repProcessDetails"
        val POST_DBPMS_SR_STATUSDETAILS = DBPMSBASEURL + "repStatusDetails"
        val POST_DBPMS_SR_PRODUCTIONDETAILS = DBPMSBASEURL + "repProductionReport"

        //Dashboard-MonitoringReports
        val POST_DBPMS_DB_MR_INFLOWOUTFLOWTREND = DBPMSBASEURL + "getInflowOutflowTrends"
        val POST_DBPMS_DB_MR_STATUSLIST = DBPMSBASEURL + "getPendingStatusDropdown"
        val POST_DBPMS_DB_MR_PENDINGDETAILS = DBPMSBASEURL + "getPendingTaskDetails"

        //PendingSplitup
        val POST_DBPMS_MR_PENDINGSPLITUP = DBPMSBASEURL + "PendingWorkItemSplitup"

        //ProductionAchevied
        val POST_DBPMS_MR_PRODUCTIONDAILY = DBPMSBASEURL + "ProductionAcheviedDaily"
        val POST_DBPMS_MR_PRODUCTIONMONTHLY = DBPMSBASEURL + "ProductionAcheviedMonthly"
        val POST_DBPMS_MR_HOURLYPRODUCTION = DBPMSBASEURL + "DailyHourlyProduction"

        //User Status
        val POST_DBPMS_MR_USESDETAILS = DBPMSBASEURL + "UserStatus"
        val POST_DBPMS_MR_USESDETAILSPOPUP = DBPMSBASEURL + "GetUsersStatusPopup"

        //Inflow/Outflow
        val POST_DBPMS_MR_INFLOWOUTFLOWLIST = DBPMSBASEURL + "inflowoutflowstatus"

        //WorkType Productivity
        val POST_DBPMS_MR_WORKTYPEPRODUCTIVITY = DBPMSBASEURL + "WorkTypeProductivityMonthly"

        //Associate Performance
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_DAILY = DBPMSBASEURL + "empperformance_Daywise"
        val POST_DBPMS_MR_ASSOCIATEPERFORMANCE_MONTHLY = DBPMSBASEURL + "empperformance_monthwise"

        //Associate Quality
        val POST_DBPMS_MR_ASSOCIATEQUALITY = DBPMSBASEURL + "GetDashAssoQuality"

        //Quality and Feedback
        val POST_DBPMS_QF_IMPORTEDREPORT = DBPMSBASEURL + "GetDashImportedReport"
        /**
         * Action names are appended exactly as written, mixed casing included, since nothing here
         * changes them.
         */
        val POST_DBPMS_QF_INFLOWOUTFLOWTREND = DBPMSBASEURL + "GetTrendReport"
        val POST_DBPMS_QF_AUDITEDREPORT = DBPMSBASEURL + "GetAuditReportbar"
        val POST_DBPMS_QF_ERROREPORT = DBPMSBASEURL + "GetErrorReport"
        val POST_DBPMS_QF_AUDITINFORMATIONLIST = DBPMSBASEURL + "GetAuditReport"

        //Inventory and Flow
        val POST_DBPMS_IF_INVENTORYCOUNT = DBPMSBASEURL + "GetInventoryCount"
        val POST_DBPMS_IF_AGEINGDATA = DBPMSBASEURL + "GetAgeingData"
        val POST_DBPMS_IF_INFLOWVSOUTFLOW = DBPMSBASEURL + "GetInflowReportTabledata"
        val POST_DBPMS_IF_INFLOWOUTFLOWTREND = DBPMSBASEURL + "GetMultiInflowReport"
        val POST_DBPMS_IF_PRODUCTIONACHIEVED = DBPMSBASEURL + "GetProgressReportTable"

    }
}
