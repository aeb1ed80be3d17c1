package com.solsaren.poweredby.ui.offers.map

import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import deeplink.DeepLinkContext
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The offers map as a host opens it: openFeedWithDeepLink with an offer_map link starts the feed,
 * whose nav host launches the map screen with the link's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffersMapDeepLinkTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun anOfferMapDeepLinkOpensTheMapWithItsTitle() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        val application = RuntimeEnvironment.getApplication()
        val dosh = PoweredByDosh.create("partner-app", application)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        val link = DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://offer_map?title=Coffee%20nearby"))!!
        dosh.openFeedWithDeepLink(host, link, PoweredByUiOptions("Rewards"))
        val started = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        val map = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(map.toString(), map is OffersMapFragment)
        assertEquals("Coffee nearby", map!!.requireView().findViewById<android.widget.TextView>(R.id.offersMapTitle).text.toString())
    }
}
