/*
 * Immutable pair of a slot id and a timed flag, handed to providers and read by AdInfoBuilder for
 * the report lines.
 */
package com.nordevia.ad.mediation;

/**
 * An ad slot: its id, and whether a show of it stamps {@link AdTimer#lastShowTime}.
 */
public class AdSlot {

    public final String slotId;
    public final boolean timed;

    public AdSlot(String slotId, boolean timed) {
        this.slotId = slotId;
        this.timed = timed;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isTimed() {
        return timed;
    }
}
