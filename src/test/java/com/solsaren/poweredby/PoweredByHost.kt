package com.solsaren.poweredby

import android.app.Application
import com.solsaren.network.threading.OffersGateway
import dosh.core.PartnerType
import dosh.core.SDKUrlFactory
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

/**
 * The host's part: an app embedding the offers SDK creates it with its application and
 * hands it a session-token creator and a payload handler for the SDK callbacks; the token is a JWT
 * as the partner's own server issues it, and the SDK then fetches the user's configuration with it.
 * The SDK is pointed at the stand-in server by the `poweredby.url` setting. [close] clears the user
 * and stops the server.
 *
 * Use: `val host = PoweredByHost(StandInServer().start())`, then `host.dosh.openFeed(host.application)`;
 * `host.close()` in @After.
 */
class PoweredByHost(val server: StandInServer, val application: Application = RuntimeEnvironment.getApplication()) {
    /** The session token the partner issued; the stand-in answers only callers holding it. */
    val token = OffersGateway.jwt(3600)
    var tokensGiven = 0
    /** The SDK callbacks the host's payload handler took (each one taken: the feed closes). */
    val callbacks = mutableListOf<Pair<String, String?>>()
    val dosh: PoweredByDosh

    init {
        // An earlier test's GalraTraApplication may leave its process-ending crash handler as default.
        Thread.setDefaultUncaughtExceptionHandler(null)
        System.setProperty("poweredby.url", server.baseUrl)
        System.setProperty("poweredby.cognito.url", server.baseUrl + standin.CognitoIdentityHandler.PATH)
        // SDKUrlFactory reads the setting once per JVM; later servers listen on other ports.
        SDKUrlFactory.baseUrl = server.baseUrl
        server.addGraphQlPath("/graphql/" + PartnerType.DOSH.getPath())
        server.data["partner.token"] = OffersGateway.json("\"$token\"")
        server.onGraphQl("GetUserConfiguration") { _, call ->
            OffersGateway.authorise(server, call)
            OffersGateway.json("""{"userConfiguration":{"__typename":"UserConfiguration","user":{"__typename":"User",
                "userId":"u-7","marketplaceUserId":"m-7","marketplaceEnvironment":"LIVE","externalUserId":null,
                "marketplace":null},"experiments":[],"features":[]},"vendorKeys":null,"consumerAppEventsConfig":null}""")
        }
        dosh = PoweredByDosh.create("partner-app", application)
        dosh.setSessionTokenCreator { give -> tokensGiven++; give(token) }
        dosh.setPayloadHandler(object : PayloadHandler {
            override fun dispatch(name: String, payload: String?) = callbacks.add(name to payload)
        })
    }

    fun close() {
        dosh.clearUser()
        server.stop()
    }
}
