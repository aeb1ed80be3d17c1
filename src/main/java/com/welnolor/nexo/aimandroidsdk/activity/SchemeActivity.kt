/*
 * Receives the sign-in redirect URI, checks its host and session id, and reports the outcome to
 * the most recently added SignInFailureListener. onCreate parses the query and starts a
 * session-cookie fetch on success. It then sets RESULT_OK and finishes, while SessionTokenCallback
 * and RefreshTokenCallback keep the activity to schedule the release. The companion state is
 * process-wide and shared by every instance. notificationPending opens a delivery window in
 * onCreate that closes 750 ms after a callback ends, and dispatchFailure delivers only while that
 * window is open. Every outcome reaches the listener's onFailure, and a success carries the cookie
 * with a null exception.
 */
package com.welnolor.nexo.aimandroidsdk.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticEvent
import analytics.SignInCallback as SessionCookieCallback
import analytics.SignInFailureListener
import aim.sdk.AimSdk
import aim.sdk.BiometricLayouts
import aim.sdk.CookieValidator
import broker.auth.OlpQueryParam
import broker.auth.SessionCookieResponse
import broker.auth.SignInCallback
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.nexo.aimandroidsdk.util.SignInException.IdentityProviderErrors
import cookie.SessionCookieHolder
import kotlin.math.min
import session.cookie.SessionCookieFetcher

class SchemeActivity : AppCompatActivity() {

    companion object {
        /**
         * NO_HISTORY keeps this activity out of the back stack once the user leaves it. SINGLE_TOP
         * with CLEAR_TOP reuses a running instance and clears the activities above it.
         */
        fun createIntent(context: Context, uri: Uri): Intent {
            val intent =
                Intent(context, SchemeActivity::class.java).apply {
                    data = uri
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    )
                }
            return intent
        }

        private var notificationPending: Boolean = false

        /**
         * The newest listener sits at index 0. Only that one is notified and the whole list is
         * then cleared, so adding A then B notifies B and drops A.
         */
        private var listeners: MutableList<SignInFailureListener> = mutableListOf()

        fun addListener(newListener: SignInFailureListener) {
            listeners.add(0, newListener)
        }

        fun isPending(): Boolean {
            return notificationPending
        }
        /**
         * Delivers only inside the pending window. Once the 750 ms release has run, the outcome is
         * dropped and the listeners stay registered.
         */
        private fun dispatchFailure(result: SessionCookieResponse, exception: SignInException?) {
            if (listeners.isNotEmpty() && isPending()) {
                listeners[0].onFailure(result, exception)
                listeners.clear()
            }
        }

        /**
         * Forces the window open before delivering, so a listener is notified even after a
         * release, and the flag then stays set.
         */
        fun dispatchResult(result: SessionCookieResponse, exception: SignInException?) {
            setPending(true)
            if (listeners.isNotEmpty()) {
                listeners[0].onFailure(result, exception)
                listeners.clear()
            }
        }

        fun setPending(pending: Boolean) {
            notificationPending = pending
        }
    }

    /*
     * Extract host server name to which rest client call has to make in next step of flow
     */
    private fun handleOlpResult(uri: Uri, listener: SignInCallback) {
        // Missing parameters become empty strings, so a missing or blank session id selects the
        // error branch below.
        val sessionId: String = uri.getQueryParameter("sessionId") ?: ""
        val transactionId: String = uri.getQueryParameter("transaction_id") ?: ""
        // Only the https prefix is stripped, so the bare host can be checked and later rebuilt
        // with Uri.parse.
        val nextHost: String = (
            uri.getQueryParameter("apiHost")?.replace("https://", "")
                ?: ""
            )

        Log.d("AIM-SDK", "OLP next host returned. value: $nextHost")

        // Logs at most the first seven characters: a ten-character id prints its first seven, and
        // a three-character id prints whole.
        Log.d("AIM-SDK", "OLP sessionId query param: ${sessionId.substring(0, min(7, sessionId.length))}")
        Log.d("AIM-SDK", "OLP transactionId query param: $transactionId")

        val allowedHosts = CookieValidator.getInstance().isAllowedHost(host = nextHost)

        // The host check comes first, so a disallowed host fails even when a session id is
        // present.
        if (!allowedHosts) {
            listener.onFailure(IdentityProviderErrors.hostNameFactory(nextHost))
            return
        }

        if (sessionId.isNotBlank()) {
            val olpQueryParam = OlpQueryParam(
                sessionId,
                Uri.parse("https://$nextHost"),
                transactionId,
            )
            listener.onSuccess(olpQueryParam)
            return
        } else {
            // toIntOrNull gives null for a non-numeric value. If either code is
            // missing, an unknown error is reported instead.
            val groupErrorCode: Int? = uri.getQueryParameter("GroupErrorCode")?.toIntOrNull()
            val errorCode: Int? = uri.getQueryParameter("ErrorCode")?.toIntOrNull()

            val exception = when {
                groupErrorCode != null && errorCode != null -> IdentityProviderErrors.olpSigningFactory(groupErrorCode, errorCode)
                else -> IdentityProviderErrors.olpUnknownError()
            }
            listener.onFailure(exception)
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the delivery window before any callback can run. It closes through
        // postReleaseDelayed or setPending(false).
        notificationPending = true
        setContentView(BiometricLayouts.bufferActivityLayout)

        // Missing intent data becomes an empty URI whose query parameters all read as missing, so
        // the host check receives an empty host.
        val uri = intent.data ?: Uri.EMPTY

        Log.d("AIM-SDK", "Success when returning from OLP.")

        // extract host server name from redirected uri
        handleOlpResult(
            uri, object : SignInCallback {
                override fun onFailure(exception: SignInException?) {
                    // The release is queued 750 ms out while the dispatch below is posted with no
                    // delay, so the dispatch runs first and still finds the window open.
                    postReleaseDelayed()

                    Log.i("AIM-SDK", "SchemeActivity OLP exception when extract query parameters. $exception")

                    // Use a Handler to post failure dispatch on the main thread
                    Handler(Looper.getMainLooper()).post {
                        dispatchFailure(SessionCookieResponse(null), exception)
                    }
                }

                override fun onSuccess(olpQueryParam: OlpQueryParam) {
                    AnalyticEvent.RemoteAuthEvents.onSuccessReturn().send()

                    Log.d("AIM-SDK:  ", "Success when extracting query parameters from OLP response.")

                    val session = SessionCookieFetcher()
                    // SessionTokenCallback takes this activity so that its outcome can still
                    // schedule the release after the finish below.
                    session.fetchSessionCookieBySessionId(
                        olpQueryParam.sessionId,
                        olpQueryParam.host,
                        SessionTokenCallback(this@SchemeActivity),
                    )
                }
            },
        )

        // This result is set whether parsing failed or succeeded, and CustomTabActivity finishes
        // itself on receiving RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Clears the companion flag after 750 ms, so main-thread dispatches posted just before it
     * reach the listener first.
     */
    private fun postReleaseDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            Log.i("AIM-SDK", "Releasing external notification")
            notificationPending = false
        }, 750)
    }

    /**
     * Handles the session-id fetch. A failure or a plain success releases the window and delivers,
     * while with local auth enabled a second fetch by refresh token takes over.
     */
    class SessionTokenCallback(private val activity: SchemeActivity) : SessionCookieCallback {
        override fun onError(exception: SignInException?) {
            activity.postReleaseDelayed()
            Log.i("AIM-SDK", "Failure when try to fetch refresh token using session token")
            Handler(Looper.getMainLooper()).post {
                failWithException(exception)
            }
        }

        override fun onResult(sessionCookieHolder: SessionCookieHolder?) {
            // The second value of getLocalAuthStatus picks the branch. When it is true, the cookie
            // from the session-id fetch is not delivered; only the refresh-token result is.
            if (AimSdk.getInstance().getLocalAuthStatus().second) {
                // the pending notification is released by RefreshTokenCallback
                Log.d("AIM-SDK", "User already have biometric enabled to login in SDK, fetching a new full refresh token from L7")
                val signInUseCase = SessionCookieFetcher()
                signInUseCase.fetchSessionCookieByRefreshToken(RefreshTokenCallback(activity = activity))
            } else {
                activity.postReleaseDelayed()
                Log.i("AIM-SDK", "Success when try to fetch refresh token using session token")
                Handler(Looper.getMainLooper()).post {
                    succeedWithToken(sessionCookieHolder)
                }
            }
        }

        private fun failWithException(exception: SignInException?) {
            val result = SessionCookieResponse(null)
            dispatchFailure(result, exception)
        }

        private fun succeedWithToken(sessionCookieHolder: SessionCookieHolder?) {
            // A null holder yields a response with a null cookie, which is delivered with no
            // exception.
            val result = SessionCookieResponse(sessionCookieHolder?.sessionCookie)
            dispatchFailure(result, null)
        }
    }

    /**
     * Ends the refresh-token branch. Each outcome schedules the release and posts a response,
     * carrying the cookie on success or null with the exception on failure.
     */
    class RefreshTokenCallback(private val activity: SchemeActivity) : SessionCookieCallback {
        override fun onError(exception: SignInException?) {
            activity.postReleaseDelayed()

            Log.i("AIM-SDK", "Failure when try to fetch smsession using refresh token from OLP flow")
            Handler(Looper.getMainLooper()).post {
                failWithException(exception)
            }
        }

        override fun onResult(sessionCookieHolder: SessionCookieHolder?) {
            activity.postReleaseDelayed()

            Log.i("AIM-SDK", "Success when try to fetch smsession using refresh token from OLP flow")
            Handler(Looper.getMainLooper()).post {
                succeedWithToken(sessionCookieHolder)
            }
        }

        private fun failWithException(exception: SignInException?) {
            val result = SessionCookieResponse(null)
            dispatchFailure(result, exception)
        }

        private fun succeedWithToken(sessionCookieHolder: SessionCookieHolder?) {
            val result = SessionCookieResponse(sessionCookieHolder?.sessionCookie)
            dispatchFailure(result, null)
        }
    }
}
