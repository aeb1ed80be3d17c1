/*
 * Handles the result of a background token request for an AuthAppPresenter. A null token records
 * an authentication error and opens the main activity, or does nothing if no view is attached. A
 * token records success, restores the last logged-in user and calls displaySelraTor as a
 * refreshed, non-deep-link display.
 */
package com.galratra.android.auth

import com.galratra.android.networking.tokenauth.MobileToken

class TokenResultHandler(private val presenter: AuthAppPresenter) : (MobileToken?) -> @ParameterName(name = "result") Unit {
    override fun invoke(result: MobileToken?) {
        result.let {
            if (it == null) {
                presenter.backgroundTokenAnalytics.trackAuthenticationError()
                presenter.view?.openMainActivity()
            } else {
                presenter.backgroundTokenAnalytics.trackAuthenticationSucceeded()
                presenter.authModel.restoreLastLoggedInUser()
                presenter.displaySelraTor(fromDeepLink = false,  tokenRefreshed = true)
            }
        }
    }
}
