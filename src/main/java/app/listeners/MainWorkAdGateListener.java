/*
 * Click handler that gates moving on behind an interstitial ad: with no ad or one not yet loaded
 * it calls proceedToNext at once, otherwise it shows the ad and calls proceedToNext only after the
 * ad closes.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkAdGateListener implements View.OnClickListener{
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        // Show the interstitial first when it is ready, then continue once it closes
        if ((activity.interstitialAd == null) || (!activity.interstitialAd.isLoaded())) {
            activity.proceedToNext();
        } else {
            activity.interstitialAd.show();
            // Setting the listener replaces any earlier one on the ad, so the close event is
            // routed to proceedToNext for this click.
            activity.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    activity.proceedToNext();
                }
            });
        }
    }

    public MainWorkAdGateListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
