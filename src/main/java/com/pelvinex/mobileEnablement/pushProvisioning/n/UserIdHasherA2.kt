/*
 * Passes a successful list-tokens result to the listener: the payload is cast, mapped into token
 * details by UserIdHasher and delivered along with the owner.
 */
package com.pelvinex.mobileEnablement.pushProvisioning.n

import com.pelvinex.mobileEnablement.tlcmFeature.VTLTokenDetailsListener
import com.pelvinex.mobileEnablement.tlcmService.remote.data.ListTokenResponse
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Hands the token details of a successful list-tokens call to the listener.
internal class ListTokenDetailsSuccessAction(
    private val listener: VTLTokenDetailsListener,
    private val owner: UserIdHasher,
    private val result: NetworkResult<ListTokenResponse>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Both casts throw ClassCastException unless the result is a Success holding a
        // ListTokenResponse, so build this action only for such results.
        val success = result as NetworkResult.Success<*>
        val details = UserIdHasher.mapTokenDetails(owner, success.result as ListTokenResponse)
        listener.listTokenDetailsSuccess(owner, details)
        return Unit
    }
}
