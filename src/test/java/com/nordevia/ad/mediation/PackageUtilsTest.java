/*
 * Checks PackageUtils against the package manager Robolectric builds for the test app: install
 * state, version code and name, permissions, resource ids, orientation, meta-data and signatures.
 * The first tests read the app's own package and change it through shadows. The last asks about a
 * package that is not installed, and passes a null context, to pin down each helper's default.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final String own = context.getPackageName();

    @Test
    public void answersForTheAppsOwnPackage() {
        assertEquals("com.brarenex.tlcjh", own);
        assertTrue(PackageUtils.isInstalled(context, own));
        // For the app's own package getVersionCode gives 100, and getOwnVersionCodeString gives
        // the same value as text.
        assertEquals(100, PackageUtils.getVersionCode(context, own));
        assertEquals("100", PackageUtils.getOwnVersionCodeString(context));
        assertEquals("1.0.0", PackageUtils.getVersionName(context));
        // A permission counts only once granted; granting INTERNET through the shadow turns
        // hasPermission true for it and for no other.
        assertFalse(PackageUtils.hasPermission(context, "android.permission.INTERNET"));
        shadowOf(context).grantPermissions("android.permission.INTERNET");
        assertTrue(PackageUtils.hasPermission(context, "android.permission.INTERNET"));
        assertFalse(PackageUtils.hasPermission(context, "android.permission.CAMERA"));
        assertFalse(PackageUtils.declaresPermission(context, own, ""));
        // An unknown resource name gives 0 from the lookup, while an empty name gives -1, the same
        // value a missing package gives.
        assertEquals(0, PackageUtils.getOwnResourceId(context, "missing", "string"));
        assertFalse(PackageUtils.isLandscape(context));
        // +land switches the Robolectric configuration to landscape for the rest of this test.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(PackageUtils.isLandscape(context));
    }

    @Test
    public void metaDataIsReadFromTheApplicationInfo() {
        assertEquals("none", PackageUtils.getMetaData(context, own, "channel", "none"));
        Bundle metaData = new Bundle();
        metaData.putString("channel", "xiaomi");
        // getInternalMutablePackageInfo returns the shadow's own stored record, so setting
        // metaData on it changes what later lookups return.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(own).applicationInfo.metaData = metaData;
        assertEquals("xiaomi", PackageUtils.getMetaData(context, own, "channel", "none"));
        // A key that is absent and an empty key both fall back to the given default.
        assertEquals("none", PackageUtils.getMetaData(context, own, "missing", "none"));
        assertEquals("none", PackageUtils.getMetaData(context, own, "", "none"));
    }

    @Test
    public void missingPackageGivesTheDefaults() {
        String missing = "com.example.missing";
        // A missing package or a null context yields each helper's default, false, -1 or null,
        // rather than an exception.
        assertFalse(PackageUtils.isInstalled(context, missing));
        assertFalse(PackageUtils.isInstalled(null, own));
        assertEquals(-1, PackageUtils.getVersionCode(context, missing));
        assertNull(PackageUtils.getSignatures(context, missing));
        assertNull(PackageUtils.getSignatureHash(context, missing));
        assertFalse(PackageUtils.launchApp(context, missing));
        assertEquals("d", PackageUtils.getMetaData(context, missing, "k", "d"));
        assertEquals(-1, PackageUtils.getResourceId(context, "app_name", "string", missing));
        assertEquals(-1, PackageUtils.getOwnResourceId(context, "", "string"));
        assertNull(PackageUtils.getVersionName(null));
        assertFalse(PackageUtils.isLandscape(null));
    }
}
