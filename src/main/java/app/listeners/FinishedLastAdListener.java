/*
 * When a native ad has loaded, inflates the finish-screen ad layout, has the activity fill it with
 * the ad's content, and swaps it into the placeholder frame in place of whatever was shown there.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;

public class FinishedLastAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
     public final FinishedLastActivity activity;

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent because the view is attached to the placeholder frame only after
        // it has been populated.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_finish, null);
        FinishedLastActivity.populateNativeAdView(activity, ad, adView);
        // Old children are removed first, so a later ad load replaces the earlier ad instead of
        // stacking beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    public FinishedLastAdListener(FinishedLastActivity activity) {
        this.activity = activity;
    }
}
