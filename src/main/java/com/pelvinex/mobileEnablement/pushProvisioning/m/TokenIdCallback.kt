/*
 * Bridges a task callback to a coroutine Continuation, resuming with the result or an empty
 * string, or failing with the task's exception or CancellationException.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.m

import ic.c_2
import ic.g_2

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation

internal class TokenIdCallback(private val continuation: Continuation<String>) : c_2<String> {
	override fun onComplete(task: g_2<String>) {
		if (task.p()) {
			continuation.resumeWith(Result.success(task.l() ?: ""))
		} else {
			continuation.resumeWith(Result.failure(task.k() ?: CancellationException()))
		}
	}
}
