/*
 * Runs GraphQL queries and mutations as lazy RxJava Singles and turns each outcome into a success
 * value or a typed error. mutate, query and wrappedQuery each pick an ApolloClient for the given
 * ApiPath and wrap it in an OnSubscribe whose call enqueues the request; the matching Callback
 * sends transport failures to handleError and responses to handleBusinessResponse or
 * handleWrappedResponse. handleError reports to analytics and the error manager, and always ends
 * the subscriber with exactly one onError. Plain queries and mutations fail on any GraphQL error,
 * while wrappedQuery succeeds with the data plus errors grouped by path.
 */
package com.solsaren.network.apollo

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.solsaren.exceptions.BackendBusinessException
import com.solsaren.exceptions.BackendException
import com.solsaren.network.ApiPath
import com.solsaren.network.PartialResult
import d7.ServiceError
import dosh.analytics.CaeEventTracker
import dosh.cae.spec.generated.GlobalSpec
import dosh.core.Location
import dosh.core.error.DoshErrorManager
import dosh.core.error.DoshException
import dosh.core.exceptions.NotAuthorizedException
import dosh.core.log.DoshLogger
import dosh.core.model.events.AppEvents
import dosh.core.utils.noOp
import java.io.IOException
import javax.net.ssl.SSLException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

open class ApolloNetworkClient(
    private val apolloEndpoint: ApolloClientProvider,
    private val caeAnalyticsService: CaeEventTracker,
    private val eventBus: EventBus,
    private val gqlLocationInterceptor: LocationInterceptor = LocationInterceptor(null)
) {

    /**
     * Updates both the interceptor and the client provider so each holds the same location;
     * passing null clears it in both.
     */
    fun updateLocation(location: Location?) {
        gqlLocationInterceptor.setLocation(location)
        apolloEndpoint.updateLocation(location)
    }

    /**
     * The log line runs when mutate is called, but the request is only enqueued when the returned
     * Single is subscribed, and each new subscription enqueues a fresh request; the client is
     * chosen now from endpoint, not at subscription time.
     */
    fun <D : Operation.Data, T, V : Operation.Variables> mutate(
        endpoint: ApiPath,
        mutation: Mutation<D, T, V>
    ): Single<T> {

        DoshLogger.log(
            eventPriorityLevel = 1000,
            tag = "Networking",
            message = "Trying mutation to ${mutation.name().name()}"
        )

        return Single.create(
            MutationOnSubscribe(
                apolloEndpoint.getClient(endpoint),
                mutation,
                endpoint
            )
        )
    }

    /**
     * Inner so its callback can reach the outer handleError, handleBusinessResponse and
     * apolloEndpoint; it keeps endpoint so failures can be reported against the right URL.
     */
    private inner class MutationOnSubscribe<D : Operation.Data, T, V : Operation.Variables>(
        private val client: ApolloClient,
        private val mutation: Mutation<D, T, V>,
        private val endpoint: ApiPath
    ) : Single.OnSubscribe<T> {
        override fun call(subscriber: SingleSubscriber<in T>) {
            client.mutate(mutation).enqueue(MutationCallback(subscriber))
        }

        private inner class MutationCallback(
            private val subscriber: SingleSubscriber<in T>
        ) : ApolloCall.Callback<T>() {

            /**
             * handleError has already finished the subscriber with an error on every path, so the
             * lines after it only add logging.
             */
            override fun onFailure(e: ApolloException) {
                handleError(
                    singleSubscriber = subscriber,
                    e = e,
                    endpoint = endpoint,
                    operationName = mutation.name().name(),
                    queryDocument = mutation.queryDocument()
                )

                // The extra log is written only for ApiPath.BlankPath; other endpoints rely on
                // what handleError reported.
                if (endpoint == ApiPath.BlankPath) {
                    DoshLogger.e("Error - Networking - Unable to reach server.")
                }
            }

            override fun onResponse(response: Response<T>) {
                DoshLogger.log(
                    eventPriorityLevel = 1000,
                    tag = "Networking",
                    message = "Successfully returned mutation from ${mutation.name().name()}"
                )

                if (endpoint == ApiPath.BlankPath) {
                    DoshLogger.e("Networking - Successful response from Kestrel server")
                }

                // GraphQL errors inside a successful HTTP response still fail the Single here,
                // because handleBusinessResponse turns them into BackendBusinessException.
                handleBusinessResponse(subscriber, response)
            }
        }
    }

    /**
     * Open so it can be overridden; like mutate, it logs on call and sends one request per
     * subscription.
     */
    open fun <D : Operation.Data, T, V : Operation.Variables> query(
        endpoint: ApiPath,
        query: Query<D, T, V>
    ): Single<T> {

        DoshLogger.log(
            eventPriorityLevel = 1000,
            tag = "Networking",
            message = "Trying query to ${query.name().name()}"
        )

        return Single.create(
            QueryOnSubscribe(
                apolloEndpoint.getClient(endpoint),
                query,
                endpoint
            )
        )
    }

    private inner class QueryOnSubscribe<D : Operation.Data, T, V : Operation.Variables>(
        private val client: ApolloClient,
        private val query: Query<D, T, V>,
        private val endpoint: ApiPath
    ) : Single.OnSubscribe<T> {
        override fun call(subscriber: SingleSubscriber<in T>) {
            client.query(query).enqueue(QueryCallback(subscriber))
        }

        private inner class QueryCallback(
            private val subscriber: SingleSubscriber<in T>
        ) : ApolloCall.Callback<T>() {


            override fun onFailure(e1: ApolloException) {
                handleError(
                    singleSubscriber = subscriber,
                    e = e1,
                    endpoint = endpoint,
                    operationName = query.name().name(),
                    queryDocument = query.queryDocument()
                )

                if (endpoint == ApiPath.BlankPath) {
                    DoshLogger.e("Error - Networking - Unable to reach server.")
                }
            }

            override fun onResponse(response: Response<T>) {
                DoshLogger.log(
                    eventPriorityLevel = 1000,
                    tag = "Networking",
                    message = "Successfully returned query from ${query.name().name()}"
                )

                handleBusinessResponse(subscriber, response)
            }
        }
    }

    /**
     * Unlike QueryOnSubscribe, emits PartialResult, so GraphQL errors do not fail the Single; only
     * transport and HTTP failures reach onError.
     */
    private inner class WrappedQueryOnSubscribe<D : Operation.Data, T : Any, V : Operation.Variables>(
        private val client: ApolloClient,
        private val query: Query<D, T, V>,
        private val endpoint: ApiPath
    ) : Single.OnSubscribe<PartialResult<T>> {
        override fun call(subscriber: SingleSubscriber<in PartialResult<T>>) {
            client.query(query).enqueue(WrappedQueryCallback(subscriber))
        }

        private inner class WrappedQueryCallback(
            private val subscriber: SingleSubscriber<in PartialResult<T>>
        ) : ApolloCall.Callback<T>() {


            override fun onFailure(e: ApolloException) {
                handleError(
                    singleSubscriber = subscriber,
                    e = e,
                    endpoint = endpoint,
                    operationName = query.name().name(),
                    queryDocument = query.queryDocument()
                )

                if (endpoint == ApiPath.BlankPath) {
                    DoshLogger.e("Error - Networking - Unable to reach server.")
                }
            }

            override fun onResponse(response: Response<T>) {
                handleWrappedResponse(subscriber, response)
            }
        }
    }

    /**
     * Writes no "Trying query" log, unlike query and mutate.
     */
    fun <D : Operation.Data, T : Any, V : Operation.Variables> wrappedQuery(
        endpoint: ApiPath,
        query: Query<D, T, V>
    ): Single<PartialResult<T>> {
        return Single.create(
            WrappedQueryOnSubscribe(
                apolloEndpoint.getClient(endpoint),
                query,
                endpoint
            )
        )
    }

    /**
     * Returns true only when the 403 body is JSON whose "message" (or, if that key is absent,
     * "Message") contains either clock phrase, compared case-insensitively; e.g.
     * {"message":"Signature expired"} gives true. A null body, a body without either key, which
     * makes get throw JSONException, or a read failure all give false.
     */
    private fun isSignatureError(e: ApolloHttpException): Boolean {
        try {
            val body = e.rawResponse()?.body?.string() ?: return false
            val response = JSONObject(body)
            val messageStr = (if (response.has("message")) response.get("message") else response.get("Message")).toString()
            return messageStr.contains("Signature not yet current", ignoreCase = true) ||
                    messageStr.contains("Signature expired", ignoreCase = true)
        } catch (jsonMalformated: JSONException) {
            DoshLogger.e("Error - Networking - Could not parse JSON body")
        } catch (ioException: IOException) {
        }
        return false
    }

    /**
     * The responded flag ensures the subscriber gets exactly one onError: the 403 branch reports
     * itself and sets it, and every other case falls through to the generic onError at the end.
     */
    private fun <T> handleError(
        singleSubscriber: SingleSubscriber<in T>,
        e: ApolloException,
        endpoint: ApiPath,
        operationName: String,
        queryDocument: String
    ) {
        var responded = false

        // Every HTTP failure has its status code tracked before the switch, so e.g. a 500 is
        // tracked and then passed through unchanged.
        if (e is ApolloHttpException) {
            caeAnalyticsService.trackGraphqlErrorCode(
                endpoint = apolloEndpoint.getEndpointUrl(endpoint),
                statusCode = e.code().toString(),
                request = queryDocument
            )

            when (e.code()) {
                403 -> {
                    if (isSignatureError(e)) {
                        caeAnalyticsService.trackSessionInvalidated(
                            operationName = operationName,
                            sessionInvalidationCause = GlobalSpec.SessionInvalidationCause.DEVICE_CLOCK
                        )
                        // A clock-skew 403 posts an app-wide event and passes the original
                        // exception on, not NotAuthorizedException, so callers can tell it apart
                        // from a rejected token.
                        eventBus.post(AppEvents.DeviceClockOffsetError)
                        singleSubscriber.onError(e)
                    } else {
                        // Any other 403 is wrapped as NotAuthorizedException and counted as both a
                        // rejected token and a session invalidated by the 403.
                        singleSubscriber.onError(NotAuthorizedException(e))
                        caeAnalyticsService.trackSdkAuthTokenRejected()
                        caeAnalyticsService.trackSessionInvalidated(
                            operationName = operationName,
                            sessionInvalidationCause = GlobalSpec.SessionInvalidationCause.ERROR403
                        )
                    }
                    responded = true

                    // Runs for both 403 branches, after the subscriber has already been notified.
                    DoshErrorManager.onError(DoshException.NetworkError403)
                }
                // A 401 is logged and tracked as an expired token but not wrapped; the subscriber
                // gets the raw exception through the final onError.
                401 -> {
                    DoshLogger.e("Error - Networking - Error in response from server. Status code ${e.code()}")
                    DoshErrorManager.onError(DoshException.NetworkError401)
                    caeAnalyticsService.trackSdkAuthTokenExpired()
                }
                // don't trigger flow for unhandled codes
                else -> {
                    noOp()
                }
            }
        } else {
            caeAnalyticsService.apply {
                // Non-HTTP failures are split by the exception's cause: an SSLException cause is
                // tracked as an SSL failure, anything else as a network failure; both use a
                // fallback text when the message is null.
                if (e.cause is SSLException) {
                    trackGraphqlSslFailure(
                        url = apolloEndpoint.getEndpointUrl(endpoint),
                        request = queryDocument,
                        error = e.message ?: "Unexpected SSL Error Ocurred"
                    )
                } else {
                    trackGraphqlNetworkFailure(
                        url = apolloEndpoint.getEndpointUrl(endpoint),
                        request = queryDocument,
                        error = e.message ?: "Unexpected Network Error Occurred"
                    )
                }
            }
            DoshErrorManager.onError(DoshException.NetworkError(e))
        }

        // Reached for 401, every other HTTP code and all non-HTTP failures.
        if (!responded) {
            /*
             Neither occurred. Pass through generic exception.
             */
            singleSubscriber.onError(e)
        }
    }

    /**
     * When response.hasErrors() is true the result of response.data() is dropped and the Single fails with
     * one BackendBusinessException holding every entry of response.errors().
     */
    private fun <T> handleBusinessResponse(
        singleSubscriber: SingleSubscriber<in T>,
        response: Response<T>
    ) {
        if (response.hasErrors()) {
            // Missing attributes fall back to a generic display message and an empty code;
            // displayTitle stays null when absent or not a String.
            val errors = response.errors().map { error ->
                val map = error.customAttributes()
                @Suppress("UNCHECKED_CAST")
                ServiceError(
                    displayTitle = map[displayTitleKey] as? String,
                    displayMessage = map[displayMessageKey] as? String ?: "Something went wrong",
                    code = map[codeKey] as? String ?: "",
                )
            }

            singleSubscriber.onError(BackendBusinessException(errors))

        } else {
            // Only reached when the response carries no GraphQL errors.
            singleSubscriber.onSuccess(response.data())
        }
    }

    /**
     * Never calls onError: data and errors are delivered together, with errors keyed by the first
     * segment of each error's path.
     */
    private fun <T : Any> handleWrappedResponse(
        singleSubscriber: SingleSubscriber<in PartialResult<T>>,
        response: Response<T>
    ) {
        // per first path segment, keep the error with the shortest path
        val errorsByPath = mutableMapOf<String, ErrorEntry>()
        if (response.hasErrors()) {
            response.errors().forEach { error ->
                val map = error.customAttributes()
                @Suppress("UNCHECKED_CAST")
                val path = map[pathKey] as? List<String>
                // An error with no path, or an empty path, is stored under the empty key; a
                // missing path counts as length 1 and an empty one as 0.
                val key = path?.firstOrNull() ?: ""
                val keySlices = path?.count() ?: 1
                val existingEntry = errorsByPath[key]
                // Strict less-than keeps the first error seen when lengths tie. Example: paths
                // ["user","name"] then ["user"] share key "user"; 1 < 2 so the second replaces the
                // first, and a later ["user","id"] is ignored.
                if (existingEntry == null || keySlices < existingEntry.pathLength) {
                    errorsByPath[key] = ErrorEntry(
                        displayTitle = map[displayTitleKey] as? String,
                        displayMessage = map[displayMessageKey] as? String
                            ?: "Something went wrong",
                        code = map[codeKey] as? String ?: "",
                        pathLength = keySlices
                    )
                }
            }
        }

        // data may be non-null even when errors exist; with no errors the map is empty.
        singleSubscriber.onSuccess(
            PartialResult(
                data = response.data(),
                errors = errorsByPath.mapValues { entry ->
                    BackendException(
                        error = ServiceError(
                            displayTitle = entry.value.displayTitle,
                            displayMessage = entry.value.displayMessage,
                            code = entry.value.code,
                        )
                    )
                }
            )
        )
    }

    /**
     * pathLength is used only to pick which error wins for a key and is dropped when building
     * BackendException.
     */
    private data class ErrorEntry(
        val displayTitle: String?,
        val displayMessage: String,
        val code: String,
        val pathLength: Int
    )

    /**
     * Attribute names read from each GraphQL error's custom attributes.
     */
    companion object {
        private val displayMessageKey = "displayMessage"
        private val displayTitleKey = "displayTitle"
        private val codeKey = "code"
        private val pathKey = "path"
    }
}
