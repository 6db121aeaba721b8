/*
 * Static holder of one timestamp shared by every timed slot.
 */
package com.nordevia.ad.mediation;

public class AdTimer {

    /** When an ad of a timed slot was last shown, in milliseconds since the epoch. */
    public static long lastShowTime;
}
