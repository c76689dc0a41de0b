/*
 * Implements the monitor's pause and resume callbacks with empty bodies and keeps neither
 * constructor argument, so registering it changes nothing on the screen.
 */
package app.ui.dialog.listeners;

import android.app.Activity;

import com.helper.options.HelperOptions;
import com.monitor.android.lifecycle.core.ActivityStateListener;
import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;

/**
 * The colour splash screen's lifecycle listener, handed to its activity monitor.
 */
public class ActivityLifecycleHelper implements ActivityStateListener {
    public ActivityLifecycleHelper(ColorSplashImageActivity activity, HelperOptions options) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityResumed(Activity resumedActivity) {
    }
}
