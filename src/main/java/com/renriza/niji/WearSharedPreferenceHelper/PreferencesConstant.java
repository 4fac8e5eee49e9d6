/*
 * Holds the key names used by UserSavedPreferences, plus PACKAGE_NAME, which is used there as the
 * name of the preferences file itself rather than as a key.
 */
package com.renriza.niji.WearSharedPreferenceHelper;

/**
 * Constants for saving constants and parameters.
 */

public class PreferencesConstant {
    /**
     * Changing any literal here orphans values already saved under the old text.
     */
    public static final String GETUSERID = "getuserid";
    public static final String GETBUSINESSMAPID = "BusinessMapId";
    public static final String GETBUSINESSMAPNAME = "BusinessMapName";
    public static final String GETCURRENTFRAGMENT = "getcurrentfragment";
    public static final String GETDASHBOARDCURRENTFRAGMENT = "getdashboardcurrentfragment";
    /**
     * Stored as a string and read with default "1".
     */
    public static final String PROCESSIDCOUNT = "processidcount";
    /**
     * The value under this key is a Gson JSON string of the user model.
     */
    public static final String USER = "UserDetails";
    public static final String GETSERVERDETAILS = "getserverDetails";
    public static final String GETGROUNDSTATIONDETAILS = "getgroundstationDetails";
    public static final String ACCESS = "accesstoken";
    public static final String DBPMSACCESS = "dbpmsaccesstoken";
    public static final String FIREBASEDATABASE = "firebasedatabase";
    /**
     * Boolean key whose reads default to true.
     */
    public static final String ENABLEDISABLENOTIFICATION = "notificationenabledisable";
    public static final String DRAWERMENU = "drawerMenu";
    public static final String FILTERARRAY = "filterArray";
    public static final String UTILIZATIONDETAILS = "utilizationdettails";
    public static final String COMMANDCENTERSUMMARY = "commandCenterSummary";
    public static final String DBPMS_GETAUTHENTICATION = "password";
    public static final String DBPMS_GETUSERID = "dbpmsgetuserid";
    public static final String DBPMS_GETCLIENTID = "dbpmsgetclientid";
    /**
     * Holds the "1", "2", "3" progression WearService uses to decide when to open the splash
     * screen.
     */
    public static final String STARTACTIVITYFROM = "startActivityOpenFrom";
    public static final String PACKAGE_NAME="com.niji.android";
    public static final String UTILIZATIONCYLINDER="utilizationcylinder";
    public static final String CURRENTACTIVITY="currentActivity";
}
