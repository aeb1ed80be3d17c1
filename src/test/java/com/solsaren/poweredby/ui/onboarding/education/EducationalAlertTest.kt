/*
 * Opens PoweredByFeedActivity through PoweredByHost on a StandInServer and follows an
 * EducationalAlert deep link through NavigationManager. The server's GetEducationalAlertResponse
 * handler answers with a two-card alert. The tests find the EducationalAlertDialogFragment among
 * the nav host's child fragments and the EducationalAlertFragment inside the dialog, then check
 * its title, button and pager. Server data and the handler are set before openFeed, and the
 * navigate call comes after the feed activity is set up and its looper idled, because
 * NavigationManager.instance is read with !!.
 */
package com.solsaren.poweredby.ui.onboarding.education

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import dosh.core.arch.redux.action.PoweredBySettingsAction
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/**
 * In the feed, an educational-alert link opens the educational modal with the server's alert: its
 * title, the first card's text and the button that steps through the cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EducationalAlertTest {
    /**
     * Each test gets a fresh host and server, which tearDown closes.
     */
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    /** Serves the alert, opens the feed and follows the alert's link in it. */
    private fun openTheAlert(): ActivityController<PoweredByFeedActivity> {
        val server = host.server
        // Gives the feed one section to load so the feed screen can start before the alert link is
        // followed.
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        // The handler authorises the call first, then throws unless the request asks for id
        // "how-1", so a wrong id shows up as a failed request.
        server.onGraphQl("GetEducationalAlertResponse") { v, call ->
            OffersGateway.authorise(server, call)
            check(v["id"].asString == "how-1") { "No such alert" }
            // Two cards with no image; the primary action's title "Start" is what the button
            // should read on the last card.
            json("""{"educationalAlertResponse":{"__typename":"EducationalAlert","title":"Earn cash back","cards":[
                {"__typename":"EducationalAlertCard","image":null,"subtitle":"Link a card","body":null},
                {"__typename":"EducationalAlertCard","image":null,"subtitle":"Shop","body":null}],
              "navBarLeftAction":null,"navBarRightAction":null,
              "primaryAction":{"__typename":"URLActionButton","title":"Start",
                "action":{"__typename":"URLAction","analytic":null,"url":"dosh://link_card"}},"additionalInfo":null}}""")
        }
        host.dosh.openFeed(host.application)
        // The intent the SDK sent to start the feed is captured here and replayed into
        // buildActivity, so the activity starts as the SDK asked.
        val started = shadowOf(host.application).nextStartedActivity
        val controller = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup()
        // Idling lets the feed activity finish setting up its nav host before the deep link is
        // navigated.
        shadowOf(Looper.getMainLooper()).idle()

        // The id here matches the one the server handler checks.
        val link = DeepLinkAction.EducationalAlert("poweredbydosh://educational_alert?id=how-1", "how-1")
        // Navigation goes through the shared NavigationManager, the one the feed activity has set
        // up.
        NavigationManager.instance!!.navigate(Destination.DeepLink(UrlAction(link, null)))
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * single() fails if the nav host holds no alert dialog or more than one, which the recreate
     * test depends on.
     */
    private fun dialog(feed: PoweredByFeedActivity): EducationalAlertDialogFragment {
        val navHost = feed.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        return navHost.childFragmentManager.fragments.filterIsInstance<EducationalAlertDialogFragment>().single()
    }

    @Test
    fun theLinkOpensTheServersAlert() {
        val dialog = dialog(openTheAlert().get())
        val alert = dialog.childFragmentManager.fragments.filterIsInstance<EducationalAlertFragment>().single()
        // The alert loads from the server asynchronously, so the test waits until its title is
        // shown.
        OffersGateway.awaitMain { alert.view?.findViewById<TextView>(R.id.educationalAlertTitle)?.text?.toString() == "Earn cash back" }

        // On the first of two cards the button reads "Next", not the primary action's title.
        assertEquals("Next", alert.requireView().findViewById<Button>(R.id.btnNextPage).text.toString())
    }

    @Test
    fun theButtonStepsToTheNextCardThoughTheCardsHaveNoImage() {
        val dialog = dialog(openTheAlert().get())
        val alert = dialog.childFragmentManager.fragments.filterIsInstance<EducationalAlertFragment>().single()
        OffersGateway.awaitMain { alert.view?.findViewById<TextView>(R.id.educationalAlertTitle)?.text?.toString() == "Earn cash back" }

        // The click moves the pager to the second card; idling lets the change take effect.
        alert.requireView().findViewById<Button>(R.id.btnNextPage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A store change elsewhere (the settings arrive) keeps the card.
        host.dosh.dependencies.store.dispatch(PoweredBySettingsAction.FetchSettingsSuccess(emptyList()))
        shadowOf(Looper.getMainLooper()).idle()

        // Item 1 is the second and last card, so the button now shows the primary action's title.
        assertEquals(1, alert.requireView().findViewById<ViewPager>(R.id.descriptionPager).currentItem)
        assertEquals("Start", alert.requireView().findViewById<Button>(R.id.btnNextPage).text.toString())
    }

    @Test
    fun aRecreatedFeedKeepsOneAlert() {
        val controller = openTheAlert()

        // Recreating destroys the activity and restores its fragments from saved state; the check
        // is that the alert is not added a second time.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, dialog(controller.get()).childFragmentManager.fragments.filterIsInstance<EducationalAlertFragment>().size)
    }
}
