/*
 * Bridges the redux store's card state to LiveData for the cards tab and turns UI actions into
 * store actions. It subscribes to the store on creation and unsubscribes in onCleared. Each
 * newState hands the accounts slice, found by CardsTabTranslator, to the cards, loading and error
 * fields. pullToRefresh, delinkCard, editNickname, retry and errorModalHandled only dispatch;
 * their results arrive through later newState calls.
 */
package com.solsaren.poweredby.ui.cards

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import dosh.core.extensions.update
import dosh.core.model.Card
import dosh.core.redux.action.AccountsAndCardsAction
import dosh.core.redux.action.CardsAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.LoadingType

import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class CardsTabViewModel constructor(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val cardsTabTranslator: CardsTabTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    val cards = MutableLiveData<List<Card>>()

    val fullScreenLoading = MutableLiveData<Boolean>()
    val dotsLoading = MutableLiveData<Boolean>()
    val pullToRefreshLoading = MutableLiveData<Boolean>()

    val fullScreenError = MutableLiveData<Throwable>()

    val delinkModalError = MutableLiveData<Throwable>()
    val setCardNameModalError = MutableLiveData<Throwable>()

    init {
        // Paired with store.unsubscribe(this) in onCleared.
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    /**
     * If the translator finds no accounts state, no LiveData is touched. Only the loading field
     * that matches the type changes: FETCH drives dotsLoading, REFRESH drives
     * pullToRefreshLoading, and any other type leaves both as they were.
     */
    override fun newState(state: BaseAppState) {
        cardsTabTranslator.getAccountsAppState(state)?.let { accountsAppState ->
            cards.update(accountsAppState.cards)

            fullScreenLoading.update(accountsAppState.delink.loading)
            val loadingState = accountsAppState.accountsLoading.isLoading
            when (accountsAppState.accountsLoading.type) {
                LoadingType.FETCH -> dotsLoading.update(loadingState)
                LoadingType.REFRESH -> pullToRefreshLoading.update(loadingState)
                else -> Unit
            }

            fullScreenError.update(accountsAppState.accountsError)

            delinkModalError.update(accountsAppState.delink.error)
            setCardNameModalError.update(accountsAppState.setCardName.error)
        }
    }

    /**
     * Pushes the current store state at once instead of waiting for the next change, for example
     * after observers attach.
     */
    fun load() {
        newState(store.state)
    }

    fun pullToRefresh() {
        store.dispatch(AccountsAndCardsAction.Refresh)
    }

    fun delinkCard(card: Card) {
        store.dispatch(CardsAction.DeLink.Load(card))
    }

    fun editNickname(card: Card, cardName: String) {
        store.dispatch(CardsAction.SetCardName.Set(card, cardName))
    }

    fun retry() {
        store.dispatch(AccountsAndCardsAction.Load)
    }

    fun errorModalHandled() {
        store.dispatch(CardsAction.ErrorHandled)
    }
}
