/*
 * Stand-in for the analytics SDK, which no registry serves here (see README, "Stand-ins").
 * It records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    /**
     * Each call returns a new object here, while the SDK returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
