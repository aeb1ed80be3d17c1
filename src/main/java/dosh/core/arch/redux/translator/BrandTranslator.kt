/*
 * Contract for reading brand-related data out of an app state: the API path, the interstitial and
 * brand-detail substates, the brand id, locations, and whether sharing is shown. Each
 * implementation decides how to interpret its own state type.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BrandDetailsAppState
import dosh.core.redux.appstate.OffersInterstitialAppState

interface BrandTranslator {
    fun getEndPoint(state: BaseAppState): ApiPath
    /**
     * This getter and the brand-details getter accept a null state, unlike the others.
     */
    fun getOfferInterstitialsAppState(state: BaseAppState?): OffersInterstitialAppState?
    fun getBrandDetailsAppState(state: BaseAppState?): BrandDetailsAppState?
    fun getBrandId(state: BaseAppState): String?
    fun getLocationContext(state: BaseAppState): Location?
    fun getUsersLastKnownLocation(state: BaseAppState): Location?
    fun showShareButton(state: BaseAppState): Boolean
}
