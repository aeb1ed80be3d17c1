package com.solsaren.poweredby.ui.brand

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.feed.FeedFragment
import deeplink.DeepLinkContext
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.IconActionButton
import dosh.core.model.OfferMoreInfo
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandDetailsOfferInterstitials
import dosh.core.model.offers.OfferRepresentable
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A brand as the SDK opens it: a brand link (openFeedWithDeepLink, or a brand tapped in a feed, which
 * navigates the same link) opens the brand's content feed, asked for by the brand's id; from there an
 * offer's shop-online interstitial and an offer's terms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrandDetailsTest {
    /**
     * A new host and server per test, closed in tearDown.
     */
    private val host = PoweredByHost(StandInServer().start())
    /**
     * The same in and out steps serve both shop tests: once serialised into a link's data, once as
     * a model object. The tests look for the out title "Heading out" and its two steps.
     */
    private val interstitials = BrandDetailsOfferInterstitials(
        BrandDetailsOfferInterstitials.In("Welcome back", "About your purchase", "Cash back posts within 30 days.", "Got it"),
        BrandDetailsOfferInterstitials.Out("Heading out", "To earn:", "Then come back here.", listOf("Pay with a linked card", "Finish checkout"), "Shop now")
    )

    @After
    fun tearDown() = host.close()

    /**
     * Keeps visible TextViews only, depth-first in child order.
     */
    private fun shown(view: View): List<View> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Trimmed, so surrounding whitespace in a label doesn't break equality.
     */
    private fun texts(view: View) = shown(view).map { (it as TextView).text.toString().trim() }

    /** Runs the main looper, frame by frame (the feed's list lays out on frames), until [done] holds. */
    private fun awaitMain(timeoutMs: Long = 40_000, done: () -> Boolean) {
        // Wall-clock deadline; each pass advances the looper 20 ms and sleeps 10 ms real time,
        // failing with "timed out" past it.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Each fragment is followed by its descendants, so fragments inside the nav host are found
     * too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens brand b-1's page through the SDK's entry, its sections [sections] served by the stand-in. */
    private fun openBrand(vararg sections: String, banner: String = ""): PoweredByFeedActivity {
        // The sections and the brand's title are served under keys that carry the brand id b-1.
        host.server.data["feed/b-1/"] = sections("", false, *sections)
        host.server.data["feed/b-1/title"] = OffersGateway.json("\"Acme Coffee\"")
        // A bare caller activity; the SDK's start is recorded on this caller's shadow, not the
        // application's.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The brand link carries id b-1 and name Acme, with the optional banner query appended.
        // The !! fails if the link doesn't parse.
        val link = DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://brand?id=b-1&name=Acme$banner"))!!
        host.dosh.openFeedWithDeepLink(caller, link, PoweredByUiOptions("Rewards"))
        val started = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
    }

    @Test
    fun aBrandLinkOpensTheBrandsOffersAndLocations() {
        val brand = openBrand(section("s1", "Ways to earn", "20% back online"), section("s2", "Locations", "12 Main St"),
            banner = "&banner=" + Uri.encode(host.server.baseUrl + "/brands/b-1/banner.png"))

        awaitMain { texts(brand.window.decorView).containsAll(listOf("Acme Coffee", "Ways to earn", "Locations")) }
        // The brand's own header (the server's, for a feed asked for by brand id) names it in the nav bar too.
        assertEquals("Acme Coffee", brand.findViewById<TextView>(R.id.navBarTitle).text.toString())
    }

    @Test
    fun anOffersShopLinkShowsTheStepsThenLeavesForTheShop() {
        // The link's data: a logo, the in and out steps as Gson serialises the models, and the
        // shop URL.
        val data = """{"logo":"https://img.example/logo.png","in":${Gson().toJson(interstitials.`in`)},
            "out":${Gson().toJson(interstitials.out)},"url":"https://shop.example/deal"}"""
        // NO_WRAP keeps the Base64 on one line. URI encoding then protects its '+', '/' and '='
        // inside the query.
        val link = "poweredbydosh://offer_interstitials?data=" + Uri.encode(Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP))
        // Swaps the section's null title action for a URLAction to the interstitials link. If the
        // section JSON lacks that exact text, replace changes nothing and the title has no action.
        val shop = section("s1", "Shop online", "20% back online").replace("\"titleAction\":null",
            """"titleAction":{"__typename":"URLAction","analytic":null,"url":"$link"}""")
        val brand = openBrand(shop)
        awaitMain { "Shop online" in texts(brand.window.decorView) }

        // Clicks the visible section title to run its link.
        shown(brand.window.decorView).first { (it as TextView).text == "Shop online" }.performClick()
        awaitMain { "Heading out" in texts(brand.window.decorView) }
        assertEquals(true, texts(brand.window.decorView).containsAll(listOf("Pay with a linked card", "Finish checkout")))

        // The acknowledgement button on the out step leaves for the shop.
        brand.findViewById<View>(R.id.ackButton).performClick()
        // peek waits without taking the intent; the next line takes it.
        awaitMain { shadowOf(host.application).peekNextStartedActivity() != null }
        val out = shadowOf(host.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("https://shop.example/deal", out.dataString)
    }

    @Test
    fun anOffersTermsShowAndTheirButtonStartsTheShopOnlineSteps() {
        val brand = openBrand(section("s1", "Ways to earn", "20% back online"))
        awaitMain { "Ways to earn" in texts(brand.window.decorView) }
        // The same interstitials as a model action whose final step is a web link to the shop.
        val shop = DeepLinkAction.OfferInterstitials("poweredbydosh://offer_interstitials", null,
            "https://img.example/logo.png", interstitials, DeepLinkAction.WebLink("https://shop.example/deal"))
        // An inline offer whose more-info terms are HTML. The wait below expects only the tag-free
        // text to appear, and the icon button carries the interstitials action.
        val offer = SectionContentItem.ContentFeedItemInlineOffer("io-1", null, "20% back online", null,
            OfferMoreInfo("Offer terms", "<p>Online purchases only.</p>", null),
            IconActionButton("Shop online", UrlAction(shop, null), null),
            OfferRepresentable(CashBackRepresentableDetails(null, null), null, null, null), false)

        // The feed's inline-offer row (InlineOfferViewHolder) hands its "more info" tap to the feed.
        fragments(brand.supportFragmentManager).filterIsInstance<FeedFragment>().first().displayOfferMoreInfo(offer)
        awaitMain { "Online purchases only." in texts(brand.window.decorView) }
        assertEquals(true, texts(brand.window.decorView).containsAll(listOf("Offer terms", "20% back online")))

        // The terms' "Shop online" button runs the offer's action, so the out steps show.
        brand.findViewById<View>(R.id.iconActionButtonView).performClick()
        awaitMain { "Heading out" in texts(brand.window.decorView) }
    }
}
