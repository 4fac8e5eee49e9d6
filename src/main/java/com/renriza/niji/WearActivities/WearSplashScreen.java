/*
 * Splash activity for the watch that loads API domain and credential settings, stores them in
 * public static fields, and then decides whether to open the dashboard. init either reuses
 * settings saved in preferences or fetches Firebase Remote Config. In the fetch case the
 * completion callback runs InitializeAPIDomain, which copies the values into the statics and saves
 * them, and then calls initializeApp. initializeApp posts one delayed check on the shared Handler
 * that shows a login-required message or opens WearDashboardActivity. Launch also sends a message
 * to the phone, and a "refresh_splash_screen" broadcast reruns the delayed check.
 */
package com.renriza.niji.WearActivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.renriza.niji.R;
import com.renriza.niji.WearModel.GroundStation.DomainDetails;
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences;
import com.renriza.niji.WearToMobileHelper.MobileDataSharing;
import com.zenlaro.sharetowear.TeleportClient;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WearSplashScreen extends AppCompatActivity {

    private UserSavedPreferences userSavedPreferences;
    /**
     * Filled by init from saved preferences or by InitializeAPIDomain from Remote Config; being
     * public and static, they are read without an instance and keep the last values set for the
     * life of the process.
     */
    public static String DOMAINNAME;
    public static String APIPATH;
    public static  String DBPMS_APIPATH;
    public static String SESSIONTOKEN;
    public static String FIREBASE_FCMUPDATETOKEN;
    public static String ACCESSTOKEN_USERNAME;
    public static String ACCESSTOKEN_PASSWORD;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private TextView loginRequired;
    /**
     * Shared by initializeApp and onDestroy; clearing its queue keeps at most one delayed login
     * check pending and stops one from running after destruction.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_wear_splashscreen);
        // Must run before init, because init may call fetchDataFromFireBase, which uses
        // mFirebaseRemoteConfig.
        setUpFirebaseConfig();
        init();
        requestForUserLoggedInorNot();
        // userSavedPreferences is only created inside init, so these writes must come after it.
        userSavedPreferences.setStartFromActivity("1");
        userSavedPreferences.setCurrentActivity("WearSplashScreen");
    }

    private void init() {
        userSavedPreferences = new UserSavedPreferences(this);
        MobileDataSharing mobileDataSharing = new MobileDataSharing(this);
        mobileDataSharing.connect();
        // This receiver is unregistered in onDestroy. Each broadcast restarts the delayed
        // initializeApp() check.
        registerReceiver(mRefreshSplashScreen, new IntentFilter("refresh_splash_screen"));
        loginRequired = (TextView) findViewById(R.id.loginRequired);
        // Refetch when nothing is saved or the value from findSessionExpiredTime is below 2. That
        // value is only the minutes left after whole days and hours, so an expiry 1 day 3 hours 1
        // minute ahead gives 1 and refetches. A parse failure gives 0 and a past expiry a negative
        // number, and both refetch.
        if(userSavedPreferences.getFireBaseData() == null || userSavedPreferences.getAccessToken() == null || 2 > findSessionExpiredTime(userSavedPreferences.getAccessToken().getexpires())) {
            fetchDataFromFireBase();

        } else {
            // Reuses the saved settings with no network call.
            DOMAINNAME = userSavedPreferences.getFireBaseData().getDomainName();
            APIPATH = userSavedPreferences.getFireBaseData().getApiPath();
            DBPMS_APIPATH = userSavedPreferences.getFireBaseData().getDbpmsApiPath();
            SESSIONTOKEN = userSavedPreferences.getFireBaseData().getSessionTocken();
            FIREBASE_FCMUPDATETOKEN = userSavedPreferences.getFireBaseData().getFirebaseUpadateFCM();
            ACCESSTOKEN_USERNAME = userSavedPreferences.getFireBaseData().getAccessTokenUserName();
            ACCESSTOKEN_PASSWORD = userSavedPreferences.getFireBaseData().getAccessTokenPassword();
            initializeApp();
        }


    }




    private TeleportClient mTeleportClient;
    private void requestForUserLoggedInorNot()
    {
        sendUserDataToMobile();
    }

    private void sendUserDataToMobile() {
        // A fresh MobileDataSharing instance, separate from the one connected in init, carries
        // this fixed message.
        MobileDataSharing mobileDataSharing = new MobileDataSharing(this);
        mobileDataSharing.sendUserDataToWear("comingFromWearSplashScreen=>UserNotLoggedIn");
    }

    /**
     * Each broadcast reruns the delayed check, so user data saved later is picked up without
     * restarting the activity.
     */
    private BroadcastReceiver mRefreshSplashScreen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initializeApp();
        }
    };


    private void setUpFirebaseConfig() {

        FirebaseApp.initializeApp(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // getString returns these XML defaults until fetched values are activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    private void fetchDataFromFireBase() {
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            Toast.makeText(WearSplashScreen.this, "Fetch Failed",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Runs on success and failure alike; after a failed fetch,
                        // InitializeAPIDomain reads the already active values or the XML defaults
                        // and saves them.
                        displaySplashScreenMessage();
                    }
                });
    }

    private void displaySplashScreenMessage() {
        // The statics and saved preferences are set before the delayed check is scheduled.
        InitializeAPIDomain();
        initializeApp();
    }

    private void InitializeAPIDomain() {
        DOMAINNAME = mFirebaseRemoteConfig.getString("baseURL");
        APIPATH = mFirebaseRemoteConfig.getString("urlPath");
        DBPMS_APIPATH = mFirebaseRemoteConfig.getString("urlPathDBPMS");
        SESSIONTOKEN = mFirebaseRemoteConfig.getString("sessionToken");
        ACCESSTOKEN_USERNAME = mFirebaseRemoteConfig.getString("session_token_user_name");
        ACCESSTOKEN_PASSWORD = mFirebaseRemoteConfig.getString("session_token_password");

        FIREBASE_FCMUPDATETOKEN = mFirebaseRemoteConfig.getString("registerFcm");
        DomainDetails domainDetails = new DomainDetails();
        domainDetails.setDomainName(DOMAINNAME);
        domainDetails.setApiPath(APIPATH);
        domainDetails.setDbpmsApiPath(DBPMS_APIPATH);
        domainDetails.setSessionTocken(SESSIONTOKEN);
        domainDetails.setFirebaseUpadateFCM(FIREBASE_FCMUPDATETOKEN);
        domainDetails.setAccessTokenUserName(ACCESSTOKEN_USERNAME);
        domainDetails.setAccessTokenPassword(ACCESSTOKEN_PASSWORD);
        // Saving lets a later launch skip the fetch while the session check in init passes.
        userSavedPreferences.saveFireBaseData(domainDetails);
    }


    private void initializeApp() {
        // Drops any earlier pending check, so repeated calls from the fetch callback and
        // broadcasts leave one check, run 1000 ms after the last call.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Saved user data decides the route: with none, the splash stays with the login
                // message; otherwise the dashboard opens and finish removes this activity so Back
                // does not return here.
                if (userSavedPreferences.getUserData() == null ) {
                    loginRequired.setVisibility(View.VISIBLE);
                } else {
                    loginRequired.setVisibility(View.GONE);
                    Intent intent = new Intent(WearSplashScreen.this, WearDashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Parses a UTC expiry in dd-MM-yyyy HH:mm:ss form and returns only the minutes part of the
     * time left after whole days and hours are removed. For 1 day 3 hours 5 minutes ahead it
     * returns 5; for 10 minutes in the past it returns -10, since long division truncates toward
     * zero.
     */
    private long findSessionExpiredTime(String sessionExpires) {
        long days = 0;
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = sourceFormat.parse(sessionExpires);
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            myFormat.setTimeZone(TimeZone.getDefault());
            // Rewriting the instant as local time and parsing it back with a default-zone
            // formatter keeps the same instant, so both dates go through one zone.
            String data = myFormat.format(parsed);

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // Formatting and reparsing drops the milliseconds of the current time, so both dates
            // have whole-second precision.
            Date currentTime = formatter.parse(formatter.format(new Date()));
            Date expiredTime = formatter.parse(data);
            //in milliseconds
            long diff = expiredTime.getTime() - currentTime.getTime();

            days = diff / (24 * 60 * 60 * 1000);
            diff -= days * (24 * 60 * 60 * 1000);
            long hours = diff / (60 * 60 * 1000);
            diff -= hours * (60 * 60 * 1000);
            long min = diff / (60 * 1000);
            Log.i("===== Remaining Minutes", " :: " + min);
            return min;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached after a ParseException; 0 is below 2, so init then refetches.
        return 0;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending check so it cannot touch views or start an activity after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (mRefreshSplashScreen != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch below logs it instead of crashing.
                unregisterReceiver(mRefreshSplashScreen);
            }
        }catch (IllegalArgumentException ilException)
        {
            ilException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
