/*
 * Links a redux store to LiveData for offer sharing. The view model subscribes on creation,
 * translates each new app state into its sharing slice, and pushes that slice's source and state
 * to observers as a pair. Feed clicks dispatch an initialize action and completion dispatches a
 * reset, so the sharing state itself lives in the store.
 */
package com.solsaren.poweredby.ui.feed.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.OfferSharingTranslator
import dosh.core.extensions.update
import dosh.core.model.offers.OfferSharingSource
import dosh.core.model.offers.OfferSharingState
import dosh.core.redux.action.OfferSharingAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.OfferSharingAppState

import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class OfferSharingViewModel(private val store: Store<out BaseAppState>, private val offerSharingTranslator: OfferSharingTranslator): ViewModel(), StoreSubscriber<BaseAppState> {

    val offerSharingLiveData = MutableLiveData<Pair<OfferSharingSource?, OfferSharingState?>>()

    init {
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribing here stops the store from calling newState on a cleared view model.
        store.unsubscribe(this)
    }

    override fun newState(baseAppState: BaseAppState) {
        val offerSharingAppState = offerSharingTranslator.getOfferSharingAppState(baseAppState)
        // States with no sharing slice leave the last pushed pair unchanged.
        offerSharingAppState?.let {
            offerSharingLiveData.update(it.source to it.state)
        }
    }

    fun onShareClickedFromFeed(offerShareItem: SectionContentItem.ContentFeedItemOfferShare) {
        store.dispatch(OfferSharingAction.Initialize(OfferSharingSource.Offers(offerShareItem)))
    }

    fun onShareCompleted() {
        store.dispatch(OfferSharingAction.Reset)
    }
}
