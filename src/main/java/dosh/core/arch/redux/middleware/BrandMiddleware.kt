/*
 * Loads brand details from the network in response to redux actions and feeds the results back as
 * further actions. Fetch and Retry both end in requestBrandDetails. Its success callback
 * reconciles the favorite flag with the locally held favorites map, then dispatches FetchSuccess,
 * while a failure dispatches FetchFailed. A card-link success re-dispatches Fetch, and unmatched
 * actions go to an overridable hook.
 */
package dosh.core.arch.redux.middleware

import android.content.Context
import com.solsaren.network.NetworkAPI
import dosh.core.Location
import dosh.core.arch.redux.translator.BrandFavoritesTranslator
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.BrandDetailsAction
import dosh.core.redux.action.BrandInterstitialActions
import dosh.core.redux.action.FavoriteAction
import dosh.core.redux.action.FeatureExperimentAction
import dosh.core.redux.action.LinkCardSuccess
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

open class BrandMiddleware(
    private val networkAPI: NetworkAPI,
    private val context: Context,
    private val brandTranslator: BrandTranslator,
    private val brandFavoritesTranslator: BrandFavoritesTranslator,
    private val rootStateTranslator: RootStateTranslator,
    private val featureTranslator: FeatureTranslator,
    private val iGlobalPreferences: IGlobalPreferences
) : ((Action) -> Unit, () -> BaseAppState?) -> ((Action) -> Unit) -> (Action) -> Unit {

    /**
     * Re-requests the brand held in state. The location falls back from the stored location
     * context to the user's last known location. Nothing happens when no brand id is held.
     */
    private fun retry(state: BaseAppState, dispatch: (Action) -> Unit) {
        brandTranslator.getBrandId(state)?.let {
            val context = brandTranslator.getLocationContext(state) ?: brandTranslator.getUsersLastKnownLocation(state)
            requestBrandDetails(state, dispatch, it, context, rootStateTranslator.getSessionId(state))
        }
    }

    /**
     * Unlike retry, this dispatches a new Fetch instead of calling the network. The request
     * therefore passes through the whole chain again, and getBrandDetails applies the
     * last-known-location fallback.
     */
    protected fun refresh(state: BaseAppState, dispatch: (Action) -> Unit) {
        brandTranslator.getBrandId(state)?.let {
            val context = brandTranslator.getLocationContext(state)
            dispatch(BrandDetailsAction.Fetch(
                brandId = it,
                location = context
            ))
        }
    }

    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {
        // Hook for subclasses to react to further actions
    }

    private fun getBrandDetails(state: BaseAppState, dispatch: (Action) -> Unit, id: String?, location: Location?) {
        val context = location ?: brandTranslator.getUsersLastKnownLocation(state)
        requestBrandDetails(state, dispatch, id, context, rootStateTranslator.getSessionId(state))
    }

    private fun requestBrandDetails(state: BaseAppState, dispatch: (Action) -> Unit, id: String?, location: Location?, sessionId: String?) {
        networkAPI.getBrandDetails(
            context.resources,
            id,
            location,
            sessionId,
            brandTranslator.getEndPoint(state),
            {
                // The favorites map is read from the state captured when the request started, not
                // from the state at response time.
                val favorites = brandFavoritesTranslator.getBrandFavoritesMap(state)
                // A local entry for this brand overrides the server flag when they differ. For
                // example, a server isFavorite of true with a local entry of false yields a copy
                // carrying false.
                val newResponse = if (favorites.containsKey(it.coreBrandDetails?.id)) {
                    if (favorites[it.coreBrandDetails?.id]?.isFavorite != it.isFavorite) {
                        it.copy(isFavorite = favorites[it.coreBrandDetails?.id]?.isFavorite)
                    } else {
                        it
                    }
                } else {
                    it
                }

                // FetchSuccess is dispatched only when the response carries a brand id.
                it.coreBrandDetails?.id?.let {
                    dispatch(BrandDetailsAction.FetchSuccess(newResponse, it))
                }

                // This test reads the server's flag, not the reconciled one in newResponse.
                if (it.isFavorite == true && !iGlobalPreferences.get("user_has_favorited", false)) {
                    dispatch(FavoriteAction.UpdateUserHasFavorited(true))
                }

                featureTranslator.getFeatureAppState(state)?.moreInfoButtons?.key?.let {
                    dispatch(FeatureExperimentAction.ActivateExperiment(listOf(it)))
                }
            },
            {
                dispatch(BrandDetailsAction.FetchFailed(it))
            })
    }

    override fun invoke(dispatch: (Action) -> Unit, state: () -> BaseAppState?): ((Action) -> Unit) -> (Action) -> Unit {
        // The action reaches the next middleware before state is read, so handlers see state
        // already reduced by it.
        return {
            { action ->
                it(action)
                state.invoke()?.let { safeState ->
                    when (action) {
                        is BrandDetailsAction.Fetch -> getBrandDetails(safeState, dispatch, action.brandId, action.location)
                        is BrandDetailsAction.Retry -> retry(safeState, dispatch)
                        is BrandInterstitialActions.ComingBackFromInterstitial -> dispatch(BrandDetailsAction.Retry)
                        is LinkCardSuccess -> refresh(safeState, dispatch)
                        else -> handleOtherAction(action, safeState, dispatch)
                    }
                }
            }
        }
    }

}
