/*
 * Stand-in for the wrapper of the ad listener of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

import com.google.android.gms.ads.AdListener;

public class qb2 {
    public qb2(AdListener listener) {
    }
}
