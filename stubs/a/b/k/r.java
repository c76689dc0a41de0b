/*
 * Stand-in for the ad SDK's start-up helpers as the code names them, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package a.b.k;

import android.content.Context;

public class r {
    /** Initialises the ad SDK with an app id: nothing to start here. */
    public static void x0(Context context, String appId) {
    }

    /** Throws when the object is null, with the given message. */
    public static Object p(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
