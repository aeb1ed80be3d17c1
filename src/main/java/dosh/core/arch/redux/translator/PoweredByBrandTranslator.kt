package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.OffersInterstitialAppState
import dosh.core.redux.appstate.PoweredByAppState

/**
 * Every state maps to the PoweredBy path.
 */
class PoweredByBrandTranslator : BrandTranslator {
    override fun getEndPoint(state: BaseAppState): ApiPath {
        return ApiPath.PoweredByPath
    }

    override fun getOfferInterstitialsAppState(state: BaseAppState?): OffersInterstitialAppState? {
        // Null for any state that is not a PoweredByAppState.
        return (state as? PoweredByAppState)?.offersInterstitialAppState
    }
}
