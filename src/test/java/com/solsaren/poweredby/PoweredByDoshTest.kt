package com.solsaren.poweredby

import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.network.threading.OffersGateway.Companion.jwt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The SDK's entry as a host calls it: create, the host's session-token creator gives the user's
 * token, a new creator refreshes it, clearUser drops the user. (An expired token refused before a
 * call: PaymentDataSourceTest.expiredTokenIsRefusedBeforeAnyCall, on the same SDK.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoweredByDoshTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theHostGivesRefreshesAndClearsTheUsersToken() {
        val first = jwt(3600)
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn(first)
        val sent = mutableListOf<String?>()
        server.onGraphQl("Ping") { _, call ->
            OffersGateway.authorise(server, call)
            sent.add(call.header("authorization"))
            json("""{"ping":"pong"}""")
        }
        fun ping() {
            var done = false
            offers.gateway.fetchPing({ done = true }, { throw it })
            awaitMain { done }
        }

        ping()
        assertNotNull(offers.session.getToken())

        val fresh = jwt(7200)
        server.data["partner.token"] = json("\"$fresh\"")
        offers.dosh.setSessionTokenCreator { give -> give(fresh) }
        // the old user and token are dropped at once; the next call asks the new creator
        assertNull(offers.session.getToken())
        ping()
        assertEquals(listOf(first, fresh), sent)

        offers.dosh.clearUser()
        assertNull(offers.session.getToken())
    }
}
