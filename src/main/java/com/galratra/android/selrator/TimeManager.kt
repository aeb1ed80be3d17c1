/*
 * Submits a time-off review decision as a GraphQL mutation and reports the outcome through a
 * callback. sendTimeOffRequest first builds a single nested event on the caller's thread. That
 * event holds the associate and request ids, the current timestamp, the "submit" name and the
 * review action. It then launches a coroutine on the IO dispatcher that creates a fresh Apollo
 * client per call, using getGraphqlUrl for the endpoint and token headers for the "mobile_clock"
 * scope. The response is re-parsed through Gson into TimeOffReviewResponse. A "succeeded" request
 * status posts a local notification and reports true, other handled outcomes report false, and the
 * callback runs on an IO worker thread rather than the main thread.
 */
package com.galratra.android.selrator

import android.content.Context
import com.galratra.android.PostTimeOffReviewMutation
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.model.time.TimeOffReviewResponse
import com.galratra.android.push.ADPNotificationCoordinator
import com.galratra.android.push.PushNotification
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util2.AppLog
import app.session.SessionManager
import app.event.model.Event
import app.event.model.EventCodeValue
import app.event.model.EventContext
import app.event.model.EventData
import app.event.model.EventReviewRequest
import app.event.model.EventTextValue
import app.event.model.EventTransform
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeManager(
    private val context: Context,
    private val networkConnectivityManager: NetworkConnectivityManager,
    private val adpNetworkManager: ADPNetworkManager,
    private val notificationCoordinator: ADPNotificationCoordinator,
    private val tokenAuth: TokenAuth,
    private val sessionManager: SessionManager,
    private val gson: Gson
) {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later
     * sendTimeOffRequest launches still run; nothing here cancels the scope, so launched work is
     * not tied to any lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Session state picks the endpoint: with an active session the path is appended directly to
     * the API server URL, otherwise the background-token URI is inserted between the server URL
     * and the path. Only the parameter is read here, not the tokenAuth property.
     */
    fun getGraphqlUrl(tokenAuth: TokenAuth?): String {
        return if (sessionManager.isSessionActive()) {
            sessionManager.getApiServerUrl() + "/myexampleapi/scoped/graphql"
        } else {
            sessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + "/myexampleapi/scoped/graphql"
        }
    }

    fun sendTimeOffRequest(
        associateOid: String,
        timeOffRequestId: String,
        actionStatusCode: String,
        responseStatus: (accepted: Boolean) -> Unit
    ) {
        // The zone offset is numeric without a colon (for example +0100), and the time is taken
        // when this method is called, not when the coroutine later runs.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val effectiveDateTime = simpleDateFormat.format(Calendar.getInstance().time)

        val actionCode = EventCodeValue(Optional.Present(actionStatusCode))
        // The review carries the caller's action status code plus a fixed comment text.
        val reviewRequest = EventReviewRequest(
            Optional.Present(actionCode),
            Optional.Present(EventTextValue(Optional.Present("comment")))
        )
        val eventName = EventCodeValue(Optional.Present("submit"))
        val eventTransform = EventTransform(
            Optional.Present(effectiveDateTime),
            Optional.Present(eventName),
            Optional.Present(reviewRequest)
        )
        val eventContext = EventContext(
            Optional.Present(associateOid),
            Optional.Present(timeOffRequestId)
        )
        val eventData = EventData(
            Optional.Present(eventContext),
            Optional.Present(eventTransform)
        )
        // Category "time" plus name "timeOffRequest.review" identify the kind of event the
        // mutation submits; the list sent holds just this one event.
        val eventCategoryCode = EventCodeValue(Optional.Present("time"))
        val eventNameCode = EventCodeValue(Optional.Present("timeOffRequest.review"))
        val event = Event(
            Optional.Present(eventData),
            Optional.Present(eventCategoryCode),
            Optional.Present(eventNameCode)
        )

        val events = ArrayList<Event>()
        events.add(event)

        scope.launch {
            try {
                val apolloClientBuilder = ApolloClient.Builder()
                    .serverUrl(getGraphqlUrl(tokenAuth))
                    .okHttpClient(adpNetworkManager.okHttpClient)
                // Scope token headers are added first, then a fixed employee role header; exposing
                // the error body is what lets the HTTP error branch below read it.
                val tokenHeaders = tokenAuth.getHeadersForScope("mobile_clock")
                for ((key, value) in tokenHeaders) {
                    apolloClientBuilder.addHttpHeader(key, value)
                }
                apolloClientBuilder.addHttpHeader("rolecode", "employee")
                apolloClientBuilder.httpExposeErrorBody(true)
                val apolloClient = apolloClientBuilder.build()
                val mutation = apolloClient.mutation(PostTimeOffReviewMutation(events))

                // The inner catches turn HTTP and network failures into a null response, so the
                // shared error path below reports false. The HTTP branch first passes the error
                // body to the token provider for the same scope, then closes it.
                val apolloResponse = try {
                    mutation.execute()
                } catch (httpException: ApolloHttpException) {
                    httpException.statusCode
                    val body = httpException.body?.readUtf8()
                    tokenAuth.handleTokenErrorBody(body, "mobile_clock")
                    httpException.body?.close()
                    AppLog.logger.errorWithThrowable(
                        TAG,
                        "Exception calling apollo mutation",
                        httpException
                    )
                    null
                } catch (apolloNetworkException: ApolloNetworkException) {
                    AppLog.logger.errorWithThrowable(
                        TAG,
                        "Network Exception calling apollo mutation",
                        apolloNetworkException
                    )
                    null
                }

                // error stays true unless a response arrived without GraphQL errors. That branch
                // reports its own result, so the final check reports false only for null or
                // errored responses and the callback is not invoked twice.
                var error = true
                if (apolloResponse != null) {
                    if (!apolloResponse.hasErrors()) {
                        error = false

                        val data = apolloResponse.data

                        // Round-trips the generated data through JSON to map it onto the app's
                        // model; null data or a null TimeOffReview serializes to "null" and yields
                        // null, which then lands in the false branch.
                        val timeOffReviewResponse = try {
                            gson.fromJson(
                                gson.toJson(data?.TimeOffReview),
                                TimeOffReviewResponse::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            AppLog.logger.errorWithThrowable(
                                TAG,
                                "Error parsing time off review response",
                                e
                            )
                            null
                        }

                        AppLog.logger.debug(
                            TAG,
                            "TimeOffReviewResponse parsed, protocolStatusCode = ${timeOffReviewResponse?.confirmMessage?.protocolStatusCode?.codeValue}"
                        )

                        val timeOffResponseStatus =
                            timeOffReviewResponse?.confirmMessage?.requestStatusCode?.codeValue
                        // Only the exact status "succeeded" counts as accepted, and the
                        // notification is posted before the callback runs.
                        if (timeOffResponseStatus == "succeeded") {
                            showReviewProcessedNotification()
                            responseStatus(true)
                        } else {
                            // Failure messages are only logged at debug level; the caller receives
                            // nothing but false.
                            timeOffReviewResponse?.confirmMessage?.resourceMessages?.forEach {
                                it?.processMessages?.forEach {
                                    AppLog.logger.debug(
                                        TAG,
                                        "ErrorMessage: + ${it?.userMessage?.messageTxt}"
                                    )
                                }
                            }
                            responseStatus(false)
                        }
                    }
                }

                if (error) {
                    AppLog.logger.debug(
                        TAG,
                        "Error received from PostTimeOffReview call"
                    )
                    responseStatus(false)
                }
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable(TAG, "IOException", e)
                responseStatus(false)
            } catch (e: IllegalStateException) {
                AppLog.logger.errorWithThrowable(TAG, "Exception", e)
                responseStatus(false)
            }
        }
    }

    /**
     * Builds a fixed-text push notification and hands it to the coordinator; this is invoked from
     * the IO coroutine on success.
     */
    fun showReviewProcessedNotification() {
        val pm = PushNotification()
        pm.setMessage("The time off review request was processed successfully")
        pm.setTitle("Acme Time Off Review")
        notificationCoordinator.processNotification2(pm)
    }

    companion object {
        private const val TAG = "TimeManager"
    }

}
