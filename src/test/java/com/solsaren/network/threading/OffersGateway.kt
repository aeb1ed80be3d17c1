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
internal class OffersGateway(application: Application, private val server: StandInServer) {
    val session = SessionHolder()
    val configurations = mutableListOf<ConfigurationResponse>()
    val gateway: PaymentDataSource
    val cae: CAEAnalyticsTracker
    val events: CaeEventTracker

    init {
        // An earlier test's GalraTraApplication leaves its crash handler as the JVM's default (it ends
        // the process on any uncaught exception); these tests run the SDK without the host app.
        Thread.setDefaultUncaughtExceptionHandler(null)
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        val appId = ApplicationId.create("partner-app")!!
        val properties = GraphQLProperties(SdkFactory.getGqlUrl(appId, PartnerType.DOSH), SdkFactory.getInterceptors(application))
        val http = OkHttpClient.Builder().build()
        val monitors = LifecycleMonitorStore()
        val adId = GoogleAdIdRetriever(application)
        val sdkInfo = CaeSessionInfo(application, monitors).apply {
            this.appId = appId.id
            sdkVersion = "2.8.3"
        }
        cae = CAEAnalyticsTracker(
            monitors, application, http, BaseUrlProperties(SdkFactory.getCaeUrl(appId, PartnerType.DOSH)),
            sdkInfo, CaeDeviceInfoFactory(application, adId, DeviceIdRetriever(application))
        )
        events = CaeEventTracker(cae)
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

    /**
     * The partner's user signs in: the host's token creator gives [token], the server accepts it
     * and answers the user configuration (user "u-7", marketplace user "m-7") to callers holding it.
     */
    fun signIn(token: String = jwt(3600)): OffersGateway {
        server.data["partner.token"] = json("\"$token\"")
        server.onGraphQl("GetUserConfiguration") { _, call ->
            authorise(server, call)
            json("""{"userConfiguration":{"__typename":"UserConfiguration","user":{"__typename":"User","userId":"u-7",
                "marketplaceUserId":"m-7","marketplaceEnvironment":"LIVE","externalUserId":null,"marketplace":null},
                "experiments":[],"features":[]},"vendorKeys":null,"consumerAppEventsConfig":null}""")
        }
        gateway.sessionTokenFetcher.updateTokenCreator { give -> tokensGiven++; give(token) }
        return this
    }

    var tokensGiven = 0

    companion object {
        /** Refuses a call that does not carry the token the partner issued. */
        fun authorise(server: StandInServer, call: StandInServer.Call) =
            check(call.header("authorization") == server.data["partner.token"]?.asString) { "Not authorised" }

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
