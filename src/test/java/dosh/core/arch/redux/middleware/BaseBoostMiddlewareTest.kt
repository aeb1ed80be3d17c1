package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import dosh.core.arch.R
import dosh.core.model.OfferItemActivationDetails
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.BoostAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Offer activation ("boost") through the store: the offer shows activated at once, the gateway
 * activates it on the stand-in server, and a refused activation takes the mark back and queues the
 * error toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseBoostMiddlewareTest {
    /**
     * Each test instance gets its own server, which is stopped in tearDown.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRefusedActivationTakesItsMarkBackAndShowsTheErrorToast() {
        val app = RuntimeEnvironment.getApplication()
        val offers = OffersGateway(app, server).signIn()
        val activated = mutableListOf<String>()
        // The handler refuses "ctx-expired" by throwing before recording it, so activated only
        // ever holds accepted contexts.
        server.onGraphQl("ActivateOfferItem") { v, call ->
            OffersGateway.authorise(server, call)
            val context = v["activationContext"].asString
            if (context == "ctx-expired") error("The offer has expired")
            activated.add(context)
            json("""{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        }
        val store = PoweredByReduxBuilder.build(
            PoweredByAppReducer(), PoweredByAppState(),
            listOf(BaseBoostMiddleware<PoweredByAppState>(offers.gateway, app))
        )

        store.dispatch(BoostAction.Activation(OfferItemActivationDetails(false, "a1", "ctx-1", null, null)))
        // This is checked straight after dispatch, before any wait, so the mark must be set
        // without waiting for the server.
        assertEquals(true, store.state!!.boostAppState.activatedOffers["a1"])
        store.dispatch(BoostAction.Activation(OfferItemActivationDetails(false, "a2", "ctx-expired", null, null)))
        // The wait ends only when both the accepted activation is recorded and a toast has been
        // queued.
        awaitMain { activated.isNotEmpty() && store.state!!.errorAppState.toastMessages.isNotEmpty() }

        val state = store.state!!
        assertEquals(listOf("ctx-1"), activated)
        assertEquals(true, state.boostAppState.activatedOffers["a1"])
        // The refused offer's entry is expected to be removed from the map altogether, not set to
        // false.
        assertNull(state.boostAppState.activatedOffers["a2"])
        // no cash back shown before activation: the generic activation error
        assertEquals(app.getString(R.string.dosh_boost_action_error), state.errorAppState.toastMessages.single().message)
    }
}
