package com.galratra.android;

/**
 * What the Android build would generate for this module: the build's flags. This build runs the
 * app under Robolectric as a debug build, so debug logging is on.
 */
public final class BuildConfig {
    public static final boolean LOG_DEBUG = true;

    private BuildConfig() {
    }
}
