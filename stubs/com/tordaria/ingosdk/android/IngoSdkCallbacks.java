/*
 * Stand-in for the Ingo Money SDK (not served). 
 * The objects the app hands the SDK at start: its delegate, listener, provider and handler.
 */
package com.tordaria.ingosdk.android;

public final class IngoSdkCallbacks {
    private IngoSdkCallbacks() {
    }

    /** Gives the SDK what it needs from the app. */
    public interface Delegate {
    }

    /** Hears the SDK's events. */
    public interface Listener {
    }

    /** Supplies the SDK's settings. */
    public interface Provider {
    }

    /** Handles what the SDK hands back. */
    public interface Handler {
    }
}
