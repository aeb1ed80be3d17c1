package com.welnolor.nexo.aimandroidsdk.client

import android.util.Log
import analytics.BiometricLauncher
import analytics.DeviceIdProvider
import analytics.SignInCallback
import aim.sdk.AimSdk
import broker.auth.BrokerAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The scope is backed by MainScope, so launch starts on dispatcherMain and only the fetch moves to
 * dispatcherIO.
 */
internal class AsyncIdentityProviderBrokerCall(
    private val request: Request,
    private val onCompleteListener: SignInCallback,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
) : CoroutineScope {
    private val mainScope: CoroutineScope = MainScope()

    private suspend fun callIdentityProviderBroker(request: Request) {
        withContext(dispatcherIO) {
            val fetcher = IdentityProviderBrokerClient(request, onCompleteListener)
            fetcher.fetchToken()
        }

        // Runs only after fetchToken returns normally. An exception from it skips the close
        // signal.
        withContext(dispatcherMain) {
            // signal the client to close once fetching is done
            BiometricLauncher.stateListener(
                AimSdk.getInstance().clientActivityContext,
            ).accept(BrokerAction.CLOSE)
        }
    }

    /**
     * Launch the coroutine that calls the broker with the transaction id added to the request url.
     *
     */
    fun executeLaunch() = launch {
        // addQueryParameter appends, so an existing transaction_id in the url stays and a second
        // one is added.
        val uri: HttpUrl = request.url.toString().toHttpUrl()
            .newBuilder()
            .addQueryParameter(
                "transaction_id",
                // use the session's transaction id, else a generated one
                (
                    AimSdk.getInstance().sessionId
                        ?: DeviceIdProvider.newTransactionId()
                    ),
            )
            .build()
        // new request with the transaction id
        val olpRequest = request.newBuilder()
            .url(uri)
            .build()
        // add debug rest info
        Log.i("AIM-SDK:  ", "x-forwarded-for ${request.header("x-forwarded-for")}")
        // call the identity provider broker
        callIdentityProviderBroker(olpRequest)
    }

    /**
     * Every launch from this class uses mainScope's job and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
