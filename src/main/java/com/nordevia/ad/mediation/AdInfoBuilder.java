/*
 * Formats a slot as text, e.g. AdSlot("a1", true) gives "slotId=a1, timed=true".
 */
package com.nordevia.ad.mediation;

public class AdInfoBuilder {

    /** Describes a slot for the show and click reports. */
    public static String build(AdSlot slot) {
        return "slotId=" + slot.getSlotId() + ", timed=" + slot.isTimed();
    }
}
