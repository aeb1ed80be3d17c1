package dosh.core.extensions

import dosh.core.log.DoshLogger
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * The SDK's certificate pins, "sha256/<base64>" each, comma-separated: the system property
 * `poweredby.pins` (set beside `poweredby.url`, the server the pins belong to).
 */
var apiCertificatePins: List<String> = System.getProperty("poweredby.pins")
    ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
    ?: emptyList()

/**
 * Pins every TLS connection to [hosts] to the SDK's certificate pins: a server whose chain holds
 * none of them is refused. With no pins set there is nothing to pin to, and the client is left as
 * it is (logged).
 */
fun OkHttpClient.Builder.addAPICertificatePinner(vararg hosts: String): OkHttpClient.Builder {
    if (apiCertificatePins.isEmpty()) {
        DoshLogger.w("No certificate pins set (poweredby.pins): ${hosts.joinToString()} not pinned")
        return this
    }
    val pinner = CertificatePinner.Builder().apply {
        hosts.filter { it.isNotEmpty() }.distinct().forEach { host -> add(host, *apiCertificatePins.toTypedArray()) }
    }.build()
    return certificatePinner(pinner)
}
