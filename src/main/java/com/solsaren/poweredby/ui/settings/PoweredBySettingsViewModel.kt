/*
 * Turns store state into the settings list the screen observes. The view model subscribes to the
 * store when it is created and rebuilds the list on every newState call, mapping each entry to an
 * Item. It unsubscribes when cleared. Analytics for the screen being shown are sent separately,
 * through screenSeen.
 */
package com.solsaren.poweredby.ui.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.solsaren.poweredby.ui.common.extensions.update

import dosh.core.redux.appstate.PoweredByAppState

import dosh.analytics.CaeEventTracker

import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class PoweredBySettingsViewModel (
    application: Application,
    private val store: Store<out PoweredByAppState>,
    private val caeAnalyticsService: CaeEventTracker
) : AndroidViewModel(application), StoreSubscriber<PoweredByAppState> {

    val items = MutableLiveData<List<PoweredBySettingsItemWrapper>>()

    init {
        // Paired with store.unsubscribe(this) in onCleared, so the store stops referring to this view model
        // once it is cleared.
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    fun screenSeen() {
        caeAnalyticsService.trackSettingsScreen()
    }

    override fun newState(state: PoweredByAppState) {
        // When the state holds no items list, the safe call yields null rather than an empty list,
        // and that null is what update receives.
        items.update(
            state.poweredBySettingsAppState.items?.map {
                PoweredBySettingsItemWrapper.Item(
                    it.title,
                    it.subtitle,
                    it.action
                )
            }
        )
    }
}
