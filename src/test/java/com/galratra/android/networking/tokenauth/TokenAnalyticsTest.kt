/*
 * Builds TokenAnalytics on an AnalyticsManager whose FirebaseAnalytics is a shadow. Reads back the
 * label and value of each event it logs. LoggedEvents replaces FirebaseAnalytics.logEvent and
 * keeps every params bundle in call order.
 */
package com.galratra.android.networking.tokenauth

import android.os.Bundle
import com.galratra.android.analytics.AnalyticsManager
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** The background token's analytics: what each outcome sends as its GA4 event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [TokenAnalyticsTest.LoggedEvents::class],
    instrumentedPackages = ["com.google.firebase.analytics"])
class TokenAnalyticsTest {

    @Test
    fun authenticationAndBiometricOutcomesAreSentAsThemselves() {
        val app = RuntimeEnvironment.getApplication()
        // Shadow.newInstanceOf creates the FirebaseAnalytics instance without running its real
        // constructor.
        val analytics = TokenAnalytics(AnalyticsManager(GoogleAnalytics.getInstance(app).newTracker("UA-1-1"),
            Shadow.newInstanceOf(FirebaseAnalytics::class.java), app.getSharedPreferences("t", 0)))
        analytics.trackAuthenticationError()
        analytics.trackBiometricsSucceeded()
        // An authentication error is logged with value 0 and a biometric success with value 1, in
        // call order.
        assertEquals(listOf("Error" to 0L, "Succeeded" to 1L),
            LoggedEvents.events.map { it.getString("label") to it.getLong(FirebaseAnalytics.Param.VALUE) })
    }

    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        /**
         * Keeps each params bundle; a null params bundle makes the !! throw.
         */
        @Implementation
        fun logEvent(name: String, params: Bundle?) { events += params!! }

        companion object {
            /**
             * Shared across the class and never cleared, so it holds every event logged since the
             * class loaded.
             */
            val events = mutableListOf<Bundle>()
        }
    }
}
