/*
 * Stand-in for the AdMob mediation adapter, named only as a key for extras, which no registry serves here (see README, "Stand-ins").
 * Ads never load: every flow that waits for an ad goes straight on.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
