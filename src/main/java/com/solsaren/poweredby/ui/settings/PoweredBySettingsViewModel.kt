package com.solsaren.poweredby.ui.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel as a
import androidx.lifecycle.MutableLiveData as u

import com.solsaren.poweredby.ui.common.extensions.update

import dosh.core.redux.appstate.PoweredByAppState

import dosh.analytics.CaeEventTracker as CAEAnalyticsService

import org.rekotlin.StoreSubscriber as f_2
import org.rekotlin.Store as g_2

class PoweredBySettingsViewModel (
    application: Application,
    private val store: g_2<out PoweredByAppState>,
    private val caeAnalyticsService: CAEAnalyticsService
) : a(application), f_2<PoweredByAppState> {

    val items = u<List<PoweredBySettingsItemWrapper>>()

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
