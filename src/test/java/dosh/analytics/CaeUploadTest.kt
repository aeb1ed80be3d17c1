package dosh.analytics

import com.google.gson.JsonParser
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import dosh.cae.model.CAEEventData
import dosh.cae.spec.generated.PoweredBySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * CAE analytics: the SDK's events are stored, batched and posted to its CAE endpoint on the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaeUploadTest {
    /**
     * Started at construction and stopped in tearDown. JUnit makes a new instance per test, so
     * each test gets its own server.
     */
    private val server = StandInServer().start()

    /**
     * A copy-on-write list lets the route callback append while the test thread iterates it in
     * awaitMain.
     */
    private val batches = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() = server.stop()

    private fun offersPostingBatches(): OffersGateway {
        // Registered before the gateway is created, so the route is in place before any batch can
        // be posted. Every batch is answered with 200.
        server.route("POST", "/prod/cae/poweredby/partner-app/batch") { call ->
            batches.add(call.text())
            StandInServer.Answer(200)
        }
        return OffersGateway(RuntimeEnvironment.getApplication(), server)
    }

    @Test
    fun eventsAreStoredBatchedAndUploaded() {
        val offers = offersPostingBatches()

        offers.events.trackSdkAuthTokenRequested(PoweredBySpec.TokenReason.TOKEN_EXPIRED)
        offers.events.trackSdkAuthTokenExpired()
        val requested = PoweredBySpec.SDKAuthTokenRequested(PoweredBySpec.TokenReason.TOKEN_EXPIRED).name
        val expired = PoweredBySpec.SDKAuthTokenExpired().name
        // Recomputed on each call from every batch received so far. Each event becomes its JSON
        // text so the name checks below can use plain substring tests.
        fun uploaded() = batches.flatMap { JsonParser.parseString(it).asJsonObject["events"].asJsonArray }.map { it.toString() }
        // Matches the requested event only when its text also carries the TOKEN_EXPIRED reason.
        fun first() = uploaded().indexOfFirst { requested in it && "TOKEN_EXPIRED" in it }
        fun second() = uploaded().indexOfLast { expired in it }
        // Waits up to 60 seconds until both events have been seen in any batch.
        awaitMain(60_000) { first() >= 0 && second() >= 0 }

        // both events went up (events still stored from before go too); batches are posted side by
        // side (the flusher sends up to five at once), so the server may get them in either order
        assertEquals("partner-app", JsonParser.parseString(batches.first()).asJsonObject["applicationId"].asString)
    }

    @Test
    fun anEventDataWithNoUserOfItsOwnKeepsTheCurrentUser() {
        val offers = offersPostingBatches()

        // The user id is set first, and the event built next has no user of its own. The uploaded
        // userId must therefore come from onUserId.
        offers.cae.onUserId("u-7")
        offers.cae.trackEventData(CAEEventData("EVENT", emptyMap<String, Any?>(), "impression_seen", false, null))
        // Returns the first uploaded event object whose JSON mentions impression_seen, or null if
        // there is none yet.
        fun seen() = batches.flatMap { JsonParser.parseString(it).asJsonObject["events"].asJsonArray }
            .map { it.asJsonObject }.firstOrNull { it.toString().contains("impression_seen") }
        awaitMain(60_000) { seen() != null }
        assertEquals("u-7", seen()!!["userId"]?.asString)
    }
}
