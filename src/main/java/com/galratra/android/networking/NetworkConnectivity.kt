package com.galratra.android.networking

import com.galratra.android.models.networking.ConnectionTypes

/** The device's connectivity at one moment, as NetworkChangeListener receives it. */
data class NetworkConnectivity(
    val isConnected: Boolean,
    val connectionType: ConnectionTypes? = null
)
