/*
 * Blocks a network handler until the SessionHolder has both a user id and a marketplace id. If
 * either is missing, onUnsatisfied fetches the configuration, stores its ids and copies the
 * holder's credentials into the interceptor header. It then fires and removes the handler's
 * callback. A failed fetch forwards the error and still fires and removes the callback, so the
 * handler is released either way.
 */
package com.solsaren.network.preconditions

import com.solsaren.network.ApiPath
import com.solsaren.network.Precondition
import com.solsaren.network.SessionHolder
import com.solsaren.network.threading.ApiService
import dosh.auth.interceptor.SessionAuthInterceptor
import dosh.core.log.DoshLogger
import dosh.core.model.ConfigurationResponse

/**
 * @suppress
 *
 * Helper class to detect if session ids are present and if not fetch those ids
 */
internal open class SessionPrecondition(
    val sessionProvider: SessionHolder,
    val interceptor: SessionAuthInterceptor,
    private var repo: ApiService? = null,
    private val configurationResponseSuccess: (ConfigurationResponse) -> Unit,
    private val configurationResponseError: (Throwable) -> Unit
) : Precondition() {

    /**
     * Fixed at 1; TokenPrecondition returns 0 from its priority().
     */
    private val preconditionId = 1
    override fun priority(): Int = preconditionId

    override fun isSatisfied(handlerHashCode: Int): Boolean {
        synchronized(this) {
            // Missing ids leave the callback registered, so a later onUnsatisfied result can still
            // release it.
            return if (hasCredentials().not()) {
                false
            } else {
                // Data is already present, so don't fetch again but remove latch from list
                // and countdown so App/sdk continue
                callbacks[handlerHashCode]?.invoke()
                // Removing the entry stops a later fetch result from invoking the same callback
                // again.
                callbacks.remove(handlerHashCode)
                true
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onUnsatisfied(handlerHashCode: Int) {
        synchronized(this) {
            // Rechecked under the lock; if the ids are present or repo is null, nothing is
            // requested.
            if (isMissingCredentials()) {
                // If fetch failed it try to fetch again
                repo?.fetchConfiguration(ApiPath.PoweredByPath, { configurationInfo ->
                    configurationResponseSuccess(configurationInfo)

                    // The ids are stored before sessionProvider.sessionCredentials is read for the
                    // header.
                    sessionProvider.setMarketPlaceId(configurationInfo.marketplaceUserId)
                    sessionProvider.setDoshUserId(configurationInfo.userId)
                    interceptor.setCredentialsInHeader(sessionProvider.sessionCredentials)

                    DoshLogger.d("Networking - Session Precondition Latch countdown")
                    callbacks[handlerHashCode]?.invoke()
                    callbacks.remove(handlerHashCode)
                }, { error ->
                    DoshLogger.d("Networking - Session Precondition Fetch failed Latch countdown")
                    configurationResponseError(error)
                    callbacks[handlerHashCode]?.invoke()
                    callbacks.remove(handlerHashCode)
                })
            }
        }
    }

    private fun isMissingCredentials() = hasCredentials().not()

    /**
     * Both ids must be non-null and non-empty; for example user id "u1" with a null marketplace id
     * gives false.
     */
    private fun hasCredentials(): Boolean {
        return sessionProvider.getDoshUserId().isNullOrEmpty().not() &&
            sessionProvider.getMarketPlaceId().isNullOrEmpty().not()
    }

    /**
     * Passing null stops onUnsatisfied from issuing any fetch.
     */
    fun setRepository(repo: ApiService?) {
        this.repo = repo
    }
}
