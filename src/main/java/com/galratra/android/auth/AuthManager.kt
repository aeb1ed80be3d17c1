package com.galratra.android.auth

import com.galratra.android.EventSubscriber
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkException
import analytics.SignInCallback

/**
 * Managers define the interface for authentication related logic including storing
 * and retrieving authentication tokens, refreshing tokens, etc.
 */
interface AuthManager : EventSubscriber<AuthView> {

    fun startAuthFlow()

    fun initializeLoginWizard()

    fun postLoginSetup()

    fun handleOnRestart()

    fun addPunchFromDeepLink(deeplinkUrl: String)

    fun clearAuthState()

    fun saveUsername(username: String)

    fun isAccountLinked(accountId: String): Boolean

    fun handleLoginResult(callback: SignInCallback, resetAuthStatus: Boolean)

    fun hasSession(): Boolean

    fun isOfflineModeEnabled(): Boolean

    fun storeCredentials(username: String, rememberMe: Boolean)

    fun clearSessionData()

    fun getAccessToken(): String?

    fun isTokenExpired(): Boolean

    fun storeSession(session: ServerSession, refreshBlob: String)

    fun saveSession(session: ServerSession)

    @Throws(ADPNetworkException::class)
    fun refreshSession(session: ServerSession): Boolean

    /**
     * Returns null for some users; isUserActive and isUserAuthorized take that null as it is.
     */
    fun getUserResponse(username: String?): UserResponse?

    fun isUserActive(userResponse: UserResponse?): Boolean

    fun isUserAuthorized(userResponse: UserResponse?): Boolean

    fun deleteUserData(username: String?)

    fun saveUserResponse(userResponse: UserResponse?)

    fun startSessionTimer()

    fun stopSessionTimer()

    fun isFingerprintAvailable(): Boolean

    fun isFingerprintRegistered(): Boolean

    fun setFingerprintEnabled(setting: Boolean)

    /**
     * Every parameter has a default, so callers pass only what they need; federatedSuccessCustomAction
     * falls back to NoOpAction, the presenter's "nothing pending" instance.
     */
    fun displayFingerprintAuthDialog(
        directSuccess: (String) -> Unit = {},
        federatedSuccessCustomAction: () -> Unit = NoOpAction,
        customTitleText: String? = null,
        customDescription: String? = null,
        customCancelText: String? = null
    )

    fun isUsernameSaved(username: String): Boolean

    fun isPunchAllowed(): Boolean

	/**
	 * By default this is not from a deep link, no token was refreshed, and the deep link URL is empty.
	 */
	fun displaySelraTor(fromDeepLink: Boolean = false, tokenRefreshed: Boolean = false, deeplinkUrl: String = "")

	fun navigateToLogin()

	fun navigateToHome()

	fun showToast(message: String)

}
