/*
 * Redux middleware for offers that first passes each action down the chain, then starts network
 * work for two kinds of action. A venue-map action runs a venue search, and a location-search
 * action runs a location search. The callbacks of each search dispatch a response or error action
 * back into the store. Every other action goes to an open hook, which is empty here and which
 * subclasses can override.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.core.arch.redux.translator.OffersTranslator
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

/**
 * The middleware is built in stages: it takes dispatch and a state getter, then the next handler,
 * and returns the per-action function.
 */
open class OffersMiddleware(
    private val networkAPI: ApiService,
    private val offersTranslator: OffersTranslator
) : Function2<Function1<Action, Unit>, Function0<BaseAppState?>, Function1<Function1<Action, Unit>, Function1<Action, Unit>>> {

    override fun invoke(
        dispatch: Function1<Action, Unit>,
        state: Function0<BaseAppState?>
    ): Function1<Function1<Action, Unit>, Function1<Action, Unit>> {
        return { next: Function1<Action, Unit> ->
            fun(action: Action) {
                // A null state only passes the action on to next; nothing else is handled.
                val safeState = state() ?: return next(action)
                // The action reaches the rest of the chain before any request starts, and later
                // results come back through dispatch, not next.
                next(action)

                when (action) {
                    is dosh.core.redux.action.OffersActions.MapVenues -> {
                        // An explicit location on the action wins; when it is null, the last known
                        // location read from the state is used instead.
                        val location = action.location ?: offersTranslator.getUsersLastKnowLocation(safeState)
                        val endPoint = offersTranslator.getEndPoint(safeState)
                        // The first callback wraps the search result in MapVenuesResponse and the
                        // second wraps the error in MapVenuesError.
                        networkAPI.searchVenues(action.search, action.categories, location, endPoint, {
                            dispatch(dosh.core.redux.action.OffersActions.MapVenuesResponse(it))
                        }, {
                            dispatch(dosh.core.redux.action.OffersActions.MapVenuesError(it))
                        })
                    }
                    is dosh.core.redux.action.OffersLocationSearchAction.SearchLocationAction -> searchLocations(action, safeState, dispatch)
                    else -> handleOtherAction(action, safeState, dispatch)
                }
            }
        }
    }

    fun searchLocations(
        action: dosh.core.redux.action.OffersLocationSearchAction.SearchLocationAction,
        safeState: BaseAppState,
        dispatch: Function1<Action, Unit>
    ) {
        // Empty text makes no network call and dispatches a response with an empty list at once;
        // both branches carry action.feedNavigationAction through unchanged.
        if (action.text.isEmpty()) {
            dispatch(
                dosh.core.redux.action.OffersLocationSearchAction.SearchLocationResponseAction(
                    action.feedNavigationAction,
                    listOf()
                )
            )
        } else { // Perform Search
            val endPoint = offersTranslator.getEndPoint(safeState)
            networkAPI.searchLocations(endPoint, action.text,
                onSuccess = {
                    dispatch(
                        dosh.core.redux.action.OffersLocationSearchAction.SearchLocationResponseAction(
                            action.feedNavigationAction,
                            it
                        )
                    )
                },
                onError = {
                    dispatch(
                        dosh.core.redux.action.OffersLocationSearchAction.SearchLocationErrorAction(
                            action.feedNavigationAction,
                            it
                        )
                    )
                })
        }
    }

    /**
     * This hook runs only when the state is non-null and only after next has been called. It has
     * an empty body here, so unmatched actions do nothing beyond being forwarded.
     */
    @Suppress("FunctionOnlyReturningConstant")
    open fun handleOtherAction(
        action: Action,
        safeState: BaseAppState,
        dispatch: Function1<Action, Unit>
    ) {
    }
}
