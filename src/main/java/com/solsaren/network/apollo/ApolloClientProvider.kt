/*
 * Builds one Apollo GraphQL client per ApiPath and keeps it, each made lazily on its first
 * getClient call. Every client copies the injected OkHttp setup and adds the configured
 * interceptors plus one shared LocationInterceptor, so updateLocation reaches all of them. Only
 * the PoweredByPath client also signs its requests, through a network interceptor.
 */
package com.solsaren.network.apollo

import com.apollographql.apollo.ApolloClient
import com.solsaren.network.ApiPath
import dosh.core.GraphQLProperties
import dosh.core.Location
import dosh.core.PartnerType
import dosh.core.authentication.AuthSignerInterceptor
import okhttp3.OkHttpClient

class ApolloClientProvider(
    private val okHttpClient: OkHttpClient,
    private val authSignerInterceptor: AuthSignerInterceptor,
    private val graphQLProperties: GraphQLProperties,
    private val partnerType: PartnerType?
) {

    private val primaryClient: ApolloClient by lazy {
        buildClient(ApiPath.NoPath)
    }

    private val signedClient: ApolloClient by lazy {
        buildClient(ApiPath.PoweredByPath)
    }

    private val secondaryClient: ApolloClient by lazy {
        buildClient(ApiPath.BlankPath)
    }

    /**
     * One instance is shared by every client built here, and it starts with no location until
     * updateLocation is called.
     */
    private val locationInterceptor: LocationInterceptor = LocationInterceptor(null)

    private fun buildClient(path: ApiPath): ApolloClient {

        val okHttpClient = this.okHttpClient.newBuilder().also { builder ->
            graphQLProperties.interceptors.forEach { builder.addInterceptor(it) }
            if (path == ApiPath.PoweredByPath) {
                builder.addNetworkInterceptor(authSignerInterceptor)
            }

            // It is added after the configured interceptors, so it runs after them in the
            // application chain.
            builder.addInterceptor(locationInterceptor)
        }.build()

        return ApolloClient.builder()
            .serverUrl(getEndpointUrl(path))
            .okHttpClient(okHttpClient)
            .build()
    }

    fun getEndpointUrl(endpoint: ApiPath):String {
        // A non-null partnerType's path replaces the endpoint's path, so all three clients may
        // then point at the same URL.
        return graphQLProperties.baseURL + (partnerType?.getPath() ?: endpoint.path)
    }

    fun getClient(endpoint: ApiPath): ApolloClient {
        return when(endpoint) {
            ApiPath.NoPath -> primaryClient
            ApiPath.BlankPath -> secondaryClient
            ApiPath.PoweredByPath -> signedClient
        }
    }

    fun updateLocation(location: Location?) {
        locationInterceptor.setLocation(location)
    }

}
