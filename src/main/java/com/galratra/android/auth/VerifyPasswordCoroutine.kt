/*
 * Logs the current user in again with the given password. On success it refreshes the background
 * token; on failure it shows an alert asking the user to log in again. It tracks the outcome in
 * both cases.
 */
package com.galratra.android.auth

import com.welnolor.wiselymobile.R

internal class VerifyPasswordCoroutine(
    private val presenter: AuthAppPresenter,
    private val password: String
) {
    suspend operator fun invoke() {
        val model = presenter.authModel
        val currentUserName = model.getUserIdOrEmpty()
        if (model.loginUser(currentUserName, password)) {
            presenter.backgroundTokenAnalytics.trackReauthSuccess()
            // Uses the same refresh reason as SelraTorSuccessHandler, so both reauth paths end the
            // same way.
            presenter.refreshBackgroundToken("mobile_clock")
        } else {
            presenter.backgroundTokenAnalytics.trackReauthFailure()
            val view = presenter.view
            // Any missing localized string becomes an empty string instead of null.
            view?.showAlert(
                view.getLocalizedString("AND_WentWrong", R.string.offline_punch_something_went_wrong).orEmpty(),
                view.getLocalizedString("AND_LogInAgain", R.string.offline_punch_log_in_again).orEmpty(),
                view.getLocalizedString("AND_Ok", R.string.ok).orEmpty()
            )
        }
    }
}
