package apollo2

import com.apollographql.apollo3.api.Operation as GraphQlOperation
import com.apollographql.apollo3.api.ApolloRequest as OperationRequest
import com.apollographql.apollo3.api.ApolloResponse as OperationResponse
import kotlinx.coroutines.flow.Flow

interface ApolloFlowExecutor {
    fun dispose()
    /**
     * The response data type D always matches the request's operation data type.
     */
    fun <D : GraphQlOperation.Data> execute(request: OperationRequest<D>): Flow<OperationResponse<D>>
}
