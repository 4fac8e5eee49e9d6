package com.renriza.niji.WearWebServiceHelper;

import com.renriza.niji.WearActivities.WearSplashScreen;

/**
 * Same constant set as Config, but FIREBASE_PATH and FIREBASE_TOKENPATH name different keys, so
 * values saved through one class are not found through the other.
 */
public class WearConfig {
    //  URL to update the FCM token
    public static String fcmUrl = WearSplashScreen.FIREBASE_FCMUPDATETOKEN;

    /**
     * Not final, unlike the keys, so it can be reassigned at runtime.
     */
    public static String updateNotificationUrl = "https://service.example/app/api/update";

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";
    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    // Key Notification
    public static final String PUSH_NOTIFICATION = "pushNotification";
    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    // Shared Preference Firebase
    public static final String FIREBASE_BASEURL = "baseURL";
    public static final String FIREBASE_PATH = "gmfUrlPath";
    public static final String FIREBASE_TOKENPATH = "gmfAccessToken";
    public static final String FIREBASE_FCMPATH = "registerFcm";
    // Shared Preference Profile
    public static final String FIREBASE_DBPMSPATH = "urlPathDBPMS";
    // Shared preferences
    public static final String SHARED_PREF = "ah_firebase";
}
