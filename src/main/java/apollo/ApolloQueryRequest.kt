/*
 * Wraps one GraphQL operation and the client that runs it, and builds a new Apollo request from
 * the stored options each time a result is asked for. toFlow copies the execution context and the
 * five nullable options into ApolloRequest.Builder and passes the request to executeAsFlow.
 * execute goes through toFlow and waits for one response.
 */
package apollo

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.single

class ApolloQueryRequest<D : Operation.Data>(
    private val apolloClient: ApolloClient,
    private val operation: Operation<D>,
) {
    var executionContext: ExecutionContext = ExecutionContext.Empty
        private set
    var httpMethod: HttpMethod? = null
        private set
    var httpHeaders: List<HttpHeader>? = null
        private set
    var cacheEnabled: Boolean? = null
        private set
    var sendDocument: Boolean? = null
        private set
    var canBeBatched: Boolean? = null
        private set

    /**
     * Each call builds a fresh request, so it uses the option values held at the time of the call;
     * options still null are passed to the builder as null.
     */
    fun toFlow(): Flow<ApolloResponse<D>> {
        val request = ApolloRequest.Builder(operation)
            .executionContext(executionContext)
            .httpMethod(httpMethod)
            .httpHeaders(httpHeaders)
            .enableAutoPersistedQueries(cacheEnabled)
            .sendDocument(sendDocument)
            .canBeBatched(canBeBatched)
            .build()
        return apolloClient.executeAsFlow(request)
    }

    suspend fun execute(): ApolloResponse<D> {
        // single() suspends until the flow completes and throws if it emitted no response or more
        // than one, so execute suits operations that answer exactly once.
        return toFlow()
            .single()
    }
}
