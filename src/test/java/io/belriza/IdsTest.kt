/*
 * Checks how the custom user id store tracks a pending id across installs, and how DeviceId
 * derives and keeps the device id. Before each test, the DeviceId singleton is cleared by
 * reflection, so each test reads ANDROID_ID again.
 */
package io.belriza

import android.provider.Settings
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class IdsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The store is one instance for all tests; install is a fresh UUID for each test.
     */
    private val store = AttributionCustomUserIdStore.getInstance()
    private val install = UUID.randomUUID()

    @Before
    fun forgetDeviceId() {
        DeviceId::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Sets ANDROID_ID in Robolectric's settings, where DeviceId reads it.
     */
    private fun androidId(id: String) = Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun customUserIdIsPendingUntilStored() {
        // A new id for this install is saved and stays pending until saveStoredId records it.
        assertTrue(store.saveIfChanged(context, install, "alice"))
        assertEquals("alice", store.getPendingId(context))
        store.saveStoredId(context, install, "alice")
        assertNull(store.getPendingId(context))
        // The same install and the same id, already stored, change nothing, so the result is
        // false.
        assertFalse(store.saveIfChanged(context, install, "alice"))
        // A different install makes the same id count as changed.
        assertTrue(store.saveIfChanged(context, UUID.randomUUID(), "alice"))
        assertTrue(store.saveIfChanged(context, install, "bob"))
        assertEquals("bob", store.getPendingId(context))
    }

    @Test
    fun storedIdIsConsumedOnlyByAnotherInstall() {
        store.saveStoredId(context, install, "alice")
        // A stored id is not handed back to the install that stored it.
        assertNull(store.consumeStoredId(context, install))
        assertEquals("alice", store.consumeStoredId(context, UUID.randomUUID()))
        // Consuming the id from another install makes it pending again.
        assertEquals("alice", store.getPendingId(context))
        assertTrue(store.saveIfChanged(context, install, "alice"))
        context.getSharedPreferences("belriza-attribution-custom-user-id-store", 0).edit().putInt("version", 2).commit()
        // With the file's "version" set to 2, the store reports no pending id, though one was
        // pending just before.
        assertNull(store.getPendingId(context))
    }

    @Test
    fun deviceIdIsHashOfAndroidIdKeptAcrossCalls() {
        androidId("0123456789abcdef")
        // The digest's salt and prefix are blank hidden strings: this is the plain SHA-256 of ANDROID_ID.
        val sha = BigInteger(1, MessageDigest.getInstance("SHA-256").digest("0123456789abcdef".toByteArray()))
        // "%064x" pads the hash with leading zeros to 64 hex digits.
        assertEquals(String.format("%064x", sha), DeviceId.getInstance(context).value)
        // Later calls return the cached instance.
        assertSame(DeviceId.getInstance(context), DeviceId.getInstance(context))
    }

    @Test
    fun shortAndroidIdGivesRandomIdKeptInPreferences() {
        androidId("12345678")
        val id = DeviceId.getInstance(context).value
        // With an eight-character ANDROID_ID the id is 32 lower-case hex digits, not a 64-digit
        // hash.
        assertTrue(id.matches(Regex("[0-9a-f]{32}")))
        forgetDeviceId()
        androidId("0123456789abcdef")
        // Even with a usable ANDROID_ID and the cached instance gone, the earlier id comes back,
        // so it was kept rather than recomputed.
        assertEquals(id, DeviceId.getInstance(context).value)
    }
}
