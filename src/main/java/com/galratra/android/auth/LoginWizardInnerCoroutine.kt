/*
 * Starts the login wizard through the presenter's auth model, without suspending.
 */
package com.galratra.android.auth

internal class LoginWizardInnerCoroutine(private val presenter: AuthAppPresenter) {
    operator fun invoke() {
        presenter.authModel.startLoginWizard()
    }
}
