/*
 * Builds a TokenAuth from dependencies the caller supplies and works out a user id string that
 * fits its userId parameter. The two methods share no state, so either can be called on its own.
 */
package app.di.factories

import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import com.galratra.android.models.networking.BackgroundProcessErrorList
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.tokenauth.NetworkErrorTracker
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.networking.tokenauth.TokenAuth
import com.google.gson.Gson

class TokenAuthenticatorFactory {

    fun createTokenAuthenticator(
        sharedPreferencesManager: SplitSharedPreferences,
        networkManager: ADPNetworkManager,
        gson: Gson,
        userId: String,
        tokenAnalytics: TokenAnalytics,
        backgroundNetworkAnalytics: NetworkErrorTracker,
        sessionManager: SessionManager,
        xsrfToken: String,
        backgroundProcessErrorList: BackgroundProcessErrorList
    ): TokenAuth {
        // Arguments are passed by position, so this order must keep matching the order of
        // TokenAuth's constructor.
        return TokenAuth(
            sharedPreferencesManager,
            networkManager,
            gson,
            userId,
            tokenAnalytics,
            backgroundNetworkAnalytics,
            sessionManager,
            xsrfToken,
            backgroundProcessErrorList,
        )
    }

    fun getUserId(
        sessionManager: SessionManager?,
        sharedPreferencesManager: SplitSharedPreferences
    ): String {
        // The stored "user_id" preference is read only when the session manager, its server
        // session or its userID is null. The final empty string means the result is never null.
        return sessionManager?.getServerSession()?.userID
            ?: sharedPreferencesManager.getString("user_id", "")
            ?: ""
    }

}
