/*
 * Immutable holder for an optional reason string, created only through its Builder, which keeps a
 * mutable value until build passes it in.
 */
package com.galratra.android.model.adpPushProvisioning

import androidx.annotation.Keep

@Keep
class ADPProvisionReason private constructor(val reason: String?) {
    data class Builder(private var reason: String? = null) {

        fun reason(reason: String?): Builder {
            this.reason = reason
            return this
        }

        fun build(): ADPProvisionReason {
            return ADPProvisionReason(reason)
        }
    }
}
