package com.solsaren.network.threading

import android.app.Application
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.solsaren.network.SessionHolder
import com.solsaren.poweredby.PoweredByDosh
import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.CaeEventTracker
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.Base64

/**
 * The offers SDK as a host app creates it (PoweredByDosh.create with the application), pointed at
 * the stand-in server; the tests take its gateway, session holder and CAE tracker from the SDK.
 */
internal class OffersGateway(application: Application, private val server: StandInServer) {
    val dosh: PoweredByDosh
    val session: SessionHolder
    val gateway: PaymentDataSource
    val cae: CAEAnalyticsTracker
    val events: CaeEventTracker

    init {
        // An earlier test's GalraTraApplication leaves its crash handler as the JVM's default (it ends
        // the process on any uncaught exception); these tests run the SDK without the host app.
        Thread.setDefaultUncaughtExceptionHandler(null)
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        dosh = PoweredByDosh.create("partner-app", application)
        session = dosh.dependencies.network
        gateway = dosh.dependencies.threadingManager
        events = dosh.dependencies.caeActions
        cae = events.caeProvider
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
        dosh.setSessionTokenCreator { give -> tokensGiven++; give(token) }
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
