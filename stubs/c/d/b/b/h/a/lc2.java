/*
 * Stand-in for the native ad loader request of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

import android.content.Context;

public class lc2 {
    public lc2(ec2 client, Context context, String adUnitId, q9 adapters) {
    }

    /** Makes the loader builder. */
    public Object b(Context context, boolean unused) {
        return new wc2();
    }
}
