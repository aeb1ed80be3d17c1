package com.solsaren.poweredby.ui.lifecycle

import android.content.Context
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import dosh.analytics.CaeEventTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Launch and dismiss analytics: one launch per launch-dismiss cycle, reported with its deep link,
 * and a dismiss when the feed activity goes away after a launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoweredBySDKLifeCycleTrackerTest {
    private val server = StandInServer().start()
    private val application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val tracker = object : CaeEventTracker(OffersGateway(application, server).cae) {
        override fun trackSdkLaunch(experience: String, context: Context, deepLinkUrl: String?) {
            events += "launch $experience $deepLinkUrl"
        }

        override fun trackSdkDismiss(experience: String) {
            events += "dismiss $experience"
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLaunchIsReportedOncePerCycleAndTheFeedsEndDismissesIt() {
        val lifeCycle = PoweredBySDKLifeCycleTracker(application, tracker)
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java).get()

        lifeCycle.onLaunch("offers")
        lifeCycle.onLaunch("accountSummary")
        lifeCycle.onActivityDestroyed(feed)
        lifeCycle.onActivityDestroyed(feed)
        lifeCycle.onLaunch("integrationChecklist")

        assertEquals(listOf("launch offers null", "dismiss offers", "launch integrationChecklist null"), events)
    }

    @Test
    fun afterTheProcessDiedAFreshOpenReportsItsLaunchAndARestoredFeedItsDismiss() {
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java).get()
        // Each tracker stands for a new process over the same stored state; the first two die with
        // the feed open: the user opens it anew in the second, the system restores it in the third.
        PoweredBySDKLifeCycleTracker(application, tracker).onLaunch("offers")
        PoweredBySDKLifeCycleTracker(application, tracker).onLaunch("accountSummary")
        PoweredBySDKLifeCycleTracker(application, tracker).apply {
            onActivityStarted(feed)
            onActivityDestroyed(feed)
        }

        assertEquals(listOf("launch offers null", "launch accountSummary null", "dismiss accountSummary"), events)
    }
}
