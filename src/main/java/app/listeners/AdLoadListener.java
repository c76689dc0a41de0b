/*
 * Ad listener for the landing activity whose only override ignores load failures, so a failed ad
 * leaves the screen as it is.
 */
package app.listeners;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;
import com.google.android.gms.ads.AdListener;

public class AdLoadListener extends AdListener {
    public final MainLandingActivity activity;

    public AdLoadListener(MainLandingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Intentionally empty.
    }
}
