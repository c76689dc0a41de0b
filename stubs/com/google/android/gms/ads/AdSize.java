/*
 * Stand-in for the ad SDK's AdSize, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public AdSize(int width, int height) {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here, while the SDK works it out from the screen.
        return new AdSize(width, 50);
    }
}
