/*
 * Stand-in for the mediation adapter factory of the ad SDK, named as the code names it; no registry serves it here
 * (see README, "Stand-ins"). Ads never load.
 */
package c.d.b.b.h.a;

public class q9 {
}
