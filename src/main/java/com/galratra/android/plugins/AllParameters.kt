/*
 * Groups client, redirect, device and companion-app parameters, each nullable and mutable.
 */
package com.galratra.android.plugins

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes redirectUri as redirect_uri and companionAppParameters as
 * CompanionAppParameters; the other fields keep their own names.
 */
@Keep
data class AllParameters(
    var clientId: String? = null,
    @SerializedName("redirect_uri") var redirectUri: String? = null,
    var deviceParameters: DeviceParameters? = null,
    @SerializedName("CompanionAppParameters") var companionAppParameters: CompanionAppParameters? = null
)
