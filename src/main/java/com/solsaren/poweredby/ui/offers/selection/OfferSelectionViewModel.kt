/*
 * Builds the rows of the offer selection list and turns an offer tap into an authentication state
 * that the fragment reacts to. It reads store.state directly each time createOffers or
 * offerClicked runs, rather than reacting to newState. It holds its store subscription from
 * construction until onCleared.
 */
package com.solsaren.poweredby.ui.offers.selection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.StringIds
import dosh.core.Location
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.OffersTranslator
import dosh.core.extensions.update
import dosh.core.model.OffersMapMarkerData
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

internal class OfferSelectionViewModel(
    application: Application,
    val store: Store<out BaseAppState>,
    private val offersTranslator: OffersTranslator,
    private val featureTranslator: FeatureTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    enum class AuthedState {
        UNAUTHED,
        AUTHED
    }

    val navigationLiveData = MutableLiveData<AuthedState>()
    val offersLiveData = MutableLiveData<List<OfferSelectionWrapper>>()

    init {
        // Paired with store.unsubscribe(this) in onCleared, so the store never outlives this ViewModel's
        // registration.
        store.subscribe(this)
    }

    /**
     * Empty body: state changes push nothing, and both public methods read the current state when
     * called.
     */
    override fun newState(state: BaseAppState) {}

    fun createOffers(offers: List<OffersMapMarkerData>, locations: List<Location>) {
        val offerSelectionWrappers = mutableListOf<OfferSelectionWrapper>()
        // A missing feature state or icon flag counts as disabled. Offer i is paired with
        // locations[i], so locations must be at least as long as offers, and a lock state that
        // cannot be read counts as unlocked.
        val instantOffersIconEnabled = featureTranslator.getFeatureAppState(store.state)?.instantOffersIcon?.enabled ?: false
        // Every offer except the first one is drawn with a divider above it
        offers.forEachIndexed { index, offer ->
            offerSelectionWrappers.add(OfferSelectionWrapper.Offer(offer, instantOffersIconEnabled, locations[index], index != 0, offersTranslator.getOffersLocked(store.state) ?: false))
        }
        // The footer always comes last: two offers give three rows, Offer (no divider), Offer
        // (divider), Footer; an empty offer list gives just the Footer.
        offerSelectionWrappers.add(OfferSelectionWrapper.Footer(StringIds.footerText))
        offersLiveData.update(offerSelectionWrappers)
    }

    fun offerClicked() {
        // A null status is handled like false, so an unknown session is reported as UNAUTHED.
        val authenticated = offersTranslator.getNullableAuthenticationStatus(store.state)
        if (authenticated != null) {
            navigationLiveData.update(
                if (authenticated) AuthedState.AUTHED
                else AuthedState.UNAUTHED
            )
        } else {
            navigationLiveData.update(AuthedState.UNAUTHED)
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }
}
