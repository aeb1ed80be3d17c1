/*
 * Wraps a presenter so invoking it opens the federated login.
 */
package com.galratra.android.auth

class OpenFederatedLoginRef(private val receiver: AuthAppPresenter) : () -> Unit {
    override fun invoke() = receiver.openFederatedLogin()
}
