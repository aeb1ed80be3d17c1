package com.galratra.android.sso

import com.galratra.android.models.journey.ServerSession
import com.google.gson.annotations.SerializedName

/**
 * The body of `/auth/v1/serverSession`: the session sits under the "ServerSession" key.
 */
data class ServerSessionResponse(
    @SerializedName("ServerSession")
    val serverSession: ServerSession? = null
)
