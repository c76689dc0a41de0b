/*
 * When a native ad arrives, inflates the ad layout, lets the landing activity fill it from the ad,
 * and swaps it into the placeholder frame.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.MainLandingActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainLandingActivity activity;

    public NativeAdLoadedListener(MainLandingActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout adContainer = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        MainLandingActivity.populateNativeAdView(activity, nativeAd, adView);
        // Clearing the container first means that only the newest ad view remains when several
        // loads complete.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
