package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

/**
 * Shows an interstitial before moving on.
 */
public class MainWorkAdGateListener implements View.OnClickListener{
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        // Show the interstitial first when it is ready, then continue once it closes
        if ((activity.interstitialAd == null) || (!activity.interstitialAd.a())) {
            activity. proceedToNext();
        } else {
            activity.interstitialAd.f();
            activity.interstitialAd.c(new c.d.b.b.a.b_2() {
                @Override
                public void b() {
                    activity. proceedToNext();
                }
            });
        }
    }

    public MainWorkAdGateListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
