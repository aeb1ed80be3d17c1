/*
 * Immutable list of supported wallets, built through a chained Builder.
 */
package com.galratra.android.model.adpPushProvisioning

import androidx.annotation.Keep

@Keep
class ADPSupportedWalletsResponse private constructor(
    val wallets: List<ADPSupportedWallet>?
) {
    /**
     * If wallets is never called, the built response holds an empty list rather than null, though
     * the property type allows null.
     */
    data class Builder(private var wallets: List<ADPSupportedWallet>? = mutableListOf()) {

        fun wallets(wallets: List<ADPSupportedWallet>): Builder {
            this.wallets = wallets
            return this
        }

        fun build(): ADPSupportedWalletsResponse {
            return ADPSupportedWalletsResponse(wallets = wallets)
        }
    }
}
