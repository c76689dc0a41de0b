/*
 * Stand-in for the ad SDK's native AdLoader, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.h.a.wc2;

public class AdLoader {
    public AdLoader(Context context, wc2 builder) {
    }

    /** No ad is ever served. */
    public void loadAd(AdRequest request) {
    }
}
