/*
 * Opens the feed through the host fixture with one section served. The test then calls
 * BrandDetailsWebSiteHelper directly with a website that is not a link. The alert fragment must
 * appear among the nav host's child fragments with the invalid-URL message and a single visible OK
 * button. A click on OK must remove it.
 */
package com.solsaren.poweredby.ui.alerts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.brand.BrandDetailsWebSiteHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/**
 * The alert modal as the SDK shows it for an offer website that is not a link (the brand screens'
 * BrandDetailsWebSiteHelper, here over the open feed): shown through the feed's navigation instead
 * of a browser; its OK button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertModalTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Test
    fun anInvalidOfferLinkShowsTheAlert() {
        // Serves one section under the feed's key so the feed opens with content.
        host.server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        host.dosh.openFeed(host.application)
        val started = shadowOf(host.application).nextStartedActivity
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
        // Lets the feed's start fragment commit before the helper navigates.
        shadowOf(Looper.getMainLooper()).idle()

        // The helper returns null for this input; the alert comes through navigation instead.
        assertNull(BrandDetailsWebSiteHelper.goToOfferDetailWebsite(feed, "not a link"))
        // Commits the navigation to the alert before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = feed.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        // single() fails if no alert, or more than one, is shown.
        val alert = navHost.childFragmentManager.fragments.filterIsInstance<DoshAlertModalFragment>().single().requireView()

        assertEquals(feed.getString(R.string.offer_clo_invalid_url), alert.findViewById<TextView>(R.id.message).text.toString())
        val buttons = alert.findViewById<ViewGroup>(R.id.actionButtons)
        // The button container holds several buttons; exactly one must be visible, or single()
        // fails.
        val ok = (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.single { it.visibility == View.VISIBLE }
        assertEquals(feed.getString(R.string.ok), ok.text.toString())
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click and idle, no alert fragment is left.
        assertEquals(emptyList<Any>(), navHost.childFragmentManager.fragments.filterIsInstance<DoshAlertModalFragment>())
    }
}
