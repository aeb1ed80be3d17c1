/*
 * Publishes the first pending toast message from the store's error state as a live event. The view
 * model subscribes to the store on construction and unsubscribes in onCleared. Each state update
 * republishes the head of toastMessages, or null when there is none. After showing a toast, the UI
 * calls onToastShown, which dispatches ToastDisplayed to the store.
 */
package com.solsaren.poweredby.ui.toast

import androidx.lifecycle.ViewModel
import com.solsaren.poweredby.ui.utils.SingleLiveEvent
import dosh.core.arch.redux.translator.ToastTranslator
import dosh.core.model.Toast
import dosh.core.redux.action.ToastAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class ToastViewModel(
    private val store: Store<out BaseAppState>,
    private val toastTranslator: ToastTranslator
) : ViewModel(), StoreSubscriber<BaseAppState> {

    val toastLiveData = SingleLiveEvent<Toast?>()

    init {
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    override fun newState(state: BaseAppState) {
        val errorAppState = toastTranslator.getErrorAppState(state)
        // The value is set on every store update, including updates where the head message has not
        // changed.
        toastLiveData.value = errorAppState?.toastMessages?.firstOrNull()
    }

    fun onToastShown() {
        store.dispatch(ToastAction.ToastDisplayed)
    }
}
