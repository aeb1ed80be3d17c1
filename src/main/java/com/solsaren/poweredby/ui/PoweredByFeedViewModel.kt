/*
 * Derives whether settings should be shown from a redux store. It subscribes and requests settings
 * on creation, sets showSettings true only for a non-null, non-empty settings list, and
 * unsubscribes when cleared.
 */
package com.solsaren.poweredby.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.solsaren.poweredby.ui.common.extensions.update

import dosh.core.arch.redux.action.PoweredBySettingsAction
import dosh.core.redux.appstate.PoweredByAppState

import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class PoweredByFeedViewModel(
  application: Application,
  private val store: Store<PoweredByAppState>
) : AndroidViewModel(application), StoreSubscriber<PoweredByAppState> {

  /**
   * Starts false until the first state arrives.
   */
  val showSettings: MutableLiveData<Boolean> = MutableLiveData(false)

  init {
    store.subscribe(this)
    store.dispatch(PoweredBySettingsAction.FetchSettings)
  }

  override fun onCleared() {
    super.onCleared()
    store.unsubscribe(this)
  }

  override fun newState(state: PoweredByAppState) {
    this.showSettings.update(state.poweredBySettingsAppState.items?.isNotEmpty() ?: false)
  }
}
