/*
 * Signals a completed token status update to the listener, passing only the owning UserIdHasher
 * since no result data is carried.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.tlcmFeature.VTLUpdateTokenStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Tells the listener that the token status update succeeded.
internal class UpdateTokenStatusSuccessAction(
    private val listener: VTLUpdateTokenStatusListener,
    private val owner: UserIdHasher
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Nothing is checked here; whoever builds this action decides that the update succeeded.
        listener.updateTokenStatusSuccess(owner)
        return Unit
    }
}
