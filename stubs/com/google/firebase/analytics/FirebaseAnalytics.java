/*
 * Stand-in for Firebase Analytics, which the registries here do not serve. It keeps the collection
 * state that the app gives it and logs it; it collects and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // This only stores and logs the flag. The real Firebase Analytics turns data collection on
        // or off with it.
        collectionEnabled = enabled;
        Log.i("FirebaseAnalytics", "analytics collection enabled: " + collectionEnabled);
    }
}
