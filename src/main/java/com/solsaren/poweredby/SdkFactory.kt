/*
 * Supplies the fixed settings and wiring used when setting up the SDK: production CAE and GraphQL
 * endpoint URLs, an empty interceptor list and an enabled flag that is always true. It also builds
 * a PaymentDataSource from network, analytics, precondition and deep-link objects the caller has
 * already created. The object holds no state, so its members can be called in any order.
 */
package com.solsaren.poweredby

import android.content.Context
import dosh.core.ApplicationId
import dosh.core.Environment
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import dosh.core.deeplink.DeepLinkManager
import com.solsaren.network.apollo.ApolloNetworkClient
import com.solsaren.network.preconditions.SessionPrecondition
import com.solsaren.network.preconditions.TokenPrecondition
import com.solsaren.network.threading.PaymentDataSource
import com.solsaren.network.threading.RxApolloUtility
import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.ImpressionTracker
import okhttp3.Interceptor
import rx.Scheduler

object SdkFactory {
    /**
     * The environment is fixed to Prod, so only applicationId and partnerType change the URL
     * returned.
     */
    fun getCaeUrl(applicationId: ApplicationId, partnerType: PartnerType): String =
        SDKUrlFactory.getCAEEndpointUrl(applicationId, Environment.Prod, partnerType)

    fun getGqlUrl(applicationId: ApplicationId, partnerType: PartnerType): String =
        SDKUrlFactory.getGQLEndpointUrl(applicationId, Environment.Prod, partnerType)

    /**
     * The context is never read, so callers always get an empty list.
     */
    fun getInterceptors(context: Context): List<Interceptor> = emptyList()

    /**
     * Every argument is passed to the PaymentDataSource constructor unchanged and in the same
     * order.
     */
    internal fun createNetworkComponent(
        rxApolloUtility: RxApolloUtility,
        apolloUtility: ApolloNetworkClient,
        mainScheduler: Scheduler,
        sessionPrecondition: SessionPrecondition,
        caeProvider: CAEAnalyticsTracker,
        caeImpressionsTracker: ImpressionTracker,
        tokenPrecondition: TokenPrecondition,
        deepLinkManager: DeepLinkManager
    ): PaymentDataSource = PaymentDataSource(
        rxApolloUtility,
        apolloUtility,
        mainScheduler,
        sessionPrecondition,
        caeProvider,
        caeImpressionsTracker,
        tokenPrecondition,
        deepLinkManager
    )

    fun isEnabled(): Boolean = true
}
