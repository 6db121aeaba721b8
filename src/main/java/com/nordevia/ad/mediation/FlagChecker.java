/*
 * Holds one static switch, false until some code sets it.
 */
package com.nordevia.ad.mediation;

public class FlagChecker {

    /** Paints the ad containers' backgrounds, to see them while debugging. */
    public static boolean enabled;
}
