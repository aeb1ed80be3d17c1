/*
 * Holds login setup helpers that take the activity or preferences as arguments rather than keeping
 * state. It decides whether an SSO login is in play, builds the AuthAppPresenter behind an
 * AuthManager, and reads the "fromLogout" and "launchSlide" intent extras. Those extras line up
 * with the fromLogout and launchSlide parameters of createAuthManager, so their results can be
 * passed straight in.
 */
package app.auth.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.util2.PreferenceHelper
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.AuthAppPresenter
import com.galratra.android.auth.AuthManager
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.auth.model.OneLoginHelper
import com.galratra.android.FeatureManager
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.sso.ADPNativeSSOManager
import kotlinx.coroutines.CoroutineScope

class LoginHelper {
    fun hasSsoLogin(
        sharedPreferences: SharedPreferences,
        adpNativeSSOManager: ADPNativeSSOManager
    ): Boolean {
        // Either source alone is enough: a federated last-login type, or a non-empty
        // transaction-bearing API URL from the SSO manager. The preference check runs first and
        // short-circuits the manager call.
        return PreferenceHelper.getLastLoginUserType(sharedPreferences) == PreferenceHelper.LoginType.FEDERATED ||
                adpNativeSSOManager.getApiUrlWithTransactionId().isNotEmpty()
    }

    fun createAuthManager(
        authModel: AuthModel,
        analyticsManager: AnalyticsManager,
        sharedPreferences: SplitSharedPreferences,
        sessionManager: SessionManager,
        launchSlide: String,
        fromLogout: Boolean,
        autoLogin: Boolean,
        tokenAnalytics: TokenAnalytics,
        coroutineScope: CoroutineScope,
        aimSdkHelper: OneLoginHelper,
        featureManager: FeatureManager
    ): AuthManager {
        // Arguments go positionally in this method's parameter order; fromLogout and autoLogin are
        // adjacent Booleans, so swapping them would still compile.
        return AuthAppPresenter(
            authModel,
            analyticsManager,
            sharedPreferences,
            sessionManager,
            launchSlide,
            fromLogout,
            autoLogin,
            tokenAnalytics,
            coroutineScope,
            aimSdkHelper,
            featureManager
        )
    }

    /**
     * Returns the activity itself as the Context, with no application-context lookup.
     */
    fun getContext(activity: Activity): Context = activity

    fun hasLogoutExtra(activity: Activity): Boolean {
        // Same lookup as AuthFactory.isFromLogout: false when the intent, its extras or the key is
        // missing.
        return activity.intent?.extras
            ?.getBoolean("fromLogout") ?: false
    }

    fun getLaunchSlide(activity: Activity): String {
        // Falls back to an empty string when there is no intent or no "launchSlide" extra, so
        // callers never receive null.
        return activity.intent?.getStringExtra("launchSlide") ?: ""
    }
}
