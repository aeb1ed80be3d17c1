package dosh.core.arch.redux.middleware

import com.solsaren.exceptions.BackendBusinessException
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import dosh.core.arch.redux.translator.PoweredByEducationTranslator
import dosh.core.arch.redux.translator.PoweredByRootStateTranslator
import dosh.core.model.EducationAlertType
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.EducationAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * An educational alert loaded through the store: EducationMiddleware asks the gateway, the
 * stand-in server answers the alert it holds, and the alert (or the failure) lands in the
 * education slice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EducationMiddlewareTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun alertIsLoadedIntoTheStoreOrItsErrorIs() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        // A two-card alert with a URL primary action. The image, body and navigation fields are
        // null, which exercises their null paths.
        server.data["alert/welcome"] = json(
            """{"__typename":"EducationalAlert","title":"How it works","cards":[
                {"__typename":"EducationalAlertCard","image":null,"subtitle":"Link a card","body":null},
                {"__typename":"EducationalAlertCard","image":null,"subtitle":"Shop","body":null}],
              "navBarLeftAction":null,"navBarRightAction":null,
              "primaryAction":{"__typename":"URLActionButton","title":"Got it",
                "action":{"__typename":"URLAction","analytic":null,"url":"dosh://link_card"}},
              "additionalInfo":null}"""
        )
        // For example, the id "welcome" reads server.data["alert/welcome"], while "gone" finds
        // nothing and the handler throws "No such alert".
        server.onGraphQl("GetEducationalAlertResponse") { v, call ->
            OffersGateway.authorise(server, call)
            val alert = server.data["alert/" + v["id"].asString] ?: error("No such alert")
            json("""{"educationalAlertResponse":$alert}""")
        }
        val store = PoweredByReduxBuilder.build(
            PoweredByAppReducer(), PoweredByAppState(),
            listOf(EducationMiddleware(offers.gateway, PoweredByRootStateTranslator()))
        )

        store.dispatch(EducationAction.LoadEducationalAlert("welcome"))
        // This relies on loading staying true until the response is reduced. If it were false
        // right after dispatch, the wait would end at once.
        awaitMain { !store.state!!.educationAppState.loading }

        // The alert is read through the translator rather than the raw state. The !! checks fail
        // if the state or the alert is missing.
        val alert = PoweredByEducationTranslator().getEducationAppState(store.state!!)!!.alert!!
        assertEquals("How it works", alert.title)
        // Each card's subtitle from the JSON, "Link a card" and "Shop", is expected as that card's
        // title.
        assertEquals(listOf("Link a card", "Shop"), alert.cards.map { it.title })
        assertEquals("Got it", alert.primaryAction!!.title)
        // For this two-card alert, the style is expected to come out as PAGINATION.
        assertEquals(EducationAlertType.PAGINATION, alert.style)

        // "gone" has no entry in server.data, so the handler throws for it.
        store.dispatch(EducationAction.LoadEducationalAlert("gone"))
        awaitMain { !store.state!!.educationAppState.loading }
        // the server's error comes back as a business error; the alert shown before is gone
        assertTrue(store.state!!.educationAppState.error is BackendBusinessException)
        assertNull(store.state!!.educationAppState.alert)
    }
}
