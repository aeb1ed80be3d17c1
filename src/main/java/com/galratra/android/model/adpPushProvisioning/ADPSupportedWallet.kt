/*
 * Immutable wallet entry that pairs a wallet code and provisioning status with an optional reason,
 * assembled by chaining Builder setters and then calling build.
 */
package com.galratra.android.model.adpPushProvisioning

import androidx.annotation.Keep
import pushprovisioning.ProvisionStatus
import pushprovisioning.WalletCode

@Keep
class ADPSupportedWallet private constructor(
    val code: WalletCode?,
    val status: ProvisionStatus?,
    val reason: ADPProvisionReason?
) {
    data class Builder(
        private var code: WalletCode? = null,
        private var status: ProvisionStatus? = null,
        private var reason: ADPProvisionReason? = null
    ) {
        fun code(code: WalletCode): Builder {
            this.code = code
            return this
        }

        fun status(status: ProvisionStatus): Builder {
            this.status = status
            return this
        }

        fun reason(reason: ADPProvisionReason): Builder {
            this.reason = reason
            return this
        }

        /**
         * Fields never set stay null, so readers must handle a null code, status or reason; the
         * setters accept only non-null values, so a field cannot be reset to null.
         */
        fun build(): ADPSupportedWallet {
            return ADPSupportedWallet(
                code = code,
                status = status,
                reason = reason
            )
        }
    }
}
