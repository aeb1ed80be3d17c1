/*
 * Contract for reading offer-related data out of an app state: the endpoint, authentication status
 * in plain and nullable forms, the offers substate, lock status and the user's last known location
 * and address.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.offers.OffersAppState

interface OffersTranslator {
    fun getEndPoint(state: BaseAppState): ApiPath
    fun getAuthenticationStatus(state: BaseAppState): Boolean
    /**
     * The nullable form lets callers handle an unknown status themselves.
     */
    fun getNullableAuthenticationStatus(state: BaseAppState): Boolean?
    fun getOffersAppState(state: BaseAppState): OffersAppState?
    fun getOffersLocked(state: BaseAppState): Boolean?
    fun getUsersLastKnowLocation(state: BaseAppState): Location?
    fun getUsersLastKnowAddress(state: BaseAppState): Address?
}
