/*
 * Stand-in for an activity-lifecycle monitoring library, which no registry serves here (see
 * README, "Stand-ins"): the listener that the colour splash screen registers.
 */
package com.monitor.android.lifecycle.core;

import android.app.Activity;

public interface ActivityStateListener {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
