/*
 * Stand-in for the ad SDK's native AdLoader, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.h.a.wc2;

public class AdLoader {
    public final wc2 builder;

    public AdLoader(Context context, wc2 builder) {
        this.builder = builder;
    }

    /** No ad is ever served: the ad listener hears that loading failed. */
    public void loadAd(AdRequest request) {
        if (builder.adListener != null) {
            builder.adListener.listener.onAdFailedToLoad(3);
        }
    }
}
