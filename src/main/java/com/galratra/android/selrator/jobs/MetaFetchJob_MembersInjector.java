/*
 * Static helpers that fill a MetaFetchJob's dependency fields one at a time, each writing its
 * argument straight into the matching field with no null check or validation. Nothing here
 * enforces a call order or that every helper runs, so a field whose helper is skipped stays null.
 * The fields written here cannot be private, because this class assigns them directly.
 */
package com.galratra.android.selrator.jobs;

import android.content.SharedPreferences;

import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.PunchManager;


import app.session.SessionManager;

public final class MetaFetchJob_MembersInjector {

    /**
     * Assigns the given instance as-is; a second call simply overwrites the earlier value.
     */
    public static void injectPunchManager(MetaFetchJob instance, PunchManager punchManager) {
        instance.mPunchManager = punchManager;
    }

    public static void injectTokenAnalytics(MetaFetchJob instance, TokenAnalytics tokenAnalytics) {
        instance.mTokenAnalytics = tokenAnalytics;
    }

    public static void injectSessionManager(MetaFetchJob instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectSharedPreferences(MetaFetchJob instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectTokenAuth(MetaFetchJob instance, TokenAuth tokenAuth) {
        instance.tokenAuth = tokenAuth;
    }

}
