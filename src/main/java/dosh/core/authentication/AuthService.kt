/*
 * Declares the account operations as Rx results: login and two-factor login, logout, password
 * change, reset and verified reset, and reading the session's credentials.
 */
package dosh.core.authentication

import rx.Completable
import rx.Single

/**
 * The identity service behind the SDK's accounts (CognitoAuthService).
 */
interface AuthService {
    fun getCognitoProviderId(): String
    fun getID(): Single<String>
    fun getTwoFaCode(): String
    fun setTwoFaCode(twoFaCode: String?)
    fun getCognitoId(): String
    fun isUserLoggedIn(): Single<Boolean>
    fun changePassword(userID: String, currentPassword: String, newPassword: String): Completable
    fun resetPassword(userID: String): Completable
    fun login(userID: String, password: String): Completable
    fun login2Fa(userID: String, password: String): Completable
    fun logOut(): Completable
    fun verifyAndResetPassword(userID: String, verificationCode: String, newPassword: String): Completable
    fun getSessionCredentials(): Single<SessionCredentials>
    /**
     * Delivers the session's credentials to onSuccess, or an error to onFailure, instead of
     * returning a Single.
     */
    fun getSession(onSuccess: Function1<SessionCredentials?, Any>, onFailure: Function1<Throwable?, Any>)
}
