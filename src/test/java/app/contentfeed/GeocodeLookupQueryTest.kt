package app.contentfeed

import com.apollographql.apollo.api.Input
import dosh.schema.model.authed.type.LocationType
import dosh.schema.model.authed.type.ProductArea
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The generated place-search query on the served Apollo Android 1.2.2 runtime: its variables are
 * written as the request sends them, and a server answer is read back into its fragments.
 */
class GeocodeLookupQueryTest {
    @Test
    fun writesVariablesAndReadsTheAnswer() {
        val query = GeocodeLookupQuery("Denver", Input.fromNullable(ProductArea.OFFERS))
        assertEquals("{\"query\":\"Denver\",\"searchContext\":\"OFFERS\"}", query.variables().marshal())

        val body = """{"data":{"geocodeLookup":{"__typename":"GeocodeResults","results":[{"__typename":"GeocodeResultGroup",
            "title":"Cities","results":[{"__typename":"GeocodeResult","name":"Denver, CO","type":"CITY",
            "location":{"__typename":"Coordinate","lat":39.74,"lng":-104.99},"description":"Colorado","id":"den"}]}]}}}"""
        val response = query.parse(Buffer().writeUtf8(body))

        val group = response.data()!!.geocodeLookup.fragments.geocodeLookupResults.results.single()
        val place = group.results.single()
        assertEquals("Cities", group.title)
        assertEquals("Denver, CO", place.name)
        assertEquals(LocationType.CITY, place.type)
        assertEquals(-104.99, place.location.lng, 0.0)
    }
}
