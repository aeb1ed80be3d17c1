/*
 * Contract for running one Apollo request as a flow of typed responses, with a dispose hook.
 */
package apollo2

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow

interface ApolloFlowExecutor {
    fun dispose()
    fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>>
}
