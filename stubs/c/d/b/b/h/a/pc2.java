/*
 * Stand-in for the ad client registry of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

public class pc2 {
    public static final pc2 j = new pc2();
    public final ec2 b = new ec2();
}
