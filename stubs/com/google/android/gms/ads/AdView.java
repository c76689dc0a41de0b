/*
 * Stand-in for the ad SDK's banner AdView: an empty view, as no ad loads, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Nothing loads here, while the SDK requests a banner and draws it.
     */
    public void loadAd(AdRequest request) {
    }
}
