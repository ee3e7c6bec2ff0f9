/*
 * Stand-in for Firebase Crashlytics, which the registries here do not serve. It keeps the
 * collection state that the app gives it and logs it; it collects and sends nothing.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // This only stores and logs the flag. The real Crashlytics turns crash reporting on or off
        // with it.
        collectionEnabled = enabled;
        Log.i("FirebaseCrashlytics", "crash collection enabled: " + collectionEnabled);
    }
}
