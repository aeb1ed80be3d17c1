package com.solsaren.network.threading

import android.app.Application
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.solsaren.network.SessionHolder
import com.solsaren.network.apollo.ApolloClientProvider
import com.solsaren.network.apollo.ApolloNetworkClient
import com.solsaren.network.preconditions.SessionPrecondition
import com.solsaren.network.preconditions.TokenPrecondition
import com.solsaren.poweredby.SdkFactory
import dosh.analytics.BaseUrlProperties
import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.CaeDeviceInfoFactory
import dosh.analytics.CaeEventTracker
import dosh.analytics.CaeSessionInfo
import dosh.analytics.ImpressionTracker
import dosh.auth.interceptor.SessionAuthInterceptor
import dosh.core.ApplicationId
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import dosh.core.GraphQLProperties
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import dosh.core.deeplink.DoshDeepLinkManager
import dosh.core.deeplink.PoweredByDeepLinkActionParserFactory
import dosh.core.deeplink.PoweredByDeepLinkConverterFactory
import dosh.core.model.ConfigurationResponse
import dosh.core.monitors.LifecycleMonitorStore
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import rx.android.schedulers.AndroidSchedulers
import stubs.server.StandInServer
import java.util.Base64

/**
 * The SDK's network side wired as PoweredBySdk wires it (SdkFactory's URLs and gateway, the
 * session holder, the token and session preconditions, the session auth interceptor, the Apollo
 * clients and the CAE tracker), pointed at the stand-in server, for the tests of the gateway.
 */
internal class OffersGateway(application: Application, server: StandInServer) {
    val session = SessionHolder()
    val configurations = mutableListOf<ConfigurationResponse>()
    val gateway: PaymentDataSource

    init {
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        val appId = ApplicationId.create("partner-app")!!
        val properties = GraphQLProperties(SdkFactory.getGqlUrl(appId, PartnerType.DOSH), SdkFactory.getInterceptors(application))
        val http = OkHttpClient.Builder().build()
        val monitors = LifecycleMonitorStore()
        val adId = GoogleAdIdRetriever(application)
        val cae = CAEAnalyticsTracker(
            monitors, application, http, BaseUrlProperties(SdkFactory.getCaeUrl(appId, PartnerType.DOSH)),
            CaeSessionInfo(application, monitors), CaeDeviceInfoFactory(application, adId, DeviceIdRetriever(application))
        )
        val events = CaeEventTracker(cae)
        val interceptor = SessionAuthInterceptor("ff2196f3", adId, setOf("BUTTON_SDK", "ACTIVATE_V1"), events)
        session.setAppId(appId.id)
        val client = ApolloNetworkClient(ApolloClientProvider(http, interceptor, properties, PartnerType.DOSH), events, EventBus())
        val deepLinks = DoshDeepLinkManager(PoweredByDeepLinkConverterFactory(), PoweredByDeepLinkActionParserFactory(true))
        val sessionPrecondition = SessionPrecondition(
            sessionProvider = session,
            interceptor = interceptor,
            configurationResponseSuccess = { configurations.add(it); Unit },
            configurationResponseError = { Unit }
        )
        gateway = SdkFactory.createNetworkComponent(
            RxApolloUtility(client, deepLinks), client, AndroidSchedulers.mainThread(), sessionPrecondition, cae,
            ImpressionTracker(cae), TokenPrecondition(session, interceptor, events), deepLinks
        )
    }

    companion object {
        /** A session JWT as a partner's server would give it, expiring [secondsFromNow] from now. */
        fun jwt(secondsFromNow: Long): String {
            val payload = "{\"sub\":\"partner-user\",\"exp\":${System.currentTimeMillis() / 1000 + secondsFromNow}}"
            return "eyJhbGciOiJIUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
        }

        fun json(text: String): JsonElement = JsonParser.parseString(text)

        /** Runs the main looper until [done] holds (the gateway hands results over on the main thread). */
        fun awaitMain(timeoutMs: Long = 40_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
