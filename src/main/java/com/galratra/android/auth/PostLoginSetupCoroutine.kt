/*
 * Clears the auth model's caches through the presenter.
 */
package com.galratra.android.auth

internal class PostLoginSetupCoroutine(private val presenter: AuthAppPresenter) {
    operator fun invoke() {
        presenter.authModel.clearCaches()
    }
}
