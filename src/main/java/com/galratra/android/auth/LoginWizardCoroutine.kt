/*
 * Launches a coroutine in the receiving scope that starts the login wizard, and returns its Job so
 * the caller can cancel it.
 */
package com.galratra.android.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LoginWizardCoroutine(private val presenter: AuthAppPresenter) {
    operator fun CoroutineScope.invoke(): Job = this.launch {
        LoginWizardInnerCoroutine(presenter).invoke()
    }
}
