/*
 * Blocks a network handler until the SessionHolder's JWT has the status Valid. Otherwise
 * onUnsatisfied records the reason for analytics and calls the partner-supplied fetcher, whose
 * callback parses the returned raw string into a JwtToken. A valid new token is stored, pushed
 * into the interceptor header and releases the handler. An invalid one is reported through
 * DoshErrorManager and tracked as a partner failure without firing the callback.
 */
package com.solsaren.network.preconditions

import com.solsaren.network.JwtToken
import com.solsaren.network.Precondition
import com.solsaren.network.SessionHolder
import com.google.gson.Gson
import dosh.analytics.CaeEventTracker
import dosh.auth.interceptor.SessionAuthInterceptor
import dosh.core.error.DoshErrorManager
import dosh.core.error.DoshException
import dosh.core.log.DoshLogger
import dosh.core.utils.noOp
import dosh.cae.spec.generated.PoweredBySpec

/**
 * @suppress
 *
 * Helper class to detect if an auth token header is present
 */
internal class TokenPrecondition(
    private val sessionProvider: SessionHolder,
    val interceptor: SessionAuthInterceptor,
    val caeAnalyticsService: CaeEventTracker
) : Precondition() {

    override fun priority(): Int = preconditionId

    /**
     * A function that receives a callback and is expected to call it with the raw token string;
     * stays null until setFetcher supplies one.
     */
    private var fetcher: (((String) -> Unit) -> Unit)? = null
    private var preconditionId = 0

    @Suppress("TooGenericExceptionCaught")
    override fun isSatisfied(handlerHashCode: Int): Boolean {
        synchronized(this) {
            val currentToken = sessionProvider.getToken()
            return if (currentToken?.status == JwtToken.TokenStatus.Valid) {
                // The callback is invoked here but, unlike in SessionPrecondition, not removed
                // from callbacks.
                callbacks[handlerHashCode]?.invoke()
                true
            } else {
                false
            }
        }
    }

    override fun onUnsatisfied(handlerHashCode: Int) {
        synchronized(this) {
            // Calling isSatisfied inside this block works because both methods lock the same
            // monitor, which is reentrant.
            if (isSatisfied(handlerHashCode).not()) {
                // A null token counts as Empty, so it also leads to a fetch.
                val (isInvalidToken, status) = checkToken(sessionProvider.getToken())
                if (isInvalidToken) {
                    fetcher?.let { sessionFetcher ->
                        val reason = status.mapToReason()
                        // Valid maps to no reason, so only Empty, Expired or Malformed emit the
                        // requested event.
                        reason?.let { caeAnalyticsService.trackSdkAuthTokenRequested(it) }
                        fetchToken(sessionFetcher, handlerHashCode)
                    } ?: run {
                        // Without a fetcher the handler's callback is not fired; the missing
                        // closure is tracked and reported as NoSessionTokenFetcher.
                        caeAnalyticsService.trackSdkAuthTokenPartnerMissingAuthClosure()
                        DoshErrorManager.onError(DoshException.NoSessionTokenFetcher)
                    }
                } else {
                    DoshLogger.d("Networking - Token Precondition Latch fail countdown")
                    callbacks[handlerHashCode]?.invoke()
                }
            } else {
                callbacks[handlerHashCode]?.invoke()
            }
        }
    }

    private fun fetchToken(fetcher: ((String) -> Unit) -> Unit, handlerHashCode: Int) {
        DoshLogger.d("Networking - Fetching token")
        // If the fetcher calls back after onUnsatisfied returns, this lambda runs outside that
        // method's synchronized block.
        fetcher {
            DoshLogger.d("Networking - Retrieved token")
            // Each returned string is parsed with a new Gson instance.
            val token = JwtToken(gson = Gson(), rawToken = it)
            val (isInvalidToken, status) = checkToken(token)
            // On an invalid new token, the handler's callback is not fired.
            if (isInvalidToken) {
                reportTokenError(status)
                val reason = status.mapToReason()
                reason?.let { caeAnalyticsService.trackSdkAuthTokenPartnerFailure(it) }
            } else {
                sessionProvider.setToken(token = token)
                interceptor.setCredentialsInHeader(sessionProvider.sessionCredentials)
                DoshLogger.d("Networking - Token Precondition Latch success countdown")
                callbacks[handlerHashCode]?.invoke()
            }
        }
    }

    private fun JwtToken.TokenStatus.mapToReason(): PoweredBySpec.TokenReason? {
        return when (this) {
            is JwtToken.TokenStatus.Empty -> PoweredBySpec.TokenReason.TOKEN_NIL
            is JwtToken.TokenStatus.Expired -> PoweredBySpec.TokenReason.TOKEN_EXPIRED
            is JwtToken.TokenStatus.Malformed -> PoweredBySpec.TokenReason.TOKEN_MALFORMED
            else -> null
        }
    }

    /**
     * Maps the new token's status to the matching DoshException; Valid and any other status report
     * nothing.
     */
    private fun reportTokenError(newTokenState: JwtToken.TokenStatus) {
        when (newTokenState) {
            is JwtToken.TokenStatus.Empty -> DoshErrorManager.onError(DoshException.NewTokenMissing)
            is JwtToken.TokenStatus.Expired -> DoshErrorManager.onError(DoshException.NewTokenExpired)
            is JwtToken.TokenStatus.Malformed -> DoshErrorManager.onError(DoshException.NewTokenMalformed)
            else -> noOp()
        }
    }

    /**
     * Example: null gives (true, Empty), an Expired token gives (true, Expired) and a Valid one
     * gives (false, Valid).
     */
    private fun checkToken(currentToken: JwtToken?): Pair<Boolean, JwtToken.TokenStatus> {
        val invalidToken = JwtToken.TokenStatus.Valid
        val status = currentToken?.status ?: JwtToken.TokenStatus.Empty
        return (invalidToken != status) to status
    }

    /**
     * Passing null makes later invalid-token cases report NoSessionTokenFetcher instead of
     * fetching.
     */
    fun setFetcher(fetcher: (((String) -> Unit) -> Unit)?) {
        this.fetcher = fetcher
    }
}
