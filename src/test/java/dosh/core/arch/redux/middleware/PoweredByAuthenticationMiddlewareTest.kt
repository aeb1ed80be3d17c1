/*
 * Builds fresh stores around the authentication middleware, each followed by a recording
 * middleware. The recorder notes the events of every ExcludedEventsUpdated action and then passes
 * the action on. The API service is a proxy that throws on any call, so every assertion comes from
 * dispatched configuration actions alone. Both stores get preferences from the same application
 * context, so anything the middleware keeps there in the first store is visible to the second.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.core.arch.redux.translator.PoweredByFeatureTranslator
import dosh.core.arch.redux.translator.PoweredByRootStateTranslator
import dosh.core.arch.utils.GlobalPreferencesImpl
import dosh.core.model.ConfigurationResponse
import dosh.core.model.Experiment
import dosh.core.model.Experiments
import dosh.core.model.Feature
import dosh.core.model.Features
import dosh.core.model.VendorKeys
import dosh.core.model.features.ProjectJoinFeature
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.Middleware
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The user configuration through the store: its feature flags and experiments land in their slices
 * and its excluded CAE events are sent on; when a later configuration fails, the events excluded
 * last time are sent again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoweredByAuthenticationMiddlewareTest {
    /**
     * Holds one entry per ExcludedEventsUpdated action, in the order they reach the recorder,
     * across every store this test builds.
     */
    private val excluded = mutableListOf<List<String>>()
    /**
     * Records the action and always forwards it through next, so the reducer still sees every
     * action.
     */
    private val recorder: Middleware<PoweredByAppState> = { _, _ ->
        { next ->
            { action ->
                (action as? SessionAction.ExcludedEventsUpdated)?.let { excluded.add(it.events) }
                next(action)
            }
        }
    }
    /**
     * Any method called on this ApiService throws with the method's name, so a passing test shows
     * that these actions made no API call.
     */
    private val noNetwork = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
        error("No call expected: ${method.name}")
    } as ApiService

    /**
     * Each call starts from an empty PoweredByAppState, so no store state carries over between
     * calls.
     */
    private fun store() = PoweredByReduxBuilder.build(
        PoweredByAppReducer(), PoweredByAppState(),
        listOf(
            PoweredByAuthenticationMiddleware(
                noNetwork, GlobalPreferencesImpl(RuntimeEnvironment.getApplication()),
                PoweredByFeatureTranslator(), PoweredByRootStateTranslator()
            ),
            recorder
        )
    )

    @Test
    fun configurationFlagsLandAndAFailedOneResendsTheCachedExcludedEvents() {
        val off = Feature()
        // Every flag is a default Feature, which the assertion on instantOffersIcon shows to be
        // disabled, except ProjectJoinFeature and contentFeedSearch. contentFeedSearch is the only
        // one enabled.
        val features = Features(
            off, off, off, off, off, off, off, ProjectJoinFeature(), off,
            instantOfferIcons = off,
            contentFeedSearch = Feature(enabled = true, key = "ca_content_feed_search"),
            showCfsWidget = off, moreInfoButton = off, boostV1 = off,
            shareButtonOnDeposit = off, shareButtonOnBrand = off, spotlightCards = off
        )
        // The configuration carries one excluded event, OfferViewed, and the experiment ca_boost
        // with variant b.
        val configuration = ConfigurationResponse(
            features, Experiments(mapOf("ca_boost" to Experiment("ca_boost", "b"))), "u-1", "m-1",
            VendorKeys(null), null, listOf("OfferViewed"), null
        )

        val first = store()
        // State and the recorder are checked right after this call returns, so the slices must be
        // filled and ExcludedEventsUpdated emitted before dispatch returns.
        first.dispatch(SessionAction.UserConfigurationFetched(configuration))

        val state = first.state!!
        assertTrue(PoweredByFeatureTranslator().isSearchFeatureEnabled(state))
        assertFalse(state.featuresAppState.instantOffersIcon.enabled)
        assertEquals("b", state.experimentsAppState.experiments["ca_boost"]!!.variant)
        assertEquals(listOf(listOf("OfferViewed")), excluded)

        // a later session whose configuration fails still excludes what the last one did
        store().dispatch(SessionAction.UserConfigurationError)
        // This store never saw the configuration, yet its error path emits the same list, which
        // gives two identical entries.
        assertEquals(listOf(listOf("OfferViewed"), listOf("OfferViewed")), excluded)
    }
}
