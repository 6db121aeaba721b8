/*
 * Gives callers a builder that takes every configuration call and chains, yet keeps no state, so
 * the order and number of setter calls never change the result. Each constructor and method,
 * setters included, logs one debug line through android.util.Log, with tag and message both taken
 * from StringDecoder.decode. Setters return this so fluent chains run unchanged, and build() ends
 * the chain with a BelriZaSdkNoOp.
 */
package io.belriza;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.StringDecoder;

/**
 * Builder stub: every call only writes a debug log line, and {@link #build()} always returns a no-op SDK.
 */
public final class BelriZaSdkBuilder implements SdkBuilder {

    /**
     * The activity and string are not stored, so nothing here depends on a null or valid context.
     */
    public BelriZaSdkBuilder(final Activity activity, final String unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * None of the three arguments is read, so passing null for any of them still just logs and
     * returns.
     */
    public BelriZaSdkBuilder(final Application unused, final Intent unused2, final String unused3) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Ignores both arguments.
     */
    public BelriZaSdkBuilder(final Application unused, final String unused2) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public BelriZaSdk build() {
        // Any values passed to the setters before this call are not kept, so they cannot reach the
        // returned SDK.
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // A new BelriZaSdkNoOp is made on every call, so two build() calls give two distinct
        // objects.
        return new BelriZaSdkNoOp();
    }

    /**
     * The return type is SdkBuilder, so a chain that continues after this call sees only the
     * interface's methods.
     */
    public SdkBuilder runCallbacksOnMainThread() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setAttributionRetryDelaySeconds(final long unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setAutomaticInAppPurchaseTracking(final boolean unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setCustomUserId(final String unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setEnableBroadcastReceiver(final boolean unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setEnableFirebaseIntegration(final boolean unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setEnableIronSourceIntegration(final boolean unused, final UserIdSource unused2) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setEnableIronSourceIntegration(final boolean unused, final String unused2) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setFirebaseAppInstanceId(final String unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setInactivityTimeFrame(final long unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setInstallUncaughtExceptionHandler(final boolean unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setLogger(final Logger unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setReAttributionTimeFrame(final long unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setReFetchReAttributionDelaySeconds(final long unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setTrackingId(final String unused, final String unused2) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }

    @Override
    public SdkBuilder setUrlShortener(final UrlShortener unused) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        return this;
    }
}
