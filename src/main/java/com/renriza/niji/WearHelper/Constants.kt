/*
 * Holds the string keys and two integer codes that the rest of the program reads through the
 * companion object, with no instance needed. The keys are grouped by prefix, and several groups
 * reuse the same text in different letter case, so each key must be copied exactly as written.
 */
package com.renriza.niji.WearHelper

class Constants {
    /**
     * Every member is a var, so any caller can reassign it at runtime and every later reader sees
     * the changed value for the life of the process.
     */
    companion object {

        var GRANTTYPE: String = "grant_type"
        var UNAME: String  = "UserName"
        var PSWD: String = "Password"
        var OAUTH: String = "Authorization"
        /**
         * POST and GET are plain ints, 2 and 1, not an enum, so any int can be passed where one is
         * expected.
         */
        var POST:Int = 2
        var GET:Int = 1
        var EMAIL:String = "email"
        var USERNAME:String = "username"
        var PASSWORD:String = "password"
        var DEVICEUNIQUEID:String = "device_uniqueid"
        var PLATFORMTYPE:String = "platform_type"
        var DEVICEOSVERSION:String = "device_os_version"
        var DEVICEMODEL:String = "device_model"
        var DEVICESERIAL:String = "device_serial"
        var DEVICEMANUFACTURER:String = "device_manufacture"
        var CREATEDDATE:String = "createddate"
        var DEVICEID:String = "DeviceId"
        var USERIP:String = "user_ip"
        /**
         * AUTHENTICATION, PASSWORD and DBPMS_PASSWORD all hold "password", so changing one does
         * not change the others.
         */
        var AUTHENTICATION:String = "password"
        var USERID:String = "userid"

        var GETBUSINESSMAPID:String = "BusinessMapId"
        var GETRUNTIMEID:String = "RunTimeId"
        var GETSERVERNAME:String = "servername"

        var SEARCHTYPE:String = "SearchType"
        var AFTENAME:String = "Aftename"

        //DBPMS

        var DBPMS_USERID:String = "userid"
        var DBPMS_PASSWORD:String = "password"
        var DBPMS_CLIENTID:String = "clientid"
        var DBPMS_PROCESSID:String = "processid"

        /**
         * Differs from DBPMS_PROCESSID only in case ("ProcessId" against "processid");
         * DBPMS_MB_PROCESSID adds a third form, "Processid".
         */
        var DBPMS_PROCESSID1:String = "ProcessId"
        var DBPMS_WORKTYPEID:String = "WorkType"
        var DBPMS_FROMDATE:String = "fromdt"
        var DBPMS_TODATE:String = "todt"
        var DBPMS_EMPID:String = "empid"

        var DBPMS_EMPID_CPE:String = "empid_cpe"
        var DBPMS_BATCHID:String = "batchid"
        var DBPMS_DOWNTIME:String = "downtime"

        var DBPMS_AR_FROMDATE:String = "fdate"
        var DBPMS_AR_TODATE:String = "tdate"
        var DBPMS_AR_PROCESSID:String = "process"

        var DBPMS_AR_DET_DID:String = "did"
        var DBPMS_AR_DET_REMARKS:String = "remarks"
        var DBPMS_AR_DET_OPTIONS:String = "rdoption"

        var DBPMS_MB_PROCESSID:String = "Processid"
        var DBPMS_MB_MSGCATID:String = "msgcatid"
        var DBPMS_MB_MESSAGE:String = "message"
        var DBPMS_MB_CREATEDBY:String = "Createdby"
        var DBPMS_MB_ACKN:String = "intActn"
        var DBPMS_MB_DISPLAY:String = "displayalways"
        var DBPMS_MB_EXPDATE:String = "expirydate"
        var DBPMS_MB_EMP:String = "emp"
        var DBPMS_MB_ACTDATE:String = "ActDate"
        var DBPMS_MB_ISEMPUPDATE:String = "isEmpUpdate"
        var DBPMS_MB_QUEUEID:String = "queue"
        var DBPMS_MB_PARENTID:String = "parentid"

        var DBPMS_MI_MSGID:String = "msid"

        var DBPMS_SR_FROMDATE:String = "fromdate"
        var DBPMS_SR_TODATE:String = "todate"
        var DBPMS_SR_TEAMID:String = "teamid"
        var DBPMS_SR_ASSOCIATEID:String = "associateid"
        var DBPMS_SR_WORKTYPEID:String = "Worktypeid"
        var DBPMS_SR_WORKFLOWID:String = "Workflowid"
        /**
         * Lower-case twin of DBPMS_SR_WORKFLOWID, just as DBPMS_SR_STARTDATE1 is a longer twin of
         * DBPMS_SR_STARTDATE.
         */
        var DBPMS_SR_WORKFLOWID1:String = "workflowid"
        var DBPMS_SR_STARTDATE:String = "StartDt"
        var DBPMS_SR_STARTDATE1:String = "StartDate"
        var DBPMS_SR_ENDDATE:String = "EndDt"
        var DBPMS_SR_FTID:String = "ftid"

        var DBPMS_MR_TEAMID:String = "TeamID"
        var DBPMS_MR_SUBMITSTATUSID:String = "SubmitStatusID"
        /**
         * Holds "status", while the key above holds "SubmitStatusID".
         */
        var DBPMS_MR_SUBMITSTATUS:String = "status"




    }
}
