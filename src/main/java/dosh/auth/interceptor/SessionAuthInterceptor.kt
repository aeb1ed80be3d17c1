/*
 * Builds each outgoing request anew with extra headers. These are the session token, the app and
 * device ids carried by PoweredBySessionCredentials, then the ad id, feature flags, brand color,
 * OS version and time zone. The credentials sit in one volatile field: setCredentialsInHeader
 * replaces it and intercept reads it. Until the first setCredentialsInHeader call, requests carry
 * only the client headers.
 */
package dosh.auth.interceptor

import android.os.Build
import com.solsaren.network.apollo.HeaderKey
import dosh.analytics.CaeEventTracker
import dosh.core.GoogleAdIdRetriever
import dosh.core.authentication.AuthSignerInterceptor
import dosh.core.authentication.PoweredBySessionCredentials
import dosh.core.authentication.SessionCredentials
import okhttp3.Interceptor
import okhttp3.Response
import request.headers.addHeader
import java.util.TimeZone

/**
 * Puts the session's credentials (token, app, device and user ids) and the SDK's client headers on
 * every call of the signed client. The credentials are set by the preconditions when the session
 * token or the user configuration arrives.
 */
class SessionAuthInterceptor(
    private val brandColor: String,
    private val googleAdIdRetriever: GoogleAdIdRetriever,
    private val featureFlags: Set<String>,
    private val caeActions: CaeEventTracker
) : AuthSignerInterceptor() {

    /**
     * Volatile because one caller writes it while the network threads running intercept read it.
     */
    @Volatile
    private var credentials: SessionCredentials? = null

    override fun setCredentialsInHeader(sessionCredentials: SessionCredentials) {
        credentials = sessionCredentials
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // The field is read once into current, so a concurrent replacement cannot mix two
        // sessions' values within one request.
        credentials?.let { current ->
            if (current.token.isNotEmpty()) {
                builder.addHeader(HeaderKey.AUTHORIZATION, current.token)
            }
            // Only PoweredBy credentials add the app and device ids; other SessionCredentials
            // contribute just the token.
            if (current is PoweredBySessionCredentials) {
                builder.addHeader(HeaderKey.X_DOSH_APPLICATION_ID, current.appId)
                builder.addHeader(HeaderKey.X_CLIENT_UUID, current.deviceId)
            }
        }
        googleAdIdRetriever.id?.let { builder.addHeader(HeaderKey.X_CLIENT_IDFA, it) }
        builder.addHeader(HeaderKey.X_CLIENT_FEATURES, featureFlags)
        builder.addHeader(HeaderKey.X_DOSH_SDK_PRIMARY_COLOR, brandColor)
        builder.addHeader(HeaderKey.X_CLIENT_OS_VERSION, Build.VERSION.RELEASE ?: "")
        builder.addHeader(HeaderKey.X_CLIENT_TIME_ZONE, TimeZone.getDefault().id)
        return chain.proceed(builder.build())
    }
}
