/*
 * Stand-in for an activity-lifecycle monitoring library, which no registry serves here (see
 * README, "Stand-ins"). It reports nothing anywhere.
 */
package com.monitor.android.lifecycle.core;

import android.app.Activity;

public class ActivityMonitor {
    public boolean enabled;

    public ActivityMonitor(Activity activity, ActivityStateListener listener) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
