package com.galratra.android.analytics

import android.app.Application
import android.content.Context
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import va.c_2

class AnalyticsModule {
    /**
     * Throws RuntimeException when application or its context is null; no manager is returned in
     * that case.
     */
    fun provideAnalyticsManager(application: Application?, mSharedPreferencesManager: SplitSharedPreferences): AnalyticsManager {
        val context = application?.applicationContext
        if (context != null) {
            val analytics = c_2.j(context)
            analytics.n(90)

            val tracker = analytics.l(getAnalyticsToken(context))
            tracker.c(true)

            // The manager gets the shared preferences so it can persist state beside the tracker.
            return AnalyticsManager(tracker, ae.a_2.a(gf.a_2.a), mSharedPreferencesManager)
        }
        throw RuntimeException("null application context initializing google analytics")
    }

    private fun getAnalyticsToken(context: Context): String {
        // The token comes from a string resource, so it is fixed per build.
        val token = context.resources.getString(com.welnolor.wiselymobile.R.string.analytics_token)
        AppLog.debug("AnalyticsModule", "Google play analytics token = $token")
        return token
    }
}
