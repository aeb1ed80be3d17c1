/*
 * Brand translator for the powered-by state. It casts the incoming state to PoweredByAppState, and
 * every lookup except the endpoint yields null, or false for sharing, when that cast fails. The
 * id, location and share checks all go through getBrandDetailsAppState, so they share its null
 * handling.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BrandDetailsAppState
import dosh.core.redux.appstate.OffersInterstitialAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByBrandTranslator : BrandTranslator {
    /**
     * Always the powered-by path, whatever the state.
     */
    override fun getEndPoint(state: BaseAppState): ApiPath {
        return ApiPath.PoweredByPath
    }

    override fun getOfferInterstitialsAppState(state: BaseAppState?): OffersInterstitialAppState? {
        // The safe cast turns a null state or any other state type into a null result instead of
        // throwing.
        return (state as? PoweredByAppState)?.offersInterstitialAppState
    }

    override fun getBrandDetailsAppState(state: BaseAppState?): BrandDetailsAppState? =
        (state as? PoweredByAppState)?.brandDetailsAppState

    /**
     * Null when the state is not powered-by or has no brand details.
     */
    override fun getBrandId(state: BaseAppState): String? = getBrandDetailsAppState(state)?.id

    override fun getLocationContext(state: BaseAppState): Location? = getBrandDetailsAppState(state)?.location

    /**
     * Reads the user's position from the location substate, unlike getLocationContext, which takes
     * the brand's own location.
     */
    override fun getUsersLastKnownLocation(state: BaseAppState): Location? =
        (state as? PoweredByAppState)?.locationAppState?.usersLastKnownLocation

    /** The brand can be shared when its details carry a share text. */
    override fun showShareButton(state: BaseAppState): Boolean = getBrandDetailsAppState(state)?.share != null
}
