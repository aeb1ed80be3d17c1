package com.solsaren.network

import android.content.res.Resources
import dosh.core.Location
import dosh.core.model.brand.BrandDetailsResponse

/**
 * The brand side of the network (BrandMiddleware): a brand's details for the given place and
 * session, handed to onSuccess, or the failure to onError.
 */
interface NetworkAPI {
    fun getBrandDetails(
        resources: Resources,
        brandId: String?,
        location: Location?,
        sessionId: String?,
        endPoint: ApiPath,
        onSuccess: (BrandDetailsResponse) -> Unit,
        onError: (Throwable) -> Unit
    )
}
