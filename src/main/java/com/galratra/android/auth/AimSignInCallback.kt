/*
 * Handles the result of a sign-in started through performLogin. Either way it first steps back
 * from the current screen. It then shows an alert with the error message on failure, or reloads
 * the wizard on success.
 */
package com.galratra.android.auth

import analytics.SignInCallback
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.wiselymobile.R
import cookie.SessionCookieHolder

internal class AimSignInCallback(private val presenter: AuthAppPresenter) : SignInCallback {
    override fun onError(e: SignInException?) {
        // Nothing happens when no view is attached to the presenter.
        presenter.view?.let { view ->
            view.goBack()
            view.showAlert(
                view.getLocalizedString("AND_pleaseTryAgain", R.string.please_try_again).orEmpty(),
                e?.message.orEmpty(),
                view.getLocalizedString("WZD_Close", R.string.close).orEmpty()
            )
        }
    }

    /**
     * The session cookie holder is not used here; success only triggers the wizard reload.
     */
    override fun onResult(sessionCookieHolder: SessionCookieHolder) {
        presenter.view?.let { view ->
            view.goBack()
            view.reloadWizard()
        }
    }
}
