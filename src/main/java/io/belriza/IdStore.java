/*
 * Keeps an id in two slots, pending and stored, in a SharedPreferences file named by the subclass,
 * together with the install UUID it belongs to. saveIfChanged writes a new id as pending, and
 * saveStoredId records it as stored under its install id. getPendingId reports a pending id that
 * differs from the stored one. consumeStoredId returns the id when the caller's install id differs
 * from the saved one, and moves that id back to pending. Each call reloads the file through a
 * fresh IdPreferences, which also wipes any layout version other than 1.
 */
package io.belriza;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public abstract class IdStore {

    /**
     * Each subclass names its own file, so separate stores never share data
     */
    protected abstract String getPreferencesName();

    String getPendingId(Context context) {
        IdPreferences preferences = new IdPreferences(context);
        // Once saveStoredId has recorded the same id, this returns null even though pending_id is
        // still in the file
        return preferences.pendingId != null && !preferences.pendingId.equals(preferences.storedId) ? preferences.pendingId : null;
    }

    /**
     * installId must be non-null. Example: with "x" stored under install A, a call with B returns
     * "x" and makes "x" pending with no install id; a call with A returns null
     */
    String consumeStoredId(Context context, UUID installId) {
        IdPreferences preferences = new IdPreferences(context);
        // The pending id is preferred, since it is newer than the stored one
        String storedId = preferences.pendingId == null ? preferences.storedId : preferences.pendingId;
        if (storedId != null && !installId.equals(preferences.installId)) {
            preferences.promoteStoredToPending();
            return storedId;
        }
        return null;
    }

    void saveStoredId(Context context, UUID installId, String id) {
        IdPreferences preferences = new IdPreferences(context);
        preferences.setStoredId(installId, id);
    }

    boolean saveIfChanged(Context context, UUID installId, String id) {
        IdPreferences preferences = new IdPreferences(context);
        // The id is compared with the stored slot, not the pending one, so repeating the same
        // not-yet-stored id reports a change every time; id must be non-null
        boolean changed = !id.equals(preferences.storedId) || installId == null || !installId.equals(preferences.installId);
        if (changed) {
            preferences.setPendingId(installId, id);
        }
        return changed;
    }

    /**
     * Snapshot of the file taken at construction; each setter updates both these fields and the
     * file
     */
    private class IdPreferences {
        private final SharedPreferences preferences;
        private UUID installId;
        private String pendingId;
        private String storedId;

        private IdPreferences(Context context) {
            preferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
            // -1 marks a file in which nothing has been written yet
            int version = preferences.getInt("version", -1);

            // Unknown layout versions are wiped; a missing version means nothing was stored yet
            if (version != 1) {
                if (version != -1) {
                    preferences.edit().clear().apply();
                }

                installId = null;
                pendingId = null;
                storedId = null;
            } else {
                try {
                    String raw = preferences.getString("install_id", null);
                    // A malformed install_id reads as null instead of throwing
                    installId = raw == null ? null : UUID.fromString(raw);
                } catch (IllegalArgumentException e) {
                    installId = null;
                }

                pendingId = preferences.getString("pending_id", null);
                storedId = preferences.getString("stored_id", null);
            }
        }

        void setPendingId(UUID installId, String pendingId) {
            this.installId = installId;
            this.pendingId = pendingId;

            // setPendingId leaves stored_id unchanged; getPendingId compares against it
            SharedPreferences.Editor editor = preferences.edit()
                    .putInt("version", 1)
                    .putString("pending_id", pendingId);

            if (installId == null) {
                editor.remove("install_id");
            } else {
                editor.putString("install_id", installId.toString());
            }

            editor.apply();
        }

        // Drops the stored id and install id, keeping the id as pending so it is sent again
        void promoteStoredToPending() {
            installId = null;

            // An existing pending id is kept in preference to the stored one
            if (pendingId == null) {
                pendingId = storedId;
            }

            storedId = null;

            SharedPreferences.Editor editor = preferences.edit()
                    .putInt("version", 1)
                    .remove("install_id")
                    .remove("stored_id");

            if (pendingId == null) {
                editor.remove("pending_id");
            } else {
                editor.putString("pending_id", pendingId);
            }

            editor.apply();
        }

        /**
         * installId must be non-null because it is written via toString()
         */
        void setStoredId(UUID installId, String storedId) {
            this.installId = installId;
            this.storedId = storedId;

            preferences.edit()
                    .putInt("version", 1)
                    .putString("install_id", installId.toString())
                    .putString("stored_id", storedId)
                    .apply();
        }
    }
}
