package dosh.core

import okhttp3.Interceptor
import java.net.URL

/**
 * The GraphQL clients' settings: the base URL and the interceptors every client gets.
 */
class GraphQLProperties(
    val baseURL: String,
    val interceptors: List<Interceptor>
) : DependencyProperties {

    val host: String
        get() = URL(baseURL).host
}
