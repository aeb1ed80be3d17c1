package com.galratra.android.plugins

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AllParameters(
    var clientId: String? = null,
    @c_2("redirect_uri") var redirectUri: String? = null,
    var deviceParameters: DeviceParameters? = null,
    @c_2("CompanionAppParameters") var companionAppParameters: CompanionAppParameters? = null
)
