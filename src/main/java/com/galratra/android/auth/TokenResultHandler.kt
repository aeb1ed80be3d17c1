package com.galratra.android.auth

import com.galratra.android.networking.tokenauth.MobileToken

/**
 * Receives the background token refresh result, where a null token means the refresh failed.
 */
class TokenResultHandler(private val presenter: AuthAppPresenter) : (MobileToken?) -> @ParameterName(name = "result") Unit {
    override fun invoke(result: MobileToken?) {
        result.let {
            if (it == null) {
                presenter.backgroundTokenAnalytics.tokenRefreshFailed()
                // The restart is skipped when no view is attached.
                presenter.view?.openMainActivity()
            } else {
                presenter.backgroundTokenAnalytics.tokenRefreshSucceeded()
                presenter.authModel.onBackgroundTokenRefreshed()
                // Analytics and the model are updated before the offline punch is shown.
                presenter.displaySelraTor(fromDeepLink = false,  tokenRefreshed = true)
            }
        }
    }
}
