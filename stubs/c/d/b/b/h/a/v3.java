/*
 * Stand-in for the wrapper of the native-ad-loaded listener of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class v3 {
    public v3(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
