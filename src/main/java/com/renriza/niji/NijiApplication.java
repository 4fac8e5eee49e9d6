/*
 * Performs process-wide startup and locks the app again after it returns from the background.
 * onCreate stores the singleton and starts MultiDex, Firebase, Crashlytics through Fabric and the
 * networking library. It then registers the object with ProcessLifecycleOwner so its annotated
 * methods receive process-level start and stop events. ON_STOP sets isInBackground, and a later
 * ON_START with that flag set, saved user data and a token with at least 2 minutes left opens
 * PinVerificationActivity. The minute count comes from findSessionExpiredTime, the same
 * calculation SplashScreen uses.
 */
package com.renriza.niji;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.renriza.niji.Activities.PinVerificationActivity;
import com.renriza.niji.SharedPreference.UserSavedPreferences;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NijiApplication extends MultiDexApplication implements LifecycleObserver {
    /**
     * Log TAG
     */
    public static final String TAG = "NijiApplication";

    /**
     * Application instance
     */
    private static NijiApplication mInstance;

    public static final boolean ENCRYPTED = true;

    /**
     * whether the application went to background mode
     */
    private boolean isInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance returns this object to anything run later; before onCreate
        // it returns null.
        mInstance = this;
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());
        AndroidNetworking.initialize(getApplicationContext());
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // Lets decoded bitmaps be purged under memory pressure; newer Android releases ignore this
        // flag.
        bitmapFactoryOptions.inPurgeable = true;
        AndroidNetworking.setBitmapDecodeOptions(bitmapFactoryOptions);
        // Setting Logging enabled
        AndroidNetworking.enableLogging();
        // Setting ConnectionQuality change listener
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth) {
                // The listener only logs the quality level and bandwidth each time they change.
                Log.d(TAG, "onChange: currentConnectionQuality : " + currentConnectionQuality + " currentBandwidth : " + currentBandwidth);
            }
        });
        // ProcessLifecycleOwner reports ON_START when the first activity starts and ON_STOP
        // shortly after the last one stops, rather than once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * @return this class instance
     */
    public static synchronized NijiApplication getInstance() {
        return mInstance;
    }


    /**
     * Called through ProcessLifecycleOwner when the app goes to background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.d("MyApp", "App in background");
        // Set here and read in onAppForegrounded. Nothing in this class sets it back to false, so
        // every later return to the foreground runs the check.
        isInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        Log.d("MyApp", "App in foreground");
        // The first ON_START at launch sees false, so the launch itself does not open the PIN
        // screen here.
        if (isInBackground) {
            if (new UserSavedPreferences(mInstance).getUserData() != null) {
                // A fresh UserSavedPreferences is created on the application context for each
                // read.
                long expiredRemainingTime = findSessionExpiredTime(new UserSavedPreferences(mInstance).getAccessToken().getexpires());
                // Same 2-minute threshold as SplashScreen. With 1 minute or less left nothing
                // happens here, unlike the splash path, which refetches config.
                if (2 <= expiredRemainingTime) {
                    Intent i = new Intent(mInstance, PinVerificationActivity.class);
                    // Required because the activity is started from the application context rather
                    // than from an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        }
    }


    /**
     * Returns the whole minutes of time left, with days and hours counted in.
     * For example, 1 h 45 min left gives 105, and 3 h 1 min gives 181. A past expiry gives 0 or a
     * negative number. A parse failure gives 0.
     */
    private long findSessionExpiredTime(String expires) {
        long remainingMinute = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date UTCExpiredDate = simpleDateFormat.parse(expires);                            //converted utc time
            // The expiry is read as UTC and rewritten in the device zone, so both sides of the
            // subtraction below are parsed in the same zone, with seconds as the finest unit kept.
            SimpleDateFormat simpleDateFormats = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            simpleDateFormats.setTimeZone(TimeZone.getDefault());
            String localeTime = simpleDateFormats.format(UTCExpiredDate);                      //converted local time
            SimpleDateFormat mm = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
            String currentTime = mm.format(new Date());
            Date date2 = mm.parse(currentTime);                                           //converted current date
            Date date1 = mm.parse(localeTime);                                            //converted locale date
            long difference = date1.getTime() - date2.getTime();                             //diff date
            // Split by integer division: 2 days 5 h 20 min 59 s is 192,059,000 ms. That gives 2
            // days with 19,259,000 left, then 5 hours with 1,259,000 left, then 20 minutes, with
            // 59 s dropped, so 2880 + 300 + 20 = 3200.
            long days = 0, daysInMilli = difference / (24 * 60 * 60 * 1000);
            difference = difference - (daysInMilli * 24 * 60 * 60 * 1000);
            if (days < 0) {
                days = 0;
            } else {
                String daysDifference = Long.toString(daysInMilli);
                days = Long.parseLong(daysDifference);
            }
            long hours = 0, hoursInMilli = difference / (60 * 60 * 1000);
            difference = difference - (hoursInMilli * 60 * 60 * 1000);
            if (hours < 0) {
                hours = 0;
            } else {
                String hoursDifference = Long.toString(hoursInMilli);
                hours = Long.parseLong(hoursDifference);
            }
            long min = 0, minutesInMilli = difference / (60 * 1000);
            difference = difference - (minutesInMilli * 60 * 1000);
            if (min < 0) {
                min = 0;
            } else {
                String minDifference = Long.toString(minutesInMilli);
                min = Long.parseLong(minDifference);
            }
            // Days and hours are converted to minutes and added to the minute component.
            remainingMinute = days * 24 * 60 + hours * 60 + min;
            Log.i("===== Remaining Minutes", " :: " + remainingMinute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return remainingMinute;
    }
}
