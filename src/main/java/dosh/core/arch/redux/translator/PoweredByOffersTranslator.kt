/*
 * Reads offer-related values out of a PoweredByAppState behind the OffersTranslator interface, so
 * callers can pass any BaseAppState. Each getter safe-casts the state and yields null when it is
 * another subtype or a nested state is missing.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.offers.OffersAppState

class PoweredByOffersTranslator : OffersTranslator {
    /**
     * Falls back to true both when the state is another subtype and when isAuthenticated is null;
     * use the nullable variant below to tell those cases apart.
     */
    override fun getAuthenticationStatus(state: BaseAppState): Boolean =
        (state as? PoweredByAppState)?.isAuthenticated ?: true

    override fun getNullableAuthenticationStatus(state: BaseAppState): Boolean? =
        (state as? PoweredByAppState)?.isAuthenticated

    /**
     * The state is not read; the same path is returned for every input.
     */
    override fun getEndPoint(state: BaseAppState): ApiPath =
        ApiPath.PoweredByPath

    override fun getOffersAppState(state: BaseAppState): OffersAppState? =
        (state as? PoweredByAppState)?.offersAppState

    override fun getOffersLocked(state: BaseAppState): Boolean? =
        (state as? PoweredByAppState)?.let { poweredByAppState ->
            poweredByAppState.feedAppState?.offersLocked
        }

    override fun getUsersLastKnowAddress(state: BaseAppState): Address? =
        (state as? PoweredByAppState)?.let { poweredByAppState ->
            poweredByAppState.locationAppState?.usersLastKnownAddress
        }

    override fun getUsersLastKnowLocation(state: BaseAppState): Location? =
        (state as? PoweredByAppState)?.let { poweredByAppState ->
            poweredByAppState.locationAppState?.usersLastKnownLocation
        }
}
