// Stand-in for Fast Android Networking (com.androidnetworking): not served here; real HTTP over OkHttp.
package com.androidnetworking;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client;
    static boolean logging;
    private static BitmapFactory.Options bitmapDecodeOptions;
    private static ConnectionQualityChangeListener connectionQualityChangeListener;

    private AndroidNetworking() {
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void initialize(Context context) {
        client();
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static void enableLogging() {
        logging = true;
    }

    /**
     * The level is ignored. The flag only turns on ANRequest's one-line Log.d entries, where the
     * library adds an HTTP logging interceptor at this level.
     */
    public static void enableLogging(HttpLoggingInterceptor.Level level) {
        logging = true;
    }

    public static void setBitmapDecodeOptions(BitmapFactory.Options options) {
        bitmapDecodeOptions = options;
    }

    /**
     * The listener is only kept and never called here, unlike the library, which reports sampled
     * quality changes to it.
     */
    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
        connectionQualityChangeListener = listener;
    }

    /** No bandwidth is sampled here, so the quality stays unknown. */
    public static ConnectionQuality getCurrentConnectionQuality() {
        return ConnectionQuality.UNKNOWN;
    }

    /** Cancels the queued and running requests whose tag equals the given one. */
    public static void cancel(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAll() {
        client().dispatcher().cancelAll();
    }
}
