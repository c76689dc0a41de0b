/*
 * Stand-in for the native ad of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class o3 extends UnifiedNativeAd {
    public static class Icon {
        public Drawable b;
    }

    /** The ad's icon; null when it has none. */
    public Icon c_4;
}
