package dosh.auth.interceptor

import com.solsaren.network.JwtToken

/**
 * Told of each new session token the SessionHolder receives.
 */
internal interface TokenCallback {
    fun onToken(token: JwtToken)
}
