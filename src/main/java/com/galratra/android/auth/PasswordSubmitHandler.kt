/*
 * Records an analytics event for a submitted password, then verifies the password in a coroutine
 * launched in the presenter's scope.
 */
package com.galratra.android.auth

import kotlinx.coroutines.launch

internal class PasswordSubmitHandler(private val presenter: AuthAppPresenter) : (String) -> Unit {
    override fun invoke(password: String) {
        // A blank password still goes on to verification; only the tracked event differs.
        if (password.isNotBlank()) {
            presenter.backgroundTokenAnalytics.trackReauthAttempt()
        } else {
            presenter.backgroundTokenAnalytics.trackEmptyPassword()
        }
        presenter.scope.launch { VerifyPasswordCoroutine(presenter, password).invoke() }
    }
}
