/*
 * Keeps a static table of ad switches parsed from a JSON string and answers integer lookups from
 * it.
 */
package com.evvario.ad.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad switches from the custom data: a JSON object of switch name to integer, e.g.
 * {"AD_0":30,"AD_8":1}. A switch that is absent reads 0.
 */
public class CustomEvents {
    private static JSONObject eventSwitches = new JSONObject();

    public static void initCustomEvents(String powerInfo) {
        try {
            // A later call replaces the whole table, so switches absent from the new text read 0
            // again.
            eventSwitches = new JSONObject(powerInfo);
        } catch (JSONException e) {
            Log.e("xNative_CustomEvents", "initCustomEvents: " + e.getMessage());
            // Unparseable text resets the table to empty rather than keeping the old values, so
            // every switch then reads 0.
            eventSwitches = new JSONObject();
        }
    }

    public static int getEventSwitch(String name) {
        // optInt also turns a numeric string into an int, e.g. {"AD_0":"30"} still gives 30 for
        // AD_0.
        return eventSwitches.optInt(name, 0);
    }
}
