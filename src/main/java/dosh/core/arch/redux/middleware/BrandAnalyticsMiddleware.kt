/*
 * Reports brand-detail taps to offers analytics once the action has gone down the middleware
 * chain. The store supplies dispatch and a state getter. Each action is forwarded to next first.
 * Then, if state is non-null, shop-online taps and participating-location phone taps become
 * analytics events. Other actions are ignored.
 */
package dosh.core.arch.redux.middleware

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.redux.action.BrandDetailsAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

open class BrandAnalyticsMiddleware(
    private val offersAnalyticsService: OffersAnalytics,
    private val brandTranslator: BrandTranslator
) : ((Action) -> Unit, () -> BaseAppState?) -> ((Action) -> Unit) -> (Action) -> Unit {

    private fun shopOnlineButtonPressed(browserName: String) {
        offersAnalyticsService.onTapToShopOnline(browserName)
    }

    private fun phoneNumberPressed(state: BaseAppState, position: Int) {
        val brandAppState = brandTranslator.getBrandDetailsAppState(state)
        // The tapped location is found by list index, so position must be a valid index into the
        // list. Nothing is sent when the brand state or its location list is null.
        brandAppState?.participatingLocations?.get(position)?.let {
            // Missing brand name, id and phone number are sent as empty strings rather than
            // skipping the event.
            val brandName = brandAppState.name ?: ""
            val brandId = brandAppState.id ?: ""
            val locationLatitude = it.lat.toString()
            val locationLongitude = it.long.toString()
            val locationAddress = it.displayableAddress
            val locationPhoneNumber = it.phone?.nationalNumber ?: ""
            offersAnalyticsService.onPhoneNumberClicked(brandName, brandId, locationLatitude, locationLongitude, locationAddress, locationPhoneNumber)
        }
    }

    override fun invoke(dispatch: (Action) -> Unit, state: () -> BaseAppState?): ((Action) -> Unit) -> (Action) -> Unit {
        return { next ->
            { action ->
                next(action)
                // State is read after next has run, so the reporting sees state already reduced by
                // this action. A null state skips reporting.
                state.invoke()?.let { safeState ->
                    when (action) {
                        is BrandDetailsAction.ShopOnlineButtonPressed -> shopOnlineButtonPressed(action.browserName)
                        is BrandDetailsAction.ParticipatingLocationPhoneNumberPressed -> phoneNumberPressed(safeState, action.position)
                    }
                }
            }
        }
    }

}
