package com.solsaren.poweredby.ui.offers.map

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galratra.android.location.ShadowSupportMapFragment
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.offers.OffersGoogleMapFragment
import deeplink.DeepLinkContext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The offers map as a host opens it: openFeedWithDeepLink with an offer_map link starts the feed,
 * whose nav host launches the map screen with the link's title; the map asks the server for the
 * venues around the link's place and clusters them; a tap on the marker of a place with several
 * offers lists them (the offer selection), and an offer picked there opens its brand's content feed.
 * The map is the stand-in GoogleMap of ShadowSupportMapFragment (Robolectric has no Play services).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowSupportMapFragment::class],
    instrumentedPackages = ["com.google.android.gms.maps"])
class OffersMapDeepLinkTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    private fun venue(id: String, brandId: String, brand: String, lat: Double, cashBack: String) =
        """{"__typename":"Venue","id":"$id","brand":{"__typename":"Brand","id":"$brandId","name":"$brand",
            "logo":{"__typename":"Image","url":"${host.server.baseUrl}/logos/$id.png","scalingMode":"FIT"}},
          "distance":{"__typename":"Distance","formatted":"0.3 mi"},
          "location":{"__typename":"VenueLocation","geoPoint":{"__typename":"GeoPoint","lat":$lat,"lng":-105.27}},
          "offer":{"__typename":"BrandOfferNearby","id":"o-$id","cashBack":{"__typename":"CashBackPercentage",
            "basisPoints":500,"display":"$cashBack","label":"cash back","modifier":null}}}"""

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (its clock moved on by [step] ms each round) until [done] holds. */
    private fun awaitMain(step: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
        }
    }

    @Test
    fun anOfferMapDeepLinkShowsTheAreasVenuesAndAPlacesOffersLeadToItsBrand() {
        val server = host.server
        server.data["venues"] = OffersGateway.json("[${venue("c1", "b-1", "Acme Coffee", 40.01, "5%")}," +
            "${venue("c2", "b-1", "Acme Coffee", 40.01, "3%")},${venue("k1", "b-2", "Books", 40.08, "2%")}," +
            "${venue("f1", "b-3", "Far Diner", 45.0, "9%")}]")
        server.onGraphQl("GetVenues") { v, call ->
            OffersGateway.authorise(server, call)
            val at = v["location"].asJsonObject
            val near = server.data["venues"]!!.asJsonArray.filter {
                Math.abs(it.asJsonObject["location"].asJsonObject["geoPoint"].asJsonObject["lat"].asDouble - at["lat"].asDouble) < 0.1
            }
            OffersGateway.json("""{"venues":{"__typename":"Venues","items":$near}}""")
        }
        server.data["feed/b-1/"] = sections("", false, section("s1", "Ways to earn", "5% back in store"))
        server.data["feed/b-1/title"] = OffersGateway.json("\"Acme Coffee\"")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

        val link = DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://offer_map?title=Coffee%20nearby&lat=40.01&lon=-105.27"))!!
        host.dosh.openFeedWithDeepLink(caller, link, PoweredByUiOptions("Rewards"))
        val started = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        val map = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(map.toString(), map is OffersMapFragment)
        assertEquals("Coffee nearby", map!!.requireView().findViewById<TextView>(R.id.offersMapTitle).text.toString())

        // the area's venues reach the map, which clusters them: Acme's two offers at one place, Books apart
        val googleMap = map.childFragmentManager.findFragmentById(R.id.offersMapContainer) as OffersGoogleMapFragment
        awaitMain { googleMap.clusterManager!!.algorithm.items.size == 3 }
        assertEquals(listOf("Acme Coffee", "Acme Coffee", "Books"), googleMap.mapMarkerData.map { it.brandName })
        val clusterMarkers = googleMap.clusterManager!!.clusterMarkerCollection
        awaitMain(step = 20) { clusterMarkers.markers.isNotEmpty() && googleMap.clusterManager!!.markerCollection.markers.isNotEmpty() }

        // a tap on Acme's marker (the GoogleMap hands marker taps to the cluster manager) lists its offers
        googleMap.clusterManager!!.onMarkerClick(clusterMarkers.markers.single())
        lateinit var list: RecyclerView
        awaitMain(step = 20) {
            val sheet = activity.supportFragmentManager.findFragmentByTag("OfferSelectionFragment") as DialogFragment?
            sheet?.view?.findViewById<RecyclerView>(R.id.offerSelectionRecyclerView)?.also { list = it }?.findViewHolderForAdapterPosition(1) != null
        }
        val rows = (0 until 2).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        // (the cluster hands over its items in no set order)
        assertTrue(rows.toString(), rows.map { it.first() } == listOf("Acme Coffee", "Acme Coffee") &&
            setOf("5%", "3%").all { cashBack -> rows.any { row -> row.any { cashBack in it } } })

        // picking one opens the brand's content feed
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMain(step = 20) { texts(activity.window.decorView).containsAll(listOf("Acme Coffee", "Ways to earn")) }
        assertEquals("Acme Coffee", activity.findViewById<TextView>(R.id.navBarTitle).text.toString())
    }
}
