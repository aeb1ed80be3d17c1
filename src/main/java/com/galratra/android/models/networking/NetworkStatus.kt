/*
 * Mutable holder for connectivity state; only the connected flag is required, the other fields
 * have defaults.
 */
package com.galratra.android.models.networking

import androidx.annotation.Keep

@Keep
data class NetworkStatus(
    var connected: Boolean,
    var connectionType: ConnectionTypes = ConnectionTypes.MOBILE,
    var fastConnection: Boolean = false,
    var connectionSpeed: String = ""
)
