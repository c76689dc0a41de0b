/*
 * Stand-in for an activity-lifecycle monitoring library, which no registry serves here (see
 * README, "Stand-ins"). It keeps whether it runs; it reports nothing anywhere.
 */
package com.monitor.android.lifecycle.core;

import android.app.Activity;

public class ActivityMonitor {
    public final Activity activity;
    public final ActivityStateListener listener;
    public boolean enabled;
    public boolean running;

    public ActivityMonitor(Activity activity, ActivityStateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }
}
