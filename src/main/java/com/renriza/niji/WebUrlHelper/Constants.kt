/*
 * Holds shared string keys and two integer codes as companion-object properties, read directly as
 * Constants.NAME with no instance needed. Every entry is a var, so any code can reassign one at
 * runtime, and every later reader then sees the new value.
 */
package com.renriza.niji.WebUrlHelper

class Constants {


    companion object {

        var GRANTTYPE = "grant_type"
        var UNAME = "UserName"
        var PSWD = "Password"
        var OAUTH = "Authorization"
        /**
         * POST is 2 and GET is 1; any code that compares a method code against these values
         * depends on the two numbers staying distinct.
         */
        var POST = 2
        var GET = 1
        var EMAIL = "email"
        var USERNAME = "username"
        /**
         * PASSWORD, AUTHENTICATION and DBPMS_PASSWORD all start as "password", but they are
         * separate vars, so reassigning one leaves the others unchanged.
         */
        var PASSWORD = "password"
        var DEVICEUNIQUEID = "device_uniqueid"
        var PLATFORMTYPE = "platform_type"
        var DEVICEOSVERSION = "device_os_version"
        var DEVICEMODEL = "device_model"
        var DEVICESERIAL = "device_serial"
        var DEVICEMANUFACTURER = "device_manufacture"
        var CREATEDDATE = "createddate"
        var DEVICEID = "DeviceId"
        var USERIP = "user_ip"
        var NEWPIN = "NewPin"
        var OLDPIN = "OldPin"
        var FLAG = "Flag"
        var NOTIFYFLAG = "NotifyFlag"
        var AUTHENTICATION = "password"
        /**
         * USERID and DBPMS_USERID both hold "userid".
         */
        var USERID = "userid"
        var GETBUSINESSMAPID = "BusinessMapId"
        var GETRUNTIMEID = "RunTimeId"
        var GETSERVERNAME = "servername"
        var SEARCHTYPE = "SearchType"
        var AFTENAME = "Aftename"

        var DBPMS_USERID = "userid"
        var DBPMS_PASSWORD = "password"
        var DBPMS_CLIENTID = "clientid"
        /**
         * DBPMS_PROCESSID, DBPMS_PROCESSID1 and DBPMS_MB_PROCESSID differ only in letter case, and
         * Kotlin string equality is case-sensitive, so they are three distinct keys.
         */
        var DBPMS_PROCESSID = "processid"
        var DBPMS_PROCESSID1 = "ProcessId"
        var DBPMS_WORKTYPEID = "WorkType"
        var DBPMS_FROMDATE = "fromdt"
        var DBPMS_TODATE = "todt"
        var DBPMS_EMPID = "empid"
        var DBPMS_EMPID_CPE = "empid_cpe"
        var DBPMS_BATCHID = "batchid"
        var DBPMS_DOWNTIME = "downtime"
        var DBPMS_AR_FROMDATE = "fdate"
        var DBPMS_AR_TODATE = "tdate"
        var DBPMS_AR_PROCESSID = "process"
        var DBPMS_AR_DET_DID = "did"
        var DBPMS_AR_DET_REMARKS = "remarks"
        var DBPMS_AR_DET_OPTIONS = "rdoption"
        var DBPMS_MB_PROCESSID = "Processid"
        var DBPMS_MB_MSGCATID = "msgcatid"
        var DBPMS_MB_MESSAGE = "message"
        var DBPMS_MB_CREATEDBY = "Createdby"
        var DBPMS_MB_ACKN = "intActn"

        var DBPMS_MB_DISPLAY = "displayalways"
        var DBPMS_MB_EXPDATE = "expirydate"
        var DBPMS_MB_EMP = "emp"
        var DBPMS_MB_ACTDATE = "ActDate"
        var DBPMS_MB_ISEMPUPDATE = "isEmpUpdate"
        var DBPMS_MB_QUEUEID = "queue"
        var DBPMS_MB_PARENTID = "parentid"
        var DBPMS_MI_MSGID = "msid"
        var DBPMS_SR_FROMDATE = "fromdate"
        var DBPMS_SR_TODATE = "todate"
        var DBPMS_SR_TEAMID = "teamid"
        var DBPMS_SR_ASSOCIATEID = "associateid"
        var DBPMS_SR_WORKTYPEID = "Worktypeid"
        /**
         * The two workflow keys differ only by the capital W.
         */
        var DBPMS_SR_WORKFLOWID = "Workflowid"
        var DBPMS_SR_WORKFLOWID1 = "workflowid"
        /**
         * "StartDt" and "StartDate" are different strings, so these two keys never match each
         * other.
         */
        var DBPMS_SR_STARTDATE = "StartDt"
        var DBPMS_SR_STARTDATE1 = "StartDate"
        var DBPMS_SR_ENDDATE = "EndDt"
        var DBPMS_SR_FTID = "ftid"

        var DBPMS_MR_TEAMID = "TeamID"
        var DBPMS_MR_SUBMITSTATUSID = "SubmitStatusID"
        /**
         * This key's value is the lower-case "status", unlike the other MR keys, which are
         * capitalised.
         */
        var DBPMS_MR_SUBMITSTATUS = "status"

    }

}
