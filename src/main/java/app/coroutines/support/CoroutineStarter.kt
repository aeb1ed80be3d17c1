@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Hands the failure to the completion and rethrows it to the caller
private fun resumeWithFatal(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes completion itself with Unit through its dispatcher; a throw fails fatalCompletion and is
 * then rethrown.
 */
fun startUnitCoroutine(completion: Continuation<Unit>, fatalCompletion: Continuation<*>) {
    try {
        val continuation = completion.intercepted()
        continuation.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFatal(fatalCompletion, e)
    }
}


fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
    try {
        // started cancellable, so it can be cancelled while waiting to be dispatched
        val continuation = block.createCoroutineUnintercepted(completion).intercepted()
        continuation.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The failure completes the coroutine and also reaches the caller.
        resumeWithFatal(completion, e)
    }
}


/**
 * Same as startCoroutine, but with a receiver; onCancellation is passed on to the cancellable
 * resume.
 */
fun <R, T> startCoroutineWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // started cancellable, so it can be cancelled while waiting to be dispatched
        val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
        continuation.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithFatal(completion, e)
    }
}
