/*
 * Suspends while the auth model fetches and processes the local mobile config.
 */
package com.galratra.android.auth

internal class ProcessLocalMobileConfigCoroutine(private val presenter: AuthAppPresenter) {
    suspend operator fun invoke() {
        presenter.authModel.getAndProcessLocalMobileConfig()
    }
}
