package app.ui.dialog.listeners;

import android.app.Activity;

import com.helper.options.HelperOptions;
import com.monitor.android.lifecycle.core.ActivityStateListener;
import com.sa.cutcut.background.changer.colorsplash.ColorSplashImageActivity;

/**
 * The colour splash screen's lifecycle listener; it keeps whether the screen is in front.
 */
public class ActivityLifecycleHelper implements ActivityStateListener {
    public final ColorSplashImageActivity activity;
    public final HelperOptions options;
    public boolean resumed;

    public ActivityLifecycleHelper(ColorSplashImageActivity activity, HelperOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        resumed = false;
    }

    @Override
    public void onActivityResumed(Activity resumedActivity) {
        resumed = true;
    }
}
