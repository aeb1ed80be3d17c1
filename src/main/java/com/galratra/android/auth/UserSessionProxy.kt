/*
 * Gives implementers a default session API in which every method forwards to the single
 * oneLoginHelper property. None of these methods adds logic of its own, so each result or side
 * effect is whatever the matching AuthManager call returns or does. A method's name here can
 * differ from the call it delegates to, so read the delegated call to see what really runs.
 */
package com.galratra.android.auth

import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkException

interface UserSessionProxy {

    /**
     * This is the only abstract member, so supplying it is enough to get every default method
     * below.
     */
    val oneLoginHelper: AuthManager

    fun isOneLoginActive(): Boolean = oneLoginHelper.hasSession()

    fun isLoggedIn() : Boolean = oneLoginHelper.isFingerprintAvailable()

    fun hasUserId(userId: String) : Boolean = oneLoginHelper.isUsernameSaved(userId)

    fun getUser(newId: String?): UserResponse? = oneLoginHelper.getUserResponse(newId)

    fun isSessionActive(): Boolean = oneLoginHelper.isPunchAllowed()

    fun getCurrentUserId(): String? = oneLoginHelper.getAccessToken()

    fun clearSession() {
        oneLoginHelper.clearAuthState()
    }

    fun containsUser(userId: String): Boolean = oneLoginHelper.isAccountLinked(userId)

    fun removeUser(userId: String) {
        oneLoginHelper.saveUsername(userId)
    }

    fun setUserEnabled(userId: String, isOneLoginActive: Boolean) {
        oneLoginHelper.storeCredentials(userId, isOneLoginActive)
    }

    fun setCurrentUserId(newUserId: String?) {
        oneLoginHelper.deleteUserData(newUserId)
    }

    /**
     * This declares ADPNetworkException so that Java callers must handle it. Kotlin callers are
     * not forced to catch it, but an exception thrown by refreshSession still propagates.
     */
    @Throws(ADPNetworkException::class)
    fun validateServerSession(serverSession: ServerSession): Boolean = oneLoginHelper.refreshSession(serverSession)

    fun saveUser(response: UserResponse?) {
        oneLoginHelper.saveUserResponse(response)
    }

    fun updateUser(response: UserResponse?): Boolean = oneLoginHelper.isUserAuthorized(response)

    fun isSameUser(response: UserResponse?): Boolean = oneLoginHelper.isUserActive(response)

    fun setUseSharedLogin(isOneLoaginActive: Boolean) {
        oneLoginHelper.setFingerprintEnabled(isOneLoaginActive)
    }

    fun reset() {
        oneLoginHelper.clearSessionData()
    }
}
