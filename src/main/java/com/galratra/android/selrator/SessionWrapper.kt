/*
 * Holds a ServerSession that Gson reads from the "ServerSession" JSON key, and its private setter
 * stops outside code from assigning it. Equality and hashing follow serverSession alone, so two
 * empty wrappers are equal and hash to 0.
 */
package com.galratra.android.selrator

import com.galratra.android.models.journey.ServerSession
import com.google.gson.annotations.SerializedName

class SessionWrapper {
    @SerializedName("ServerSession")
    var serverSession: ServerSession? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionWrapper) return false
        if (serverSession != other.serverSession) return false
        return true
    }

    override fun hashCode(): Int {
        return serverSession?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SessionWrapper(serverSession=$serverSession)"
    }
}
