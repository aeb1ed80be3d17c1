/*
 * Reports a failed token status update for which no network result is held: an ApiError is built
 * from the error type alone and handed to the listener with the owning UserIdHasher.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.pushProvisioning.a.ClockViewModel
import com.pelvinex.mobileEnablement.tlcmFeature.VTLUpdateTokenStatusListener
import com.pelvinex.mobileEnablement.tlcmFeature.model.VTLErrorType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Reports a generic API error for a token status update to the listener.
internal class UpdateTokenStatusErrorAction(
    private val listener: VTLUpdateTokenStatusListener,
    private val owner: UserIdHasher
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        listener.updateTokenStatusFailure(owner, ClockViewModel.createError(VTLErrorType.ApiError))
        // Returns Unit at once, so the block completes without suspending.
        return Unit
    }
}
