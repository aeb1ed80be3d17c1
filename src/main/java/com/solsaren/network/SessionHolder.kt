/*
 * Keeps the session token and identifiers behind this object's monitor, so the network layer reads
 * consistent values. Each setter takes the lock briefly. setToken also notifies the registered
 * token listener while it still holds the lock. sessionCredentials returns a new credentials
 * object whose fields are copied at call time, with absent values replaced by empty strings.
 * clearSession resets the marketplace id, user id and token, and leaves the app, device and ad ids
 * in place.
 */
package com.solsaren.network

import dosh.core.authentication.PoweredBySessionCredentials
import dosh.core.authentication.SessionCredentials
import dosh.core.authentication.SessionProvider
import dosh.core.log.DoshLogger
import dosh.auth.interceptor.TokenCallback

// Holds the current session data and provides it to the network layer.
// The listener is notified whenever a new token is set.
internal open class SessionHolder : SessionProvider {
    private var token: JwtToken? = null
    private var doshUserId: String? = null
    private var marketPlaceId: String? = null
    private var appId: String? = null
    private var deviceId: String? = null
    private var adId: String? = null

    private var listener: TokenCallback? = null

    fun clearSession() {
        synchronized(this) {
            marketPlaceId = null
            doshUserId = null
            token = null
        }
    }

    override val sessionCredentials: SessionCredentials
        get() =
            synchronized(this) {
                object : PoweredBySessionCredentials {
                    /**
                     * These initializers run once, inside the lock, so later setter calls do not
                     * change a credentials object that was already returned.
                     */
                    override val token = this@SessionHolder.token?.getTokenHash() ?: ""
                    override val doshUserId = this@SessionHolder.doshUserId ?: ""
                    override val marketPlaceId = this@SessionHolder.marketPlaceId ?: ""
                    override val appId = this@SessionHolder.appId ?: ""
                    override val deviceId = this@SessionHolder.deviceId ?: ""
                    override val adId = this@SessionHolder.adId ?: ""
                }
            }

    fun setMarketPlaceId(marketId: String?) {
        synchronized(this) { this.marketPlaceId = marketId }
    }

    fun setAppId(appId: String?) {
        synchronized(this) { this.appId = appId }
    }

    fun setDeviceId(deviceId: String?) {
        synchronized(this) { this.deviceId = deviceId }
    }

    fun setDoshUserId(doshId: String) {
        synchronized(this) { this.doshUserId = doshId }
    }

    fun setToken(token: JwtToken) {
        DoshLogger.d("Networking - Setting token in session provider")
        synchronized(this) {
            this.token = token
            // The listener runs under the lock, so other threads that read or write the session
            // wait until it returns; with no listener set, notification is skipped.
            this.listener?.onToken(token)
        }
    }

    fun setListener(listener: TokenCallback?) {
        synchronized(this) { this.listener = listener }
    }

    open fun getDoshUserId(): String? {
        // Reads use the same lock as the setters, so a caller never sees a value that is only
        // partly written.
        synchronized(this) { return doshUserId }
    }

    open fun getMarketPlaceId(): String? {
        synchronized(this) { return marketPlaceId }
    }

    fun getToken(): JwtToken? {
        synchronized(this) { return token }
    }
}
