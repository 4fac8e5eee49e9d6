/*
 * Key strings for the app's private SharedPreferences store, shared by the preference accessors so
 * that reads and writes use the same spelling. Apart from the file name, each constant names one
 * stored value, and changing a string orphans any value already saved under the old key.
 */
package com.renriza.niji.SharedPreference;

public class PreferencesConstant {

    /**
     * Used as the SharedPreferences file name rather than as a key inside it.
     */
    public static final String PACKAGE_NAME = "com.niji.android";
    public static final String GETUSERID = "getuserid";
    public static final String GETBUSINESSMAPID = "BusinessMapId";
    public static final String GETSERVERDETAILS = "getserverDetails";
    public static final String GETCURRENTFRAGMENT = "getcurrentfragment";
    public static final String CURRENTACTIVITY = "currentactivity";
    public static final String GETDASHBOARDCURRENTFRAGMENT = "getdashboardcurrentfragment";
    public static final String DBPMS_GETUSERID = "dbpmsgetuserid";
    public static final String DBPMS_GETCLIENTID = "dbpmsgetclientid";
    /**
     * The authentication id value is written and read under this key string.
     */
    public static final String DBPMS_GETAUTHENTICATION = "password";
    public static final String USER = "UserDetails";
    public static final String USERPIN = "UserPinDetails";
    public static final String ACCESS = "accesstoken";
    public static final String DBPMSACCESS = "dbpmsaccesstoken";
    public static final String FIREBASEDATABASE = "firebasedatabase";
    public static final String ENABLEDISABLENOTIFICATION = "notificationenabledisable";
    public static final String FROMFORGOTPIN = "fromforgotpin";
    public static final String GETBUSINESSMAPNAME = "BusinessMapName";

}
