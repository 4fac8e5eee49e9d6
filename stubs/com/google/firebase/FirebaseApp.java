// Stand-in for Firebase (com.google.firebase FirebaseApp): not served here; keeps the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context applicationContext;

    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context captured by initializeApp, read by the other Firebase stand-ins. */
    public static Context context() {
        if (applicationContext == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return applicationContext;
    }
}
