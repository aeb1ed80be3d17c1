/*
 * Reports a failed token status update: the stored okhttp Response result is cast to Failure, its
 * error is wrapped as an ApiError through ClockViewModel, and the listener receives it with the
 * owning UserIdHasher.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.pushProvisioning.a.ClockViewModel
import com.pelvinex.mobileEnablement.tlcmFeature.VTLUpdateTokenStatusListener
import com.pelvinex.mobileEnablement.tlcmFeature.model.VTLErrorType
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response
import kotlin.coroutines.Continuation

// Reports the error of a failed token status update to the listener.
internal class UpdateTokenStatusFailureAction(
    private val listener: VTLUpdateTokenStatusListener,
    private val owner: UserIdHasher,
    private val result: NetworkResult<Response>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Throws ClassCastException for any result other than Failure, so create this action only
        // after the update has failed.
        val failure = result as NetworkResult.Failure
        val tlcmError = ClockViewModel.createError(VTLErrorType.ApiError, failure.error)
        listener.updateTokenStatusFailure(owner, tlcmError)
        return Unit
    }
}
