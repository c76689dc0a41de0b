/*
 * Stand-in for the native ad loader builder of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

import android.os.RemoteException;

public class wc2 {
    /** Sets the listener told when a native ad loads. */
    public void o3(v3 listener) throws RemoteException {
    }

    /** Sets the ad listener. */
    public void I1(qb2 listener) throws RemoteException {
    }

    /** Builds the loader. */
    public wc2 q5() throws RemoteException {
        return this;
    }
}
