/*
 * Drives the SDK's store through two dispatches against a local server: first a place search that
 * must narrow to one result, then a venue search at that result's coordinates. The server's
 * GraphQL handlers filter fixed data by the request variables, so every expected value follows
 * from those filters. After each dispatch the test waits with awaitMain until the location-search
 * slice stops loading, and it reads state only after that wait.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.redux.action.OffersActions
import dosh.core.redux.action.OffersLocationSearchAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Venues near a place and the place search, through the store: OffersMiddleware asks the gateway
 * and the stand-in server answers from the venues and places it holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffersMiddlewareTest {
    /**
     * Started when the test instance is built, so each test gets its own server, and tearDown
     * stops it.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * Builds one venue as GraphQL JSON with a __typename on each object. Only the id, the brand
     * name and the geoPoint vary; every venue has the same 5% offer and distance text.
     */
    private fun venue(id: String, brand: String, lat: Double, lng: Double) =
        """{"__typename":"Venue","id":"$id","brand":{"__typename":"Brand","id":"b-$id","name":"$brand",
            "logo":{"__typename":"Image","url":"https://img/$id.png","scalingMode":"FIT"}},
          "distance":{"__typename":"Distance","formatted":"0.3 mi"},
          "location":{"__typename":"VenueLocation","geoPoint":{"__typename":"GeoPoint","lat":$lat,"lng":$lng}},
          "offer":{"__typename":"BrandOfferNearby","id":"o-$id","cashBack":{"__typename":"CashBackPercentage",
            "basisPoints":500,"display":"5%","label":"cash back","modifier":null}}}"""

    @Test
    fun venuesNearAPlaceAndThePlaceSearch() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        // The two venues are 0.27 degrees of latitude apart (39.74 against 40.01), so the
        // handler's 0.1-degree window around either place matches only one of them.
        server.data["venues"] = json("[${venue("v1", "Cafe", 39.74, -104.99)},${venue("v2", "Books", 40.01, -105.27)}]")
        server.onGraphQl("GetVenues") { v, call ->
            OffersGateway.authorise(server, call)
            // venues within a tenth of a degree of the asked place whose brand name holds the search text
            val at = v["location"].asJsonObject
            // A missing or JSON-null search counts as "", and contains("") is true for every
            // brand, so then only distance decides.
            val search = v["search"]?.takeIf { !it.isJsonNull }?.asString ?: ""
            val near = server.data["venues"]!!.asJsonArray.filter {
                val point = it.asJsonObject["location"].asJsonObject["geoPoint"].asJsonObject
                // Worked case for Boulder (40.01, -105.27): v2 differs by 0 on both axes and is
                // kept. v1 differs by 0.27 in latitude and is dropped.
                Math.abs(point["lat"].asDouble - at["lat"].asDouble) < 0.1 && Math.abs(point["lng"].asDouble - at["lng"].asDouble) < 0.1 &&
                    it.asJsonObject["brand"].asJsonObject["name"].asString.contains(search, ignoreCase = true)
            }
            json("""{"venues":{"__typename":"Venues","items":$near}}""")
        }
        server.onGraphQl("GeocodeLookup") { v, call ->
            OffersGateway.authorise(server, call)
            // Case-insensitive prefix match: "bould" matches only "Boulder, CO", so the result
            // group holds exactly the one place that single() takes.
            val places = listOf("Denver, CO" to (39.74 to -104.99), "Boulder, CO" to (40.01 to -105.27))
                .filter { it.first.startsWith(v["query"].asString, ignoreCase = true) }
                .joinToString(",") { (name, point) ->
                    """{"__typename":"GeocodeResult","name":"$name","type":"CITY","location":{"__typename":"Coordinate",
                        "lat":${point.first},"lng":${point.second}},"description":"Colorado","id":"$name"}"""
                }
            json("""{"geocodeLookup":{"__typename":"GeocodeResults","results":[{"__typename":"GeocodeResultGroup",
                "title":"Cities","results":[$places]}]}}""")
        }
        // the SDK's own store, with its offers middleware over the SDK's gateway
        val store = offers.dosh.dependencies.store
        val feed = DeepLinkAction.FeedNavigation.MAIN_FEED

        // The place search runs first because its result gives the coordinates for the venue
        // query.
        store.dispatch(OffersLocationSearchAction.SearchLocationAction(feed, "bould"))
        awaitMain { !store.state!!.offersAppState.locationSearchAppState.isLoading }
        val place = store.state!!.offersAppState.locationSearchAppState.locations.single()
        assertEquals("Boulder, CO", place.name)

        // The search is empty, so the handler keeps every venue within 0.1 degree of Boulder's
        // point, which is only Books.
        store.dispatch(OffersActions.MapVenues(search = "", location = place.location))
        awaitMain { !store.state!!.offersAppState.locationSearchAppState.isLoading }
        val venues = store.state!!.offersAppState.locationSearchAppState.venues!!
        assertEquals(listOf("Books"), venues.map { it.brand.name })
        // The expected location equals the geoPoint the server sent, so the mapped venue keeps the
        // coordinates unchanged.
        assertEquals(Location(40.01, -105.27), venues.single().location)
    }
}
