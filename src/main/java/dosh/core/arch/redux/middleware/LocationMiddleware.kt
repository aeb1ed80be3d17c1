/*
 * Middleware that reacts to location updates after the reducers have applied them. Each update is
 * reported to location analytics, sent to the API service for reverse geocoding, and handed to
 * getAddressForTravel. A successful geocode yields an id that is used to identify the user and to
 * report the same location again, to the CAE provider only. Other actions go to handleOtherAction,
 * and only when state is non-null.
 */
package dosh.core.arch.redux.middleware

import tracking.AnalyticsProviderType
import com.solsaren.network.threading.ApiService
import dosh.cae.analytics.LocationAnalytics
import dosh.core.Location
import dosh.core.log.DoshLogger
import dosh.core.redux.action.CoreLocationAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction

open class LocationMiddleware(
    private val locationAnalyticsService: LocationAnalytics,
    private val threadRepository: ApiService
) : DoshMiddleware<BaseAppState> {

    companion object {
        const val TAG = "LocationMiddleware"
    }

    override fun invoke(dispatch: DispatchFunction, state: () -> BaseAppState?): (DispatchFunction) -> DispatchFunction {
        return { next ->
            { action ->
                next(action)
                // Because next already ran, the state read here includes this action's changes.
                state()?.let { safeState ->
                    when (action) {
                        is CoreLocationAction.LocationUpdated -> locationUpdated(dispatch, action.location)
                        else -> handleOtherAction(action = action, safeState = safeState, dispatch = dispatch)
                    }
                }
            }
        }
    }

    // Empty by default; subclasses may handle further actions here.
    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: DispatchFunction) {
    }

    private fun locationUpdated(dispatch: DispatchFunction, location: Location) {
        locationAnalyticsService.onLocationUpdated(location)

        // Geocode failures are only logged, with a fallback message when the error has none; the
        // analytics call above still stands.
        threadRepository.reverseGeocode(location, { cognitoId ->
            locationAnalyticsService.identifyUser(cognitoId)
            locationAnalyticsService.onLocationUpdated(location, arrayOf(AnalyticsProviderType.CAE))
        }, { error ->
            DoshLogger.e(TAG, error.message ?: "Error getting the cognito ID.")
        })

        getAddressForTravel(dispatch, location)
    }

    // Empty by default; subclasses may override.
    open fun getAddressForTravel(dispatch: DispatchFunction, location: Location) {
    }
}
