/*
 * Builds the two session-cookie requests and hands each to AsyncIdentityProviderBrokerCall, which
 * reports to the given SignInCallback. The refresh path picks a token, posts it with Basic
 * credentials made from the device GUID and the mobile secret, and clears the in-memory tokens.
 * The session-id path sends a GET to a host supplied by the caller. authEndpoint is shared state:
 * the refresh call rewrites it, and the session-id call takes its path from it, so the URL depends
 * on whether a refresh ran first.
 */
package session.cookie

import android.net.Uri
import android.util.Base64
import android.util.Log
import analytics.DeviceIdProvider
import analytics.SignInCallback
import aim.sdk.AimSdk
import broker.auth.ResponseField
import com.welnolor.nexo.aimandroidsdk.client.AsyncIdentityProviderBrokerCall
import datastore.SecurePreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Session cookie retrieval methods.
 */
class SessionCookieFetcher {
    /**
     * Starts as the base URL from the SDK instance and is replaced on every refresh call.
     */
    private var authEndpoint: Uri = AimSdk.Factory.getInstance().getIpbUrl()

    /**
     * Refreshes the session cookie using the in-memory session token, the in-memory biometric blob
     * or the stored refresh token, in that order.
     *
     * @param onCompleteListener Callback for reporting status.
     */
    fun fetchSessionCookieByRefreshToken(onCompleteListener: SignInCallback) {
        Log.d(
            "AIM-SDK:  ",
            "Fetching session cookie using refresh token"
        )
        val baseEndpoint = AimSdk.Factory.getInstance().getIpbUrl()
        // Prefixes the authority with "a.", so host.example:443 becomes a.host.example:443. The
        // path and query of the base URL are kept.
        authEndpoint = baseEndpoint.buildUpon()
            .encodedAuthority(
                "a.${baseEndpoint.encodedAuthority}"
            )
            .build()
        // The stored blob, or an empty string if none is stored, is sent only when neither
        // in-memory value is set.
        var refreshToken = SecurePreferences.get(
            ResponseField.REFRESH_BLOB,
            ""
        )

        val factory = AimSdk.Factory
        val dummyRefreshToken = factory.getInstance().sessionToken
        val nonNullRefreshTokenNexo = factory.getInstance().biometricBlob
        var requestEndpoint = authEndpoint

        // Precedence is session token first, then biometric blob, then stored blob. Only the
        // session token adds the "returnblob" path segment, and only the other two branches clear
        // cached tokens.
        if (!dummyRefreshToken.isNullOrBlank()) {
            requestEndpoint = authEndpoint.buildUpon().appendPath("returnblob").build()
            Log.d("AIM-SDK:  ", "Fetching session cookie using: in memory dummyRefreshToken")
            refreshToken = dummyRefreshToken
        } else if (!nonNullRefreshTokenNexo.isNullOrBlank()) {
            Log.d("AIM-SDK:  ", "Fetching session cookie using: in memory nonNullRefreshTokenNexo")
            DeviceIdProvider.clearCachedTokens()
            refreshToken = nonNullRefreshTokenNexo
        } else {
            Log.d("AIM-SDK:  ", "Fetching session cookie using: stored RefreshToken")
            DeviceIdProvider.clearCachedTokens()
        }
        // Both in-memory values are cleared whichever one was used. A later call therefore falls
        // back to the stored blob unless they are set again.
        factory.getInstance().biometricBlob = ""
        factory.getInstance().sessionToken = ""

        val mobileSecret = SecurePreferences.get(ResponseField.MOBILE_SECRET, "")
        val credentials = DeviceIdProvider.deviceGuid + ":" + mobileSecret
        // Base64.DEFAULT adds line breaks and a trailing newline. The regex strips them so the
        // header value stays on one line.
        val basicAuth =
            "Basic " + Base64.encode(credentials.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8).replace(
                "(\\r|\\n|\\r\\n)+".toRegex(),
                ""
            )

        val body = """
            {"refreshBlob": "$refreshToken"}""".trimIndent().toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url(requestEndpoint.toString())
            .method("POST", body)
            .addHeader("Authorization", basicAuth)
            .addHeader("Content-Type", "application/json")
            .addHeader("x-forwarded-for", DeviceIdProvider.clientIp).build()

        AsyncIdentityProviderBrokerCall(
            request,
            onCompleteListener
        ).executeLaunch()
    }

    /**
     * Retrieves the session cookie for the given session identifier from the given host.
     *
     * @param sessionId Session identifier sent to the server.
     * @param nextHost Host that serves the session.
     * @param onCompleteListener Callback for reporting status.
     */
    fun fetchSessionCookieBySessionId(
        sessionId: String,
        nextHost: Uri,
        onCompleteListener: SignInCallback
    ) {
        Log.d(
            "AIM-SDK:  ",
            "Fetching session cookie using session identifier"
        )
        val deviceGuid = DeviceIdProvider.deviceGuid
        // The host comes from nextHost, but the path comes from authEndpoint plus "/getSession".
        // For example, a path of /auth becomes /auth/getSession on nextHost.
        val urlPath = authEndpoint.path + "/getSession"
        val newUrl = nextHost.buildUpon().path(urlPath).build().toString()

        val request = Request.Builder()
            .url(newUrl)
            .method("GET", null)
            .addHeader("adpGuid", deviceGuid)
            .addHeader("sessionId", sessionId)
            .addHeader("x-forwarded-for", DeviceIdProvider.clientIp)
            .build()

        AsyncIdentityProviderBrokerCall(
            request, onCompleteListener
        ).executeLaunch()
    }
}
