package apollo2

import graphql.GraphQlOperation
import graphql.OperationRequest
import graphql.OperationResponse
import kotlinx.coroutines.flow.Flow

interface ApolloFlowExecutor {
    fun dispose()
    /**
     * The response data type D always matches the request's operation data type.
     */
    fun <D : GraphQlOperation.Data> execute(request: OperationRequest<D>): Flow<OperationResponse<D>>
}
