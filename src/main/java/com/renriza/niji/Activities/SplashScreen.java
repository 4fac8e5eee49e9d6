/*
 * Decides where the app starts and loads the service endpoints the rest of the session uses.
 * onCreate builds the preference store and the Remote Config instance first, because every later
 * step reads them. If a saved access token still has at least 2 minutes left and a saved copy of
 * the config exists, init() restores the endpoint values from preferences. Otherwise Remote Config
 * is fetched, and its values are copied into the public static fields and saved back to
 * preferences. Both routes end in initializeApp(), which waits one second, opens
 * PinVerificationActivity or LoginActivity, and tells the paired wearable whether a user is signed
 * in.
 */
package com.renriza.niji.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.renriza.niji.Model.DomainDetails;
import com.renriza.niji.R;
import com.renriza.niji.SharedPreference.UserSavedPreferences;
import com.renriza.niji.WearDataSharingHelper.WearDataSharing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SplashScreen extends AppCompatActivity {
    /**
     * Process-wide values filled by init() or InitializeAPIDomain(); they stay null until one of
     * those runs in this process.
     */
    public static String DOMAINNAME;
    public static String APIPATH;
    public static String SESSIONTOKEN;
    public static String ACCESSTOKEN_USERNAME;
    public static String ACCESSTOKEN_PASSWORD;
    public static String DBPMS_APIPATH;
    public static String FIREBASE_APPVERSIONCODE;
    public static String FIREBASE_APPUPDATECOUNT;
    public static String FIREBASE_APPUPDATEMESSAGE;
    public static String FIREBASE_APPFORCEUPDATE;
    public static String FIREBASE_DRAWERMENURFRESH;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private UserSavedPreferences userSavedPreferences;
    public static String FIREBASE_FCMUPDATETOKEN;
    public static String FIREBASE_NOTIFICATIONSTATUS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fullscreen theme applies before the layout is inflated.
        setTheme(R.style.FullscreenTheme1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        //Firebase remote config setup kora hoitese
        setUpFirebaseConfig();
        //current activity status set kora hoitese
        userSavedPreferences.setCurrentActivity("SplashScreen");
         if (userSavedPreferences.getAccessToken() != null) {
            // The stored expiry string is turned into whole minutes left. A parse failure yields
            // 0, which takes the fetch path.
            long expiredRemainingTime = findSessionExpiredTime(userSavedPreferences.getAccessToken().getexpires());
            // Threshold in minutes: 2 or more restores the saved config, while 1, 0 or a negative
            // result refetches it.
            if (2 <= expiredRemainingTime) {
                init();
            } else {
                //Firebase thake data fetch kora hoitese
                fetchDataFromFireBase();
            }
        } else {
            //Firebase thake data fetch kora hoitese
            fetchDataFromFireBase();
        }

    }

    private void init() {
        // saveFireBaseData in InitializeAPIDomain writes this copy; without it the remote fetch
        // runs instead.
        if (userSavedPreferences.getFireBaseData() != null) {
            //Saved Firebase data load kora
            DOMAINNAME = userSavedPreferences.getFireBaseData().getDomainName();
            APIPATH = userSavedPreferences.getFireBaseData().getApiPath();
            DBPMS_APIPATH = userSavedPreferences.getFireBaseData().getDbpmsApiPath();
            SESSIONTOKEN = userSavedPreferences.getFireBaseData().getSessionTocken();
            ACCESSTOKEN_USERNAME = userSavedPreferences.getFireBaseData().getAccessTokenUserName();
            ACCESSTOKEN_PASSWORD = userSavedPreferences.getFireBaseData().getAccessTokenPassword();
            FIREBASE_FCMUPDATETOKEN = userSavedPreferences.getFireBaseData().getFirebaseUpadateFCM();
            FIREBASE_NOTIFICATIONSTATUS = userSavedPreferences.getFireBaseData().getUpadateNotificationStatus();
            // By this point eight endpoint values have been restored. The app-update statics such
            // as FIREBASE_APPVERSIONCODE are assigned only in InitializeAPIDomain, so this path
            // leaves them as they were.
            initializeApp();
        } else {
            //Firebase thake data fetch kora hoitese
            fetchDataFromFireBase();
        }
    }

    private void setUpFirebaseConfig() {
        //Initialization of sharedPrefernce
        userSavedPreferences = new UserSavedPreferences(this);
        //firebase sdk initialization
        FirebaseApp.initializeApp(this);
        //firebase config instance get
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        //Developer mode disabled
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        // Developer mode is off, so fetches honour the cache expiry chosen in
        // fetchDataFromFireBase.
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        //XML defined data
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }


    private void fetchDataFromFireBase() {
        // Values fetched less than an hour ago are served from the local cache instead of the
        // network.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The listener is tied to this activity and is dropped if the activity stops before the
        // fetch completes.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(SplashScreen.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Only a successful fetch is activated. On failure, the previously active
                    // values or the XML defaults are read instead.
                    mFirebaseRemoteConfig.activateFetched();
                }
                // Called on success and failure alike, so startup continues even when the fetch
                // fails.
                displaySplashScreenMessage();
            }
        });

    }

    private void displaySplashScreenMessage() {
        //API Domain set kora hoitese
        InitializeAPIDomain();
        initializeApp();
    }

    private void InitializeAPIDomain() {

        // Each getString falls back to the value in remote_config_defaults when the key has no
        // fetched value.
        DOMAINNAME = mFirebaseRemoteConfig.getString("baseURL");
        APIPATH = mFirebaseRemoteConfig.getString("urlPath");
        DBPMS_APIPATH = mFirebaseRemoteConfig.getString("urlPathDBPMS");
        SESSIONTOKEN = mFirebaseRemoteConfig.getString("sessionToken");
        ACCESSTOKEN_USERNAME = mFirebaseRemoteConfig.getString("session_token_user_name");
        ACCESSTOKEN_PASSWORD = mFirebaseRemoteConfig.getString("session_token_password");
        FIREBASE_FCMUPDATETOKEN=mFirebaseRemoteConfig.getString("registerFcm");
        FIREBASE_NOTIFICATIONSTATUS = mFirebaseRemoteConfig.getString("updateNotificationStatus");
        FIREBASE_APPUPDATECOUNT = mFirebaseRemoteConfig.getString("app_update_later_count");
        FIREBASE_APPUPDATEMESSAGE = mFirebaseRemoteConfig.getString("android_app_update_message");
        FIREBASE_APPFORCEUPDATE = mFirebaseRemoteConfig.getString("android_app_force_update");
        FIREBASE_APPVERSIONCODE=mFirebaseRemoteConfig.getString("android_app_version");
        FIREBASE_DRAWERMENURFRESH=mFirebaseRemoteConfig.getString("drawer_menu_refresh");


        //Firebase data onujayi domain details set kora hoitese
        DomainDetails domainDetails = new DomainDetails();
        //Required data Firebase thake niye userSavedPreferences class a pass kore sharedPrefernce a store kora hoitese
        domainDetails.setDomainName(DOMAINNAME);
        domainDetails.setApiPath(APIPATH);
        domainDetails.setDbpmsApiPath(DBPMS_APIPATH);
        domainDetails.setSessionTocken(SESSIONTOKEN);
        domainDetails.setFirebaseUpadateFCM(FIREBASE_FCMUPDATETOKEN);
        domainDetails.setUpadateNotificationStatus(FIREBASE_NOTIFICATIONSTATUS);
        domainDetails.setAccessTokenUserName(ACCESSTOKEN_USERNAME);
        domainDetails.setAccessTokenPassword(ACCESSTOKEN_PASSWORD);
        //storing lastfetchingfrm firebase to sharedpreference
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US);
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        String TimeStampForSaveSharedPrefernce = simpleDateFormat.format(now);
        // Records when the values were fetched, as day-month-year with a 12-hour clock and an
        // AM/PM marker in US formatting.
        domainDetails.setLast_fetching_frm_firebase(TimeStampForSaveSharedPrefernce);

        //Saving app_update_later_count|android_app_update_message|android_app_force_update to sharedPrefernce
        domainDetails.setApp_update_later_count(FIREBASE_APPUPDATECOUNT);
        domainDetails.setAndroid_app_update_message(FIREBASE_APPUPDATEMESSAGE);
        domainDetails.setAndroid_app_force_update(FIREBASE_APPFORCEUPDATE);
        //Add App version code for offline update check
        domainDetails.setAndroid_app_version(FIREBASE_APPVERSIONCODE);
        domainDetails.setDrawer_menu_refresh(FIREBASE_DRAWERMENURFRESH);
        // The user's postpone counter is reset to "0" on every fetch.
        domainDetails.setUser_update_later_count("0");
        domainDetails.setApp_update_build_version(String.valueOf(150619));

        // This saved copy is what init() reads on a later launch while the token is still valid.
        userSavedPreferences.saveFireBaseData(domainDetails);
        Log.d("NIJI_Firebase Data", new Gson().toJson(userSavedPreferences.getFireBaseData()));
    }

    private void initializeApp() {
        // Handler() binds to the main thread's looper here, so the routing runs on the UI thread
        // 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both user data and an access token are needed to skip the login screen.
                if (userSavedPreferences.getUserData() != null && userSavedPreferences.getAccessToken() != null) {
                    // Both branches behave the same: the user record goes to the wearable, the
                    // dashboard is preselected and PinVerificationActivity opens.
                    if (userSavedPreferences.getUserPin() != null) {
                        //Wearable app ye user data pathano hoitese
                        sendUserDataToWear(true);
                        userSavedPreferences.setDashboardCurrentFragment("Dashboard");
                        Intent intent = new Intent(SplashScreen.this, PinVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        sendUserDataToWear(true);
                        userSavedPreferences.setDashboardCurrentFragment("Dashboard");
                        Intent intent = new Intent(SplashScreen.this, PinVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    // Stored user data is cleared when no usable session was found.
                    userSavedPreferences.saveUserData(null);
                    //Wearable app ye Login status pathano hobe
                    sendUserDataToWear(false);
                }
            }
        }, 1000);
    }

    private void sendUserDataToWear(boolean isLogin) {
        //Ekhane wearable app a login status pathano hoitese
        if (isLogin) {
            // The wearable receives one string: the prefix comingFromMobileSplashScreen=> followed
            // by the user record as JSON, or by UserNotLoggedIn.
            new WearDataSharing(this).sendUserDataToWear("comingFromMobileSplashScreen=>" + new Gson().toJson(userSavedPreferences.getUserData()));
        } else {
            new WearDataSharing(this).sendUserDataToWear("comingFromMobileSplashScreen=>UserNotLoggedIn");
        }
    }

    /**
     * Based on the calculation in NijiApplication. It returns the whole time left in minutes,
     * for example 105 for 1 h 45 min. A parse failure returns 0.
     */
    private long findSessionExpiredTime(String expires) {
        long remainingMinute = 0;
        try {
            // The expiry text is read as UTC and rewritten in the device zone. Both it and the
            // current time are then parsed with a default-zone format, so the difference is expiry
            // minus now, truncated to whole seconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date UTCExpiredDate = simpleDateFormat.parse(expires);                            //converted utc time
            SimpleDateFormat simpleDateFormats = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            simpleDateFormats.setTimeZone(TimeZone.getDefault());
            String localeTime = simpleDateFormats.format(UTCExpiredDate);                      //converted local time
            SimpleDateFormat mm = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            String currentTime = mm.format(new Date());
            Date date2 = mm.parse(currentTime);                                           //converted current date
            Date date1 = mm.parse(localeTime);                                            //converted locale date
            long difference = date1.getTime() - date2.getTime();                             //diff date
            // Each unit is split off with integer division. For 1 day 2 h 3 min 30 s, difference
            // is 93,810,000 ms: 1 day leaves 7,410,000, 2 hours leave 210,000, 3 minutes leave
            // 30,000, and the seconds are dropped, giving 1440 + 120 + 3 = 1563.
            long days = 0, daysInMilli = difference / (24 * 60 * 60 * 1000);
            difference = difference - (daysInMilli * 24 * 60 * 60 * 1000);
            if (days < 0)
                days = 0;
            else {
                String daysDifference = Long.toString(daysInMilli);
                days = Long.parseLong(daysDifference);
            }
            long hours = 0, hoursInMilli = difference / (60 * 60 * 1000);
            difference = difference - (hoursInMilli * 60 * 60 * 1000);
            if (hours < 0)
                hours = 0;
            else {
                String hoursDifference = Long.toString(hoursInMilli);
                hours = Long.parseLong(hoursDifference);
            }
            long min = 0, minutesInMilli = difference / (60 * 1000);
            difference = difference - (minutesInMilli * 60 * 1000);
            if (min < 0)
                min = 0;
            else {
                String minDifference = Long.toString(minutesInMilli);
                min = Long.parseLong(minDifference);
            }
            // Java division truncates toward zero, so an expiry 90 s in the past gives 0 days, 0
            // hours and -1 minute, returning -1.
            remainingMinute = days * 24 * 60 + hours * 60 + min;
            Log.i("===== Remaining Minutes", " :: " + remainingMinute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return remainingMinute;
    }
}
