/*
 * Supplies a device identifier from a context; the default lambda reads it from the secure
 * settings.
 */
package io.belriza;

import android.content.Context;
import android.provider.Settings;

interface IdProvider {
    String getId(Context context);

    /**
     * The device's ANDROID_ID.
     */
    static IdProvider getDefault() {
        return context -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
