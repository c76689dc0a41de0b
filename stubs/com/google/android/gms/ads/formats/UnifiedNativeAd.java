/*
 * Stand-in for the ad SDK's UnifiedNativeAd, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getHeadline();

    public abstract Double getStarRating();

    /** Called once the ad view is filled; the code names it only in this form. */
    public abstract void d();
}
