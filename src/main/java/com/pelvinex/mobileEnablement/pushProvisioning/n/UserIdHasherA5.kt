/*
 * Turns a failed list-tokens result into a listener callback: the stored result is cast to
 * Failure, its error is wrapped as an ApiError through ClockViewModel, and the listener gets it
 * with the owning UserIdHasher.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.pushProvisioning.a.ClockViewModel
import com.pelvinex.mobileEnablement.tlcmFeature.VTLTokenDetailsListener
import com.pelvinex.mobileEnablement.tlcmFeature.model.VTLErrorType
import com.pelvinex.mobileEnablement.tlcmService.remote.data.ListTokenResponse
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Reports the error of a failed list-tokens call to the listener.
internal class ListTokenDetailsFailureAction(
    private val listener: VTLTokenDetailsListener,
    private val owner: UserIdHasher,
    private val result: NetworkResult<ListTokenResponse>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Throws ClassCastException if the result is not a Failure, so this action is only valid
        // for failed calls.
        val failure = result as NetworkResult.Failure
        val tlcmError = ClockViewModel.createError(VTLErrorType.ApiError, failure.error)
        listener.listTokenDetailsFailure(owner, tlcmError)
        return Unit
    }
}
