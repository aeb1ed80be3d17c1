/*
 * Adds the device's latitude and longitude as an X-Client-Location header to outgoing OkHttp
 * requests. The location is held in a mutable field that setLocation replaces, and each later
 * request reads it.
 */
package com.solsaren.network.apollo

import dosh.core.Location
import java.text.NumberFormat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class LocationInterceptor(private var location: Location?): Interceptor {

    /**
     * When location is null, the request is rebuilt without any extra header and sent unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder().also { requestBuilder ->
            location?.also {
                // A fixed English locale keeps a dot as the decimal separator so the comma between
                // values stays unambiguous; with three fraction digits, lat 40.712776 and lon
                // -74.005974 become "40.713,-74.006".
                val nf = NumberFormat.getInstance(Locale.ENGLISH)
                requestBuilder.addHeader("X-Client-Location", "${nf.format(it.lat)},${nf.format(it.lon)}")
            }
        }.build()

        return chain.proceed(request)
    }

    fun setLocation(location: Location?) {
        this.location = location
    }
}
