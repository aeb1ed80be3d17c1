/*
 * Builds the AnalyticsManager from the application context. It takes the GoogleAnalytics
 * singleton, sets its local dispatch period, and creates a tracker from a string resource with
 * exception reporting on. It then pairs that tracker with the FirebaseAnalytics instance and the
 * given preferences.
 */
package com.galratra.android.analytics

import android.app.Application
import android.content.Context
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsModule {
    fun provideAnalyticsManager(application: Application?, mSharedPreferencesManager: SplitSharedPreferences): AnalyticsManager {
        val context = application?.applicationContext
        if (context != null) {
            val analytics = GoogleAnalytics.getInstance(context)
            // Hits are queued locally and dispatched every 90 seconds.
            analytics.setLocalDispatchPeriod(90)

            // The tracker id comes from a resource, so each build flavour can point at its own
            // property.
            val tracker = analytics.newTracker(getAnalyticsToken(context))
            tracker.enableExceptionReporting(true)

            return AnalyticsManager(tracker, FirebaseAnalytics.getInstance(context), mSharedPreferencesManager)
        }
        // A null application, or one without an application context, ends here with an exception
        // instead of a manager.
        throw RuntimeException("null application context initializing google analytics")
    }

    private fun getAnalyticsToken(context: Context): String {
        val token = context.resources.getString(com.welnolor.wiselymobile.R.string.analytics_token)
        AppLog.debug("AnalyticsModule", "Google play analytics token = $token")
        return token
    }
}
