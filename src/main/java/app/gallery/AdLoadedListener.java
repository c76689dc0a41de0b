/*
 * Shows a native ad inside a FullScreenImage screen once the ad has loaded. The ad_unified_finish
 * layout is inflated, filled through FullScreenImage.populateAdView, and then put in place of
 * whatever the fl_adplaceholder frame held.
 */
package app.gallery;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.mycreation.FullScreenImage;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FullScreenImage screen;

    public AdLoadedListener(FullScreenImage fullScreenImage) {
        this.screen = fullScreenImage;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        FrameLayout frameLayout = screen.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) screen.getLayoutInflater()
                .inflate(R.layout.ad_unified_finish, null);
        FullScreenImage.populateAdView(screen, nativeAd, adView);
        // Clearing the frame first means repeated loads keep only the newest ad rather than
        // stacking ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
