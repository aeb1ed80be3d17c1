/*
 * Implements the auth service contract on top of a caching Cognito credentials provider. getID
 * reads the identity id from the provider inside a Single. That Single subscribes on the IO
 * scheduler and delivers its result on the Android main thread. A failure to read the id goes to
 * the subscriber as an error and is also reported to the analytics tracker. The two-factor setter
 * keeps its value in a private field.
 */
package com.solsaren.network

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import dosh.analytics.CaeEventTracker
import dosh.core.authentication.AuthService
import dosh.core.authentication.SessionCredentials
import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** AuthService backed by a Cognito credentials provider; only the identity id is supported.
 */
class CognitoAuthService(
    private val credentialsProvider: CognitoCachingCredentialsProvider,
    private val caeAnalyticsService: CaeEventTracker
) : AuthService {

    override fun getCognitoProviderId(): String {
        return ""
    }

    override fun getID(): Single<String> {
        // Single.create defers the provider call until subscription, so the lookup runs on the IO
        // thread chosen below rather than on the caller's thread.
        return Single.create<String> { subscriber ->
            try {
                subscriber.onSuccess(credentialsProvider.getIdentityId())
            } catch (e: Exception) {
                // The error reaches the subscriber before it is tracked, and tracking happens only
                // on this failure path.
                subscriber.onError(e)
                caeAnalyticsService.trackCognitoError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private var twoFaCode: String? = null
    override fun getTwoFaCode(): String {
        return ""
    }

    override fun setTwoFaCode(twoFaCode: String?) {
        this.twoFaCode = twoFaCode
    }

    override fun getCognitoId(): String {
        TODO("Not yet implemented")
    }

    override fun isUserLoggedIn(): Single<Boolean> {
        TODO("Not yet implemented")
    }

    override fun changePassword(userID: String, currentPassword: String, newPassword: String): Completable {
        TODO("Not yet implemented")
    }

    override fun resetPassword(userID: String): Completable {
        TODO("Not yet implemented")
    }

    override fun login(userID: String, password: String): Completable {
        TODO("Not yet implemented")
    }

    override fun login2Fa(userID: String, password: String): Completable {
        TODO("Not yet implemented")
    }

    override fun logOut(): Completable {
        TODO("Not yet implemented")
    }

    override fun verifyAndResetPassword(userID: String, verificationCode: String, newPassword: String): Completable {
        TODO("Not yet implemented")
    }

    override fun getSessionCredentials(): Single<SessionCredentials> {
        TODO("Not yet implemented")
    }

    override fun getSession(onSuccess: Function1<SessionCredentials?, Any>, onFailure: Function1<Throwable?, Any>) {
        TODO("Not yet implemented")
    }
}
