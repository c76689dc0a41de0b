/*
 * Stand-in for the ad SDK's MobileAds, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the ad SDK with an app id: nothing to start here. */
    public static void initialize(Context context, String appId) {
    }
}
