/*
 * Keeps scoped bearer tokens per user in SharedPreferences, fetching a new one from the background
 * token endpoint when none is stored, it has expired, or less than half its lifetime is left.
 * getTokenForScope is the main path: it loads the stored map, drops expired or unusable entries,
 * calls fetchTokenForScope when needed, and that call parses the JWT response and merges the token
 * back into storage. getHeadersForScope turns the result into request headers, and
 * mobileApiCallWithTokenScope runs a call through ADPNetworkManager and feeds 500 error bodies to
 * handleTokenErrorBody, which can force a token out of storage. All reads and writes go through
 * the per-user key, so setUserId changes which stored set every later call sees.
 */
package com.galratra.android.networking.tokenauth

import android.content.SharedPreferences
import android.util.Base64
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.util2.AppLog
import app.util2.md5
import com.galratra.android.SessionConstants
import com.galratra.android.models.RESTResponse
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.networking.BackgroundProcessErrorList
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.selrator.model.TokenAPIError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the current user id and the session cookie as mutable state; the xsrfToken passed in is
 * not read by any method here.
 */
class TokenAuth internal constructor(
        private val sharedPreferences: SharedPreferences,
        private val adpNetworkManager: ADPNetworkManager,
        private val gson: Gson,
        private var userId: String,
        private val tokenAnalytics: TokenAnalytics,
        private val backgroundNetworkAnalytics: NetworkErrorTracker,
        private val sessionManager: SessionManager,
        private val xsrfToken: String,
        private val backgroundProcessErrorList: BackgroundProcessErrorList
) {
    /**
     * Guards fetchTokenForScope so that only one network fetch runs at a time; a caller arriving
     * while one is running gets null at once instead of waiting.
     */
    private val tokenFetchInProgress = AtomicBoolean(false)
    /**
     * Tokens are stored per user. Calling setUserId switches which stored set is read and written.
     * A session gives the user id as typed and the stored one is upper-cased (PreferenceHelper.saveUserId),
     * so the key takes it upper-cased: a new start finds the tokens of the last session.
     */
    val tokenStorageKey: String
        get() = "mobile_auth_tokens" + md5(userId.uppercase(Locale.ROOT))

    /**
     * When null, no cookies are sent with the token fetch; when set, the same value goes out under
     * every name in SessionConstants.SESSION_NAMES.
     */
    private var sessionCookie: String? = null

    private suspend fun fetchTokenForScope(scope: String): MobileToken? {
        var mobileTokenForScope: MobileToken? = null
        val mobileTokens = HashMap<String, MobileToken>()
        if (userId.isBlank()) {
            return null
        }
        // getAndSet both tests and claims the flag in one step, and the finally block below
        // releases it even if the call throws.
        if (!tokenFetchInProgress.getAndSet(true)) {
            try {
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "text/plain"
            headers["scope"] = scope

            val cookies = HashMap<String, String>()

            sessionCookie?.let {
                for (key in SessionConstants.SESSION_NAMES) {
                    cookies.put(key, it)
                }
            }

            // The live server session's auth URI wins; the stored copy written by saveSessionUris
            // is the fallback, for example after a restart before a session exists.
            val backgroundTokenApiUri: String? = if (!sessionManager.getServerSession()?.backgroundTokenAuthURI.isNullOrBlank()) {
                sessionManager.getServerSession()?.backgroundTokenAuthURI
            } else {
                sharedPreferences.getString("background_token_auth_uri", "")
            }

            if (backgroundTokenApiUri.isNullOrBlank()) {
                AppLog.d(TAG, "Token Auth API Uri is blank or null, the token can't be fetched without a miracle")
            } else {
                // The relative URI is joined to the API server URL by plain concatenation, so the
                // stored URI must carry its own leading slash if one is needed.
                val fetchURL = sessionManager.getApiServerUrl() + backgroundTokenApiUri

                try {
                    // The network call and parsing run on the IO dispatcher; an IOException from
                    // the call escapes withContext and is caught by the outer try.
                    withContext(Dispatchers.IO) {
                        val response = adpNetworkManager.executeOkHttpCallAsync(fetchURL, "GET", headers, cookies, null, true)
                        if (response.isSuccessful && response.body != null) {
                            try {
                                val mobileToken = parseMobileToken(response.body?.string())
                                if (mobileToken != null) {
                                    // If the claims carried no expiresIn, parseMobileToken
                                    // produced the text "null", which is not blank, so toInt below
                                    // throws NumberFormatException and the token is dropped.
                                    val expiresInStr = mobileToken.expires_in
                                    if (!expiresInStr.isNullOrBlank() && mobileToken.scope != null) {
                                        val expiresIn = expiresInStr.toInt()
                                        // The expiry computed here from expires_in replaces the
                                        // exp claim value set by parseMobileToken; for example
                                        // expires_in 3600 gives now plus one hour in milliseconds.
                                        val calendar = Calendar.getInstance()
                                        calendar.add(Calendar.SECOND, expiresIn)
                                        val expiryMS = calendar.timeInMillis
                                        mobileToken.expireDateTime = expiryMS
                                        mobileTokens[mobileToken.scope!!] = mobileToken
                                        AppLog.d(TAG, "Saving token with scope to storage: ${mobileToken.scope}")
                                        // The newly fetched token is merged into the stored tokens.
                                        saveTokens(loadStoredTokens().also { it.putAll(mobileTokens) })
                                        tokenAnalytics.trackFetched(mobileToken.scope!!)
                                        mobileTokenForScope = mobileToken
                                        AppLog.d(TAG, "Parsed token")
                                    } else {
                                        AppLog.e(TAG, "Mobile Token has empty scope or expiry, can't use it")
                                    }
                                }
                            } catch (e: JsonSyntaxException) {
                                AppLog.d(TAG, "Invalid json received from token request call")
                            } catch (e: NumberFormatException) {
                                AppLog.e(TAG, "Invalid value for expires_in in the received mobile token, can't use it")
                            }
                        } else {
                            AppLog.w(TAG, "Error fetching background token ${response.body?.string()}")
                        }
                    }

                } catch (e: IOException) {
                    AppLog.ex(TAG, "fetchTokenForScope - IOException in call", e)
                }
            }
            } finally {
                tokenFetchInProgress.set(false)
            }
        }

        AppLog.d(TAG, "returning token, is null: " + (mobileTokenForScope == null))

        return mobileTokenForScope
    }

    /**
     * Tokens are stored double encoded: a MobileTokens wrapper whose list holds each token as its
     * own JSON string. Expired tokens, and any with no expiry (treated as 0), are left out of the
     * returned map but stay in storage until the next saveTokens.
     */
    private fun loadStoredTokens(): MutableMap<String, MobileToken> {
        val tokenMap = HashMap<String, MobileToken>()
        val storedTokens = sharedPreferences.getString(tokenStorageKey, null)
        if (storedTokens != null) {
            val mobileTokens = gson.fromJson(storedTokens, MobileTokens::class.java)
            val tokenList = mobileTokens.tokens
            for (tokenJson in tokenList) {
                val token = gson.fromJson(tokenJson, MobileToken::class.java)
                val now = Calendar.getInstance().timeInMillis
                if (now <= (token.expireDateTime ?: 0L)) {
                    tokenMap[token.scope!!] = token
                }
            }
        }
        return tokenMap
    }

    /**
     * The map keys are not written; each token carries its own scope, which loadStoredTokens uses
     * to rebuild the keys. apply() writes the preferences in the background.
     */
    private fun saveTokens(mappedTokens: Map<String, MobileToken>) {
        val mobileTokens = MobileTokens()
        for ((_, value) in mappedTokens) {
            mobileTokens.tokens.add(gson.toJson(value))
        }
        val tokensJson = gson.toJson(mobileTokens)
        sharedPreferences.edit().putString(tokenStorageKey, tokensJson).apply()
    }

    /**
     * Every parsed error body is passed to reportTokenError; true is returned only when the codes
     * below caused the scope's token to be removed. A body that is not valid JSON is logged and
     * gives false.
     */
    fun handleTokenErrorBody(errorBody: String?, scope: String): Boolean {
        if (errorBody.isNullOrBlank()) {
            // We don't have an error body, so stop
            return false
        }
        try {
            val tokenError = gson.fromJson(errorBody, TokenAPIError::class.java)
            reportTokenError(tokenError)
            if ("BT01" == tokenError.groupErrorCode
                    && ("50021" == tokenError.errorCode
                            || "40001" == tokenError.errorCode)) {
                // These error codes mean the token is invalid, so delete the local record
                AppLog.d(TAG, "Detected token error, force expiring token")
                expireTokenForScope(scope)
                return true

            }
        } catch (e: JsonSyntaxException) {
            AppLog.d(TAG, "Error parsing error 500 error from token call, error: $errorBody")
        }
        return false
    }

    /**
     * Rewrites storage without that scope, so the next getTokenForScope finds nothing and fetches
     * again.
     */
    fun expireTokenForScope(scope: String) {
        val mappedTokens = loadStoredTokens()
        mappedTokens.remove(scope)
        saveTokens(mappedTokens)
    }

    /**
     * Returns an empty map when no token can be had or it lacks an access token, so callers send
     * the request without authorization headers.
     */
    suspend fun getHeadersForScope(scope: String): Map<String, String> {
        val headers = HashMap<String, String>()
        val token = getTokenForScope(scope)
        if (token != null) {
            val token_header = token.access_token
            if (token_header != null) {
                headers["scope"] = scope
                headers["Authorization"] = token_header
            }
        }
        return headers
    }

    /**
     * The map is modified only in memory here; a fetched token is already saved by
     * fetchTokenForScope. If the refresh fetch fails or is skipped, a stored token that is still
     * valid but past its refresh point is returned as it is.
     */
    suspend fun getTokenForScope(scope: String): MobileToken? {
        if (userId.isBlank()) {
            return null
        }

        val mappedTokens = loadStoredTokens()

        if (scope.isNullOrBlank()) {
            return null
        }
        val mobileToken = mappedTokens[scope]

        if (mobileToken != null) {
            if (isExpired(mobileToken)) {
                mappedTokens.remove(scope)
            } else {
                // If we are logged in and have no background token auth URI, remove the token so it gets refetched
                if (sessionManager.isSessionActive()) {
                    if (sessionManager.getServerSession()?.backgroundTokenAuthURI.isNullOrBlank()) {
                        mappedTokens.remove(scope)
                    }
                }
            }
        }


        // mobileToken is the token as first loaded, even if it was removed above; a null token
        // makes shouldRefreshToken return true.
        if (mappedTokens[scope] == null || shouldRefreshToken(mobileToken)) {
            AppLog.d(TAG, "Didn't find token with scope $scope, calling fetchTokenForScope")

            fetchTokenForScope(scope)?.let {
                mappedTokens[scope] = it
            }
        }
        return mappedTokens[scope]
    }



    /**
     * Only stored, unexpired tokens count; unlike getTokenForScope this never fetches.
     */
    fun hasTokenForScope(scope: String): Boolean {
        if (userId.isBlank()) {
            return false
        }
            val mappedTokens = loadStoredTokens()

        if (mappedTokens.isEmpty()) {
            loadStoredTokens()
        }
        return mappedTokens.containsKey(scope)
    }

    /**
     * Returns false when no token could be obtained, not only when a valid one exists.
     */
    suspend fun isTokenExpired(scope: String): Boolean {
        val token = getTokenForScope(scope)
        return token?.let {
            isExpired(token)
        } ?: false
    }

    /**
     * Besides answering, an expired token with a scope is reported to analytics with how many
     * whole days ago it expired; a missing expiry counts from 0 and is reported as a very large
     * number of days.
     */
    fun isExpired(token: MobileToken): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val tokenExpireDate = token.expireDateTime
        val expired = tokenExpireDate == null || tokenExpireDate < now
        if (expired) {
            token.scope?.let { scope ->
                val expiredDays = TimeUnit.MILLISECONDS.toDays(now - (token.expireDateTime
                        ?: 0L))
                tokenAnalytics.trackExpired(scope, expiredDays)
            }
        }
        return expired
    }

    /**
     * Unlike the auth URI read by fetchTokenForScope, this returns the API URI, with the stored
     * copy as fallback and an empty string if nothing was stored.
     */
    fun getBackgroundTokenApiUri(): String? {
        return if (sessionManager.getServerSession()?.backgroundTokenAPIURI.isNullOrBlank()) {
            sharedPreferences.getString("background_token_api_uri", "")
        } else {
            sessionManager.getServerSession()?.backgroundTokenAPIURI
        }
    }

    /**
     * Returns null without a network call when no stored token exists; for status 500 the body is
     * still returned after the error handling has run.
     */
    suspend fun mobileApiCallWithTokenScope(url: String?, method: String?, scope: String): String? {

        if (!hasTokenForScope(scope)) {
            AppLog.d(TAG, "mobileApiCallWithTokenScope() - We do not have a token with scope: " + scope + ", pointless to make a call")
            return null
        }

        val response: RESTResponse? = adpNetworkManager.mobileApiCallWithTokenScope(this, url.orEmpty(), method.orEmpty(), scope)

        if (response?.status == 500) {
            handleTokenErrorBody(response.body, scope)
        }

        return response?.body
    }


    /**
     * Expects JSON with an access_token field holding a three-part JWT; only the middle part is
     * decoded, URL-safe Base64, then read as JSON claims.
     */
    fun parseMobileToken(mobileTokenJson: String?): MobileToken? {
        if (mobileTokenJson.isNullOrBlank()) {
            AppLog.d(TAG, "Invalid JWT token detected, unable to parse")
            return null
        }
        val jwt = gson.fromJson(mobileTokenJson, JwtToken::class.java)

        jwt.access_token?.let { jwtString ->
            val pieces = jwtString.split(".")
            if (pieces.size == 3) {
                val claimsString = String(Base64.decode(pieces[1], Base64.URL_SAFE), StandardCharsets.UTF_8)
                val claims = gson.fromJson(claimsString, JwtClaims::class.java)
                val token_header = jwt.access_token
                val expires_in = claims?.tokenDetails?.expiresIn.toString()
                // The fixed text is removed and the rest trimmed, so a scope of "openid profile
                // payroll" is stored as "payroll".
                val scope = claims?.tokenDetails?.scope?.replace("openid profile", "")?.trim()
                val expireDateTime = claims?.exp?.toLong()

                return MobileToken(token_header, expires_in, scope, expireDateTime)
            } else {
                AppLog.d(TAG, "JWT token does not have 3 parts, something is wrong")
            }
        }
        AppLog.d(TAG, "Invalid JWT token detected, unable to parse")


        return null
    }

    /**
     * Only group BT01 errors are tracked; if the error list has no entry for the code, the tracker
     * gets null description and code.
     */
    fun reportTokenError(tokenError: TokenAPIError) {
        if (tokenError.groupErrorCode == "BT01") {
            val err = backgroundProcessErrorList.getErrorForErrorCode(tokenError.errorCode)
            backgroundNetworkAnalytics.trackErrorWithCode(err?.description, err?.errorCode)
        }
    }

    /**
     * Example: expires_in 3600 gives a window of 1800 seconds; with 1000 seconds left, 1000 < 1800
     * so a refresh is asked for. A null token, a token without scope, or one without expiry (0
     * seconds left against a positive window) gives true. A non-numeric expires_in makes toLong
     * throw NumberFormatException.
     */
    fun shouldRefreshToken(mobileToken: MobileToken?): Boolean {
        mobileToken?.let {
            if (it.scope != null) {
                val expireTimeMillis = Calendar.getInstance().timeInMillis
                val tokenExpireTimeSecs = (it.expireDateTime?.minus(expireTimeMillis) ?: 0L) / 1000
                val expiresInSeconds = it.expires_in?.toLong() ?: 0
                // Refresh once less than half of the token lifetime remains
                val expireSecondsWindow = expiresInSeconds / 2
                val shouldRefresh = tokenExpireTimeSecs < expireSecondsWindow
                if (shouldRefresh && it.scope != null) {
                    tokenAnalytics.trackRefreshRequired(it.scope!!, tokenExpireTimeSecs)
                }
                return shouldRefresh
            }
            return true
        }
        return true
    }

    /**
     * Earlier tokens stay stored under the previous user's key; only the key used by later calls
     * changes.
     */
    fun setUserId(loggedInUserId: String) {
        userId = loggedInUserId
    }

    companion object {

        /**
         * Blank or missing URIs leave any earlier stored value in place, so the fallback survives
         * sessions that omit them.
         */
        internal fun saveSessionUris(session: ServerSession?, sharedPreferencesManager: SplitSharedPreferences) {
            session?.backgroundTokenAPIURI?.let {
                if (it.isNotBlank())
                    sharedPreferencesManager.putString("background_token_api_uri", it)
            }

            session?.backgroundTokenAuthURI?.let {
                if (it.isNotBlank())
                    sharedPreferencesManager.putString("background_token_auth_uri", it)
            }
        }

        private const val TAG = "TokenAuth"
    }
}
