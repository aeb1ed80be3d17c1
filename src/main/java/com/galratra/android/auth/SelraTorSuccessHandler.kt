/*
 * Records both a reauth attempt and a reauth success, then refreshes the background token.
 */
package com.galratra.android.auth

internal class SelraTorSuccessHandler(private val presenter: AuthAppPresenter) : () -> Unit {
    override fun invoke() {
        presenter.backgroundTokenAnalytics.trackReauthAttempt()
        presenter.backgroundTokenAnalytics.trackReauthSuccess()
        presenter.refreshBackgroundToken("mobile_clock")
    }
}
