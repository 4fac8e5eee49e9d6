package com.renriza.niji.WearWebServiceHelper;

import com.renriza.niji.WearActivities.WearSplashScreen;

/**
 * Holds notification ids, broadcast action names and the key names read from the "ah_firebase"
 * shared preferences file; the values are fixed strings, not the stored data.
 */
public class Config {

    //  URL to update the FCM token
    public static String fcmUrl = WearSplashScreen.FIREBASE_FCMUPDATETOKEN;

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";
    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    // Key Notification
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Separate from NOTIFICATION_ID so a big-image notification gets its own slot in the tray
     * instead of replacing the plain one.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    // Shared Preference Firebase
    public static final String FIREBASE_BASEURL = "baseURL";
    public static final String FIREBASE_PATH = "urlPath";
    public static final String FIREBASE_TOKENPATH = "sessionToken";
    public static final String FIREBASE_FCMPATH = "registerFcm";

    // Shared Preference Profile
    public static final String FIREBASE_DBPMSPATH = "urlPathDBPMS";
    /**
     * Key names for stored login credentials in the same preferences file.
     */
    public static final String FIREBASE_AUTHUSERNAME = "session_token_user_name";
    public static final String FIREBASE_AUTHPASSW = "session_token_password";

    // Shared preferences
    public static final String SHARED_PREF = "ah_firebase";
}
