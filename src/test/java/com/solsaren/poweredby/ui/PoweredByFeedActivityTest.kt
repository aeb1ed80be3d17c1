/*
 * Starts the feed through PoweredByDosh without the host fixture. The test does its own setup,
 * creates the SDK and sets no token creator or payload handler. The started intent is built into
 * the activity, and the nav host's primary fragment must be the content feed. The SDK's finish
 * broadcast is then sent, and the activity must be finishing once the main looper has run.
 */
package com.solsaren.poweredby.ui

import android.os.Looper
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.contentfeed.PoweredByContentFeedFragment
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The feed as PoweredByDosh.openFeed starts it: the activity's nav host opens the main content
 * feed, and the SDK's finish broadcast closes the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoweredByFeedActivityTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theFeedOpensOnTheContentFeedAndTheFinishBroadcastClosesIt() {
        // Cleared for the same reason as in PoweredByHost's init.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Set in each test because every StandInServer has its own base URL.
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        val application = RuntimeEnvironment.getApplication()
        val dosh = PoweredByDosh.create("partner-app", application)

        dosh.openFeed(application)
        val started = shadowOf(application).nextStartedActivity
        val activity = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
        // Lets the nav host commit its start fragment before it is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is PoweredByContentFeedFragment)
        assertFalse(activity.isFinishing)

        dosh.sendFinishFeedBroadcast(application)
        // The broadcast is delivered on the main looper, so isFinishing is read only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
