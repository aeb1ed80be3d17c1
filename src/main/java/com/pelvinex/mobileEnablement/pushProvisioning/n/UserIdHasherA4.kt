/*
 * Builds an ApiError from the error type alone, since this action holds no network result, and
 * reports it to the listener with the owning UserIdHasher.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.pushProvisioning.a.ClockViewModel
import com.pelvinex.mobileEnablement.tlcmFeature.VTLTokenDetailsListener
import com.pelvinex.mobileEnablement.tlcmFeature.model.VTLErrorType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Reports a generic API error for a list-tokens call to the listener.
internal class ListTokenDetailsErrorAction(
    private val listener: VTLTokenDetailsListener,
    private val owner: UserIdHasher
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        listener.listTokenDetailsFailure(owner, ClockViewModel.createError(VTLErrorType.ApiError))
        // Returning Unit straight away means the block completes without suspending.
        return Unit
    }
}
