/*
 * Starts a suspending block on the calling thread without dispatch. It then either hands the
 * block's outcome to a completion continuation or turns it into a direct return value for a scope
 * coroutine. Each function catches a synchronous throw from the block. The suppression lets this
 * code reach internal kotlinx.coroutines members such as makeCompletingOnce and unboxState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withCoroutineContext

fun <T> startUndispatched(block: suspend () -> T, completion: Continuation<T>) {
    val probeCoroutine = probeCoroutineCreated(completion)
    val result = try {
        // The block runs with the completion's context elements installed for the call; a
        // synchronous throw goes to the completion and the function returns.
        withCoroutineContext(completion.context, null) {
            block.startCoroutineUninterceptedOrReturn(probeCoroutine)
        }
    } catch (e: Throwable) {
        probeCoroutine.resumeWith(Result.failure(e))
        return
    }
    // If the block suspended, it resumes the completion itself later, so only an immediate value
    // is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        probeCoroutine.resumeWith(Result.success(result as T))
    }
}


fun <R, T> startUndispatchedWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val probeCoroutine = probeCoroutineCreated(completion)
    val result = try {
        withCoroutineContext(completion.context, null) {
            block.startCoroutineUninterceptedOrReturn(receiver, probeCoroutine)
        }
    } catch (e: Throwable) {
        probeCoroutine.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        probeCoroutine.resumeWith(Result.success(result as T))
    }
}


/**
 * Returns the scope's final value, or COROUTINE_SUSPENDED while the block or the scope's children
 * still run; a failed final state is rethrown.
 */
fun <T : Any?, R> runWithScope(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> scope.makeCompletingOnce(result).let {
            // Active children keep the scope completing, so the caller suspends and the scope
            // finishes later.
            if(it === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else {
                if(it is CompletedExceptionally) throw it.cause
                it.unboxState()
            }
        }
    }
}

/**
 * Same steps as runWithScope, except that a timeout cancelling this very scope is not rethrown.
 */
fun <T , R> runWithScopeCatchingTimeout(scope:  ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    var result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED

        else -> scope.makeCompletingOnce(result).let {
            when (it) {
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> {
                    val cause = it.cause
                    when {
                        // a timeout of this very scope yields the block's own result
                        cause is TimeoutCancellationException && cause.coroutine === scope -> {
                            // Here the block's own outcome wins: its exception if it threw, else
                            // its value.
                            if (result is CompletedExceptionally) throw result.cause
                            result
                        }
                        else -> throw cause
                    }
                }
                else -> it.unboxState()
            }
        }
    }


}
