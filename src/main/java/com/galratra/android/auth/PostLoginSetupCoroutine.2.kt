package com.galratra.android.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The returned Job lets the caller cancel or join the launched setup.
 */
fun CoroutineScope.postLoginSetupCoroutine(presenter: AuthAppPresenter): Job = launch {
}
