/*
 * Keeps the rewards program name in sync with the Redux store. The view model subscribes in init,
 * translates every new state through rootStateTranslator into rewardsProgramNameLiveData, and
 * unsubscribes in onCleared. The store is not owned by it, so unsubscribing on clear is what stops
 * further states from reaching a cleared instance.
 */
package com.solsaren.poweredby.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.extensions.update
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

internal class ConsumerConfigurationViewModel(
    private val store: Store<PoweredByAppState>,
    private val rootStateTranslator: RootStateTranslator,
) : ViewModel(), StoreSubscriber<PoweredByAppState> {

    /**
     * Holds an empty name until a state has been received.
     */
    private val _rewardsProgramNameLiveData = MutableLiveData("")

    val rewardsProgramNameLiveData: LiveData<String> = _rewardsProgramNameLiveData

    /**
     * Null until something outside this class assigns it.
     */
    var uiOptions: PoweredByUiOptions? = null

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    init {
        store.subscribe(this)
    }

    override fun newState(state: PoweredByAppState) {
        // Runs once for each state the store delivers, so the name follows every change in the
        // store.
        _rewardsProgramNameLiveData.update(rootStateTranslator.getProgramName(state))
    }
}
