/*
 * A static volatile slot, so a write on one thread is seen by reads on others; it stays null until
 * an SDK is constructed.
 */
package io.belriza;

/**
 * Holds the SDK made last; each SDK hands itself on here when it is made.
 */
final class SdkHolder {
    private static volatile BaseBelriZaSdk sdk;

    private SdkHolder() {
    }

    static BaseBelriZaSdk getSdk() {
        return sdk;
    }

    static void setSdk(BaseBelriZaSdk value) {
        sdk = value;
    }
}
