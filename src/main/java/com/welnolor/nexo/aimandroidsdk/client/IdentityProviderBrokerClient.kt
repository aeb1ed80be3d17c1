/*
 * Sends one sign-in token request to the identity provider broker and reports the outcome to a
 * SignInCallback. fetchToken sends a copy of the given request that carries the SDK's User-Agent.
 * It goes through a client whose cookie jar is swapped for a private in-memory jar, so the session
 * cookie set by the response can be read back afterwards. On success, saveCredentials stores the
 * JSON body's credentials and the cookie is handed to the callback on the main looper; HTTP errors
 * go through parseError to a SignInException.
 */
package com.welnolor.nexo.aimandroidsdk.client

import analytics.AnalyticEvent
import analytics.SignInCallback
import android.os.Handler
import android.os.Looper
import android.util.Log
import aim.sdk.AimSdk
import aim.sdk.CookieValidator
import broker.auth.BrokerErrorResponse
import broker.auth.BrokerResponse
import broker.auth.ResponseField
import cookie.SessionCookieHolder
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import datastore.HttpClientProvider
import datastore.SecurePreferences
import java.io.IOException
import kotlin.math.min
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * req is kept as given, and its URL decides in saveCredentials where a refresh blob is stored;
 * authRequest is the request actually sent.
 */
class IdentityProviderBrokerClient(private val req: Request, private val onCompleteListener: SignInCallback) {
    private val gson: Gson = GsonBuilder().create()
    /**
     * The header is removed before it is added, so a caller-supplied User-Agent is replaced rather
     * than sent alongside the SDK value.
     */
    private val authRequest = req.newBuilder()
        .removeHeader("User-Agent")
        .addHeader("User-Agent", AimSdk.Factory.getInstance().sdkInfo)
        .build()

    /**
     * Each client instance has its own jar, so cookies never carry over between separate fetches
     * made through different instances.
     */
    private val cookieJar = InMemoryCookieJar()

    /**
     * Stores cookies keyed by the exact HttpUrl they were saved for, with no expiry or domain
     * matching; a lookup finds only cookies saved under an equal URL.
     */
    private class InMemoryCookieJar : CookieJar {
        private val cookies = HashMap<HttpUrl, List<Cookie>>();

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            return cookies[url] ?: arrayListOf()
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each response replaces the whole list for that URL instead of merging it with
            // cookies saved earlier.
            this.cookies[url] = cookies
        }
    }

    /**
     * The mobile secret and device id are stored together, and only when the secret is non-empty;
     * the refresh blob is handled independently of them.
     */
    private fun saveCredentials(mSecret: String?, refreshBlob: String?, deviceId: String) {
        if (!mSecret.isNullOrEmpty()) {
            // Sent before the put, so it records whether a secret was already stored: 1 if a
            // non-blank one existed, 0 on a first save.
            AnalyticEvent.RemoteAuthEvents.tokenSavedMapper(if (SecurePreferences.get(ResponseField.MOBILE_SECRET, "").isNotBlank()) 1 else 0).send()
            Log.d(TAG, "Saving mobileSecret from L7 response")
            SecurePreferences.put(ResponseField.MOBILE_SECRET, mSecret)
            // Logs at most the first 7 characters: a 12-character id logs 7, and a 3-character id
            // logs all 3.
            Log.d(TAG, "Saving deviceId from L7 response: ${deviceId.substring(0, min(7, deviceId.length))}}")
            SecurePreferences.put(ResponseField.DEVICE_ID, deviceId)
        }
        if (!refreshBlob.isNullOrEmpty()) {
            // Check if endpoint is getSession
            if (req.url.toString().contains("/getSession")) {
                // For getSession requests the blob is held only in the SDK instance and is not
                // persisted, and any biometric blob is cleared.
                AimSdk.Factory.getInstance().biometricBlob = ""
                AimSdk.Factory.getInstance().sessionToken = refreshBlob
                Log.d(TAG, "Keeping returned L7 dummy refresh token in memory")
            } else {
                // Other endpoints persist the blob and clear both in-memory values, so no session
                // token from an earlier getSession stays beside it.
                SecurePreferences.put(ResponseField.REFRESH_BLOB, refreshBlob)
                Log.d(TAG, "Storing returned L7 refresh token")

                AimSdk.Factory.getInstance().sessionToken = ""
                AimSdk.Factory.getInstance().biometricBlob = ""
            }
        }
    }

    /**
     * Returns at once; the result arrives later through onCompleteListener, once per call.
     */
    fun fetchToken() {
        // If the SDK is using a custom okHttpClient that has a custom cookieJar it's necessary
        // to overwrite the AIM SDK one to be able to get the cookie and credentials.
        val baseOkHttpClient = AimSdk.Factory.getInstance().okHttpClient ?: HttpClientProvider.getClient()
        // newBuilder keeps the base client's settings and connection pool and changes only the
        // cookie jar, so the base client itself is left unchanged.
        val okHttpClient = baseOkHttpClient.newBuilder().cookieJar(cookieJar).build()

        Log.d(TAG,"Fetching token from ${authRequest.url}")
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(authRequest), object : Callback {
            // Runs on OkHttp's callback thread and reports the error there directly, without
            // posting to the main looper as the response paths do.
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "Identity Provider call failure: ${e.message}. Please make sure if certificates are valid")
                onCompleteListener.onError(SignInException.IdentityProviderErrors.identityProviderBrokerCallError())
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Log.d(TAG, "Success response from IPB when fetch session cookie")
                    // Reads what the response's Set-Cookie headers saved in the private jar under
                    // authRequest.url, and takes the first cookie the validator accepts as a
                    // session cookie.
                    val sessionCookie = okHttpClient.cookieJar.loadForRequest(authRequest.url).find{
                        CookieValidator.getInstance().isSessionCookie(it.name)
                    }

                    if(sessionCookie != null && CookieValidator.getInstance().isSessionCookie(sessionCookie.name)){
                        val responseBody = response.body
                        // string() reads the whole body and closes it; a missing body gives null
                        // here.
                        val candidate = responseBody?.string()
                        val brokerResponse = gson.fromJson(candidate, BrokerResponse::class.java)
                        Log.d(TAG, "Server response: mobileSecret = ${ if (brokerResponse.mobileSecret == null) "nullstr" else "<hidden>" }, refreshBlob = ${ if (brokerResponse.refreshBlob == null) "nullstr" else "<hidden>" }" )
                        // The adpGuid header of the request that was sent is used as the device
                        // id.
                        saveCredentials(brokerResponse.mobileSecret, brokerResponse.refreshBlob, authRequest.header("adpGuid").toString())

                        Log.d(TAG, "Returning session cookie to the client")
                        // Credentials are saved on the network thread first, and only then is the
                        // cookie delivered on the main thread, so callers can touch UI in
                        // onResult.
                        Handler(Looper.getMainLooper()).post {
                            onCompleteListener.onResult(SessionCookieHolder(sessionCookie))
                        }
                    } else {
                        Log.d(TAG, "Failure when try to extract session cookie from response. There where no valid cookies")
                        // This branch never reads the body, so the response is closed explicitly.
                        response.close()
                        Handler(Looper.getMainLooper()).post { onCompleteListener.onError(SignInException.AuthFlowErrors.noCookieFound()) }
                    }
                } else {
                    // A missing body becomes empty text, which parseError maps to the empty-body
                    // error carrying the HTTP code.
                    val body = response.body?.string() ?: ""
                    val authError = parseError(body, response.code)
                    Log.d(TAG, "IdentityProviderBrokerClient error response:\n$body")
                    Handler(Looper.getMainLooper()).post { onCompleteListener.onError(authError) }
                }
            }
        })
    }

    /**
     * For example, a body with groupErrorCode "20" and errorCode "4001" yields ipbErrorFactory(20,
     * 4001, ...). A code that is absent or not a decimal integer throws NumberFormatException, and
     * malformed JSON makes Gson throw; any such exception gives unsupportedResponse.
     */
    private fun parseError(rawResponseBody: String, statusCode: Int): SignInException {
        if (rawResponseBody.isNotBlank()) {
            return try {
                val error = gson.fromJson(rawResponseBody, BrokerErrorResponse::class.java)
                val groupErrorCode = Integer.parseInt(error.groupErrorCode)
                val errorCode = Integer.parseInt(error.errorCode)

                SignInException.IdentityProviderErrors.ipbErrorFactory(
                    groupErrorCode,
                    errorCode,
                    error.errorDescription,
                    error.transactionId
                )
            } catch (e: Exception) {
                SignInException.AuthFlowErrors.unsupportedResponse()
            }
        } else {
            // Blank means empty or whitespace only; status 502 with no body gives code 24007, and
            // its description names 502.
            return SignInException.AuthFlowErrors.emptyBodyFactory(statusCode);
        }
    }

    private companion object {
        private const val TAG = "AIM-SDK"
    }
}
