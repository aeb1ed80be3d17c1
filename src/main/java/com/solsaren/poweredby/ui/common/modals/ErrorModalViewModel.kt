/*
 * Turns an invalid error-modal image URL into an ImageLoadErrorAction that is dispatched to the
 * shared store.
 */
package com.solsaren.poweredby.ui.common.modals

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dosh.core.redux.action.AccountsAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Store

class ErrorModalViewModel(
        val store: Store<out BaseAppState>,
        application: Application) :
        AndroidViewModel(application) {

    fun onImageURLInvalid(url: String) {
        store.dispatch(AccountsAction.ImageLoadErrorAction(url))
    }
}
