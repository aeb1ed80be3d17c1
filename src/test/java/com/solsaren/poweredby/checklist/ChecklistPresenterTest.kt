package com.solsaren.poweredby.checklist

import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ui.Check
import com.solsaren.poweredby.ui.CheckStatus
import com.solsaren.poweredby.ui.CheckType
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The integration checklist on an SDK made by PoweredByDosh.create: the host's token creator gives
 * the session JWT, then the server's ping accepts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChecklistPresenterTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theHostsTokenIsReceivedAndThePingValidatesIt() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        val token = OffersGateway.jwt(3600)
        server.data["partner.token"] = OffersGateway.json("\"$token\"")
        server.onGraphQl("Ping") { _, call ->
            OffersGateway.authorise(server, call)
            OffersGateway.json("""{"ping":"pong"}""")
        }
        val application = RuntimeEnvironment.getApplication()
        val dosh = PoweredByDosh.create("partner-app", application)
        dosh.setSessionTokenCreator { give -> give(token) }

        var checks = emptyList<Check>()
        ChecklistPresenter(dosh, ThemeChecker(application)).updateChecks { checks = it }
        OffersGateway.awaitMain { checks.size == 3 && checks.last().status != CheckStatus.Loading }

        val jwtChecks = checks.filter { it.type == CheckType.JWT }
        assertEquals(listOf("Received JWT", "Successfully validated JWT"), jwtChecks.map { it.message })
        assertEquals(listOf(CheckStatus.Success, CheckStatus.Success), jwtChecks.map { it.status })
    }
}
