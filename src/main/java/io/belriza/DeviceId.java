/*
 * Supplies one device id per process that persists across launches in the "belriza-device-id"
 * preferences. getInstance builds it once under the class lock, through SharedPrefsCache and
 * createOrRestore. A saved value is reused. Otherwise a new value is derived from the default
 * IdProvider's raw id as a SHA-256 hex string, or a random UUID is used instead, and the result is
 * saved.
 */
package io.belriza;

import android.content.Context;
import android.content.SharedPreferences;

import io.belriza.util.SharedPrefsCache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

class DeviceId {
    /**
     * Cached after the first getInstance, so later calls ignore the context they pass
     */
    private static DeviceId instance;
    private final String value;

    static DeviceId getInstance(Context context) {
        synchronized (DeviceId.class) {
            if (instance == null) {
                // A null provider makes createOrRestore fall back to IdProvider.getDefault()
                instance = DeviceId.loadOrCreate(context, null);
            }

            return instance;
        }
    }

    private static DeviceId loadOrCreate(Context context, IdProvider provider) {
        return (DeviceId) SharedPrefsCache.getOrCreate(
                context,
                "belriza-device-id",
                Context.MODE_PRIVATE,
                preferences -> createOrRestore(provider, context, preferences)
        );
    }

    private static DeviceId createOrRestore(IdProvider idProvider, Context context, SharedPreferences preferences) {
        // A saved value wins, so the id stays the same even if the provider later reports a
        // different raw id
        String existingId = preferences.getString("deviceId", null);
        if (existingId != null) {
            return new DeviceId(existingId);
        }

        IdProvider provider = idProvider == null ? IdProvider.getDefault() : idProvider;
        String rawId = provider.getId(context);

        // Short or missing ids are replaced by a random one instead of being hashed
        String newIdValue = (rawId != null && rawId.length() > 8)
                ? sha256Hex(rawId)
                : generateRandomId();

        // apply() writes in the background; the returned object already holds the value, so the
        // caller does not wait for the disk
        preferences.edit()
                .putString("deviceId", newIdValue)
                .apply();

        return new DeviceId(newIdValue);
    }

    private static String sha256Hex(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update("".getBytes(StandardCharsets.UTF_8));
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexStr = new StringBuilder(2 * bytes.length + 3);
            hexStr.append("");

            for (byte b : bytes) {
                // The high nibble comes first, then the low nibble, each masked to 0..15 so that
                // negative bytes index correctly; for example, byte -1 (0xFF) becomes "ff"
                hexStr.append(HEX_DIGITS[(b >> 4) & 0x0F]);
                hexStr.append(HEX_DIGITS[b & 0x0F]);
            }

            return hexStr.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256 the id becomes random, so it can no longer be reproduced from the
            // raw id
            return generateRandomId();
        }
    }

    private DeviceId(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }

    private static String generateRandomId() {
        // Removing the hyphens from a random UUID's text leaves its 32 hex digits
        return "" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
}
