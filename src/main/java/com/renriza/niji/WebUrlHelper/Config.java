/*
 * Holds string constants shared across the app: two notification names, a shared-preferences name,
 * two URLs taken from SplashScreen, and a set of key strings, all static so no instance is needed.
 */
package com.renriza.niji.WebUrlHelper;

import com.renriza.niji.Activities.SplashScreen;

public class Config {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "ah_firebase";
    /**
     * Copied once when Config is first loaded, so a later change to the SplashScreen field is not
     * seen here unless this field is assigned again; being non-final, other code may also
     * overwrite it.
     */
    public static String fcmUrl = SplashScreen.FIREBASE_FCMUPDATETOKEN;
    /**
     * Initialised the same way as fcmUrl.
     */
    public static String updateNotificationUrl = SplashScreen.FIREBASE_NOTIFICATIONSTATUS;
    /**
     * The key strings from here down are fixed values; changing one breaks any lookup that uses
     * the old text.
     */
    public static final String FIREBASE_APPVERSIONCODE = "android_app_version";
    public static final String FIREBASE_APPFORCEUPDATE = "android_app_force_update";
    public static final String FIREBASE_APPUPDATEMESSAGE = "android_app_update_message";
    public static final String FIREBASE_APPUPDATECOUNT = "app_update_later_count";
    public static final String FIREBASE_DRAWERMENURFRESH = "drawer_menu_refresh";
    public static final String FIREBASE_UPDATENOTIFICATION = "updateNotificationStatus";
    public static final String FIREBASE_PATH = "urlPath";
    public static final String FIREBASE_BASEURL = "baseURL";
    public static final String FIREBASE_DBPMSPATH = "urlPathDBPMS";
    public static final String FIREBASE_FCMPATH = "registerFcm";
    public static final String FIREBASE_AUTHUSERNAME = "session_token_user_name";
    public static final String FIREBASE_AUTHPASSW = "session_token_password";
    public static final String FIREBASE_TOKENPATH = "sessionToken";

}
