/*
 * Parses a JWT string once, at construction, to learn its expiry and report its status. The init
 * block splits the token on dots, decodes the middle part as URL-safe Base64 and reads exp with
 * Gson. It sets initialStatus to Empty, Malformed or Valid. The status getter then checks the
 * expiry again on every read, against the clock plus five minutes.
 */
package com.solsaren.network

import android.util.Base64
import com.google.gson.Gson
import app.time.timestamp.AuthToken
import org.joda.time.DateTime

internal class JwtToken constructor(gson: Gson, rawToken: String, expiration: Double? = null) {
    private val token = rawToken

    private var expiration = expiration
    private val initialStatus: TokenStatus

    val status: TokenStatus
        get() {
            // With no expiry known, the status worked out in init is returned unchanged.
            val timeStamp = expiration ?: return initialStatus
            return if (isExpired(timeStamp))
                TokenStatus.Expired
            else
                TokenStatus.Valid
        }

    sealed class TokenStatus {
        object Expired : TokenStatus()
        object Malformed : TokenStatus()
        object Empty : TokenStatus()
        object Valid : TokenStatus()
    }

    init {
        if (token.isEmpty()) {
            initialStatus = TokenStatus.Empty
        } else {
            // A token with no dot makes components[1] throw, and the catch below turns that into
            // Malformed.
            val components = token.split(".") // JWTs are base64 with components separated by dots

            initialStatus = try {
                val json = decodePayload(components[1])
                this.expiration = gson.fromJson(json, JWTResponse::class.java).exp
                TokenStatus.Valid
            } catch (e: Exception) {
                TokenStatus.Malformed
            }
        }
    }

    private fun decodePayload(payload: String): String {
        val bytes = Base64.decode(payload, Base64.URL_SAFE) // JWTs use URL_SAFE encoding.
        return String(bytes)
    }

    fun getTokenHash(): String = AuthToken(token).token

    companion object {
        fun isExpired(expiration: Double): Boolean {
            // Tokens expiring within the next five minutes already count as expired
            val requestTime = DateTime().plusMinutes(5)

            // Both sides are in seconds, using integer division: if now plus five minutes is
            // 1,700,000,100 and exp is 1,700,000,000, the token counts as expired.
            return requestTime.millis / 1_000 > expiration
        }
    }
}
