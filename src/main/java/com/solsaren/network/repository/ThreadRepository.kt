package com.solsaren.network.repository

import dosh.core.model.PoweredBySettingsLineItem

/**
 * The settings side of the SDK's gateway (PaymentDataSource): the rows of the SDK's settings
 * screen, handed to onSuccess, or the failure to onError.
 */
interface ThreadRepository {
    fun fetchPoweredBySettings(
        onSuccess: (List<PoweredBySettingsLineItem>) -> Unit,
        onError: (Throwable) -> Unit
    )
}
