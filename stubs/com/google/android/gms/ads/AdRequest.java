/*
 * Stand-in for the ad SDK's AdRequest, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        /**
         * The extras are dropped here, while the SDK keeps them for the named adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
