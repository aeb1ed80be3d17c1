/*
 * Extension helpers configure an OkHttp client builder: one optionally routes traffic through an
 * authenticated HTTP proxy, the other adds a logging interceptor set by a debug flag. Both return
 * the builder for chaining.
 */
package com.pelvinex.mobileEnablement.service

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpUtil {

    private const val PROXY_PORT = 80

    fun OkHttpClient.Builder.applyProxy(useProxy: Boolean, proxyPort: Int = PROXY_PORT): OkHttpClient.Builder {
        if (useProxy) {
            val proxy = Proxy(
                Proxy.Type.HTTP, InetSocketAddress("proxy.example", proxyPort)
            )

            proxy(proxy)

            val proxyUser = getValue("ezlXQL6UPW6OUOlgy3QZDw==")
            val proxyPass = getValue("VCSzCS68vZ+5og3PEcNwfIR5uoucFPPdaN0tzTqMHO8=")
            // Credentials are read once, when the proxy is applied; on a proxy challenge the
            // request is resent with a Basic Proxy-Authorization header.
            proxyAuthenticator { _, response ->
                val credential = Credentials.basic(proxyUser, proxyPass)
                response.request.newBuilder()
                    .header("Proxy-Authorization", credential)
                    .build()
            }
        }
        return this
    }

    /**
     * A system property takes precedence over an environment variable of the same name, and the
     * result is never null.
     */
    private fun getValue(name: String): String {
        var value: String? = System.getProperty(name)
        if (value == null) value = System.getenv(name)
        if (value == null) value = ""

        return value
    }


    fun OkHttpClient.Builder.applyLogging(debug: Boolean): OkHttpClient.Builder {

        val logger = HttpLoggingInterceptor()

        // With debug off the interceptor is still added but logs nothing.
        if(!debug) {
            logger.level = HttpLoggingInterceptor.Level.NONE;
        } else {
            logger.level = HttpLoggingInterceptor.Level.HEADERS
            logger.level = HttpLoggingInterceptor.Level.BODY
        }

        this.addNetworkInterceptor(logger);
        return this
    }

}
