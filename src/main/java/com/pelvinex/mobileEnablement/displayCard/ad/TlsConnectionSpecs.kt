/*
 * Provides TLS settings for OkHttp: three ConnectionSpecs that each allow a single TLS version,
 * plus an OkHttpClient.Builder whose socket factory comes from an SSLContext. That context uses a
 * trust manager which forwards every check to the platform default. The SSLContext protocol name
 * is produced at run time by decodeString, which maps its input through keyChars and through
 * helper methods found by reflection and cached in ReflectCache.methodCache. The counter fields
 * are updated on every call, and their parity decides whether a method returns or throws, so any
 * new code that writes them must keep the parity rules noted on those fields.
 */
package com.pelvinex.mobileEnablement.displayCard.ad

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.pelvinex.mobileEnablement.displayCard.a.ReflectCache
import com.pelvinex.mobileEnablement.displayCard.d.CharCursor
import java.lang.reflect.Method
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * TLS connection specs and a preconfigured OkHttp client builder.
 */
public object TlsConnectionSpecs {

    /** Byte table used to rebuild reflected method names. */
    @JvmField
    var xorKey: ByteArray? = null

    @JvmField
    val seedValue: Int

    /**
     * initKeyTable sets both flags true. decodeString tests forwardDecode first and returns from
     * that branch, so the reverse branch and the final bytesEnc loop run only while forwardDecode
     * is false.
     */
    private var forwardDecode: Boolean = false
    private var reverseDecode: Boolean = false
    /**
     * decodeString never indexes this array directly. Each call builds a same-length copy whose
     * chars have passed through a reflected method and indexes that copy; the field itself is not
     * changed.
     */
    private var keyChars: CharArray? = null
    private var keyOffset: Int = 0
    /**
     * Written only by decodeString. scratchB starts at 1 and stays odd: for example, 1 gives
     * scratchA = 24, then scratchB = 109 after the bytesEnc2 step and 75 after the forward step.
     * The throw inside decodeString fires only if scratchB is even on entry.
     */
    private var scratchA: Int = 0
    private var scratchB: Int = 0
    /**
     * Rule kept by every method here: stateHigh is even and stateLow is odd before and after each
     * call. Each throwing branch is reachable only when this rule is broken, so an update that
     * flips either parity makes later calls throw.
     */
    private var stateHigh: Int = 0
    private var stateLow: Int = 0

    /** Platform default trust manager that performs the actual certificate checks. */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    /**
     * Holds a single delegating manager. createHttpClientBuilder passes the whole array to
     * SSLContext.init and element 0 to OkHttp, so the two stay the same object.
     */
    @JvmField
    var trustManagers: Array<X509TrustManager>

    private val tls12ConnectionSpec: ConnectionSpec

    private val tls10ConnectionSpec: ConnectionSpec

    private val tls11ConnectionSpec: ConnectionSpec

    /**
     * Kotlin runs these init blocks in textual order. xorKey must be non-null before decodeString
     * runs, because decodeString reads xorKey!!.size.
     */
    init {
        xorKey = byteArrayOf()
    }

    init {
        seedValue = 212
    }

    /**
     * The counters and the key table are set here, before any getter or createHttpClientBuilder
     * can run.
     */
    init {
        scratchA = 0
        scratchB = 1
        stateHigh = 0
        stateLow = 1
        initKeyTable()

        // All three methods delegate, so this manager accepts exactly the chains and issuers the
        // platform default accepts.
        trustManagers = arrayOf<X509TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(certificates: Array<X509Certificate>, s: String) {
                platformTrustManager.checkClientTrusted(certificates, s)
            }

            override fun checkServerTrusted(certificates: Array<X509Certificate>, s: String) {
                platformTrustManager.checkServerTrusted(certificates, s)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
        })

        // Each spec starts from MODERN_TLS and then replaces its versions and cipher suites.
        // Because all three use the same suite list, they differ only in the TLS version they
        // allow.
        tls12ConnectionSpec = (ConnectionSpec.MODERN_TLS).run {
            ConnectionSpec.Builder(this)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                )
                .build()
        }

        tls10ConnectionSpec = (ConnectionSpec.MODERN_TLS).run {
            ConnectionSpec.Builder(this)
                .tlsVersions(TlsVersion.TLS_1_0)
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                )
                .build()
        }

        tls11ConnectionSpec = (ConnectionSpec.MODERN_TLS).run {
            ConnectionSpec.Builder(this)
                .tlsVersions(TlsVersion.TLS_1_1)
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                )
                .build()
        }

        // (1 + 13) % 128 = 14, so init leaves stateHigh at 14 (even) and stateLow at 1 (odd), the
        // state that every getter expects.
        val counter = stateLow + 13
        stateHigh = counter % 128
    }

    /**
     * The value of second has the same parity as stateHigh, because the % 128 step keeps parity.
     * With stateHigh = 14, stateLow becomes 37 and second becomes 104, which is even, so the call
     * delegates to the platform default HostnameVerifier and leaves stateHigh at 104. An odd
     * stateHigh throws instead.
     */
    private fun verifyHostname(hostname: String, session: SSLSession): Boolean {
        val first = stateHigh + 23
        stateLow = first % 128
        val second = stateLow + 67
        stateHigh = second % 128
        if (second % 2 == 0) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        throw ArithmeticException("/ by zero")
    }

    /** Decodes an obfuscated string and stores it in [out] at index 0. */
    private fun decodeString(keyOffsetSeed: Int,
                             charsEnc: String?,
                             bytesEnc: IntArray?,
                             bytesEnc2: String?,
                             out: Array<Any?>) {
        // encoded starts as the bytesEnc2 string and is replaced by its ISO-8859-1 bytes. Only the
        // forward branch reads these bytes, so that branch requires a non-null bytesEnc2.
        var encoded: Any? = bytesEnc2
        val first = scratchB + 23
        var counter = first % 128
        scratchA = counter
        if (bytesEnc2 != null) {
            counter += 85
            scratchB = counter % 128
            encoded = bytesEnc2.toByteArray(Charsets.ISO_8859_1)
            if (counter % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        val bytes = encoded as ByteArray?
        val chars = charsEnc?.toCharArray()
        val cursor = CharCursor()
        // Each key char is passed as an Int to a static reflected method that returns a Char. The
        // mapped copy, not keyChars, is what every decoding branch indexes.
        var table = keyChars
        if (table != null) {
            val length = table.size
            val mapped = CharArray(length)
            for (index in 0 until length) {
                val c = table[index]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectCache.methodCache
                    // The Method is looked up, including the owner class and the rebuilt name,
                    // only when this fixed cache key is empty. The result is then stored, so later
                    // calls skip both the class lookup and decodeName.
                    var method = cache[1206387600]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = ReflectCache.lookupClass(
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1272,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            TextUtils.indexOf("", '0') + 48
                        ) as Class<*>
                        val low = 0.toByte()
                        val high = xorKey!!.size.toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(low.toInt(), low, high, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[1206387600] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown by the target in
                    // InvocationTargetException. Rethrowing the cause, when there is one, lets
                    // callers see the original exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[index] = charValue
            }
            table = mapped
        }

        val offset = keyOffset
        // shift is the Int result of a reflected Int-to-Int method applied to keyOffset. It is
        // subtracted from every output char in all three decoding paths.
        val shift = try {
            val args = arrayOf<Any?>(offset)
            val cache = ReflectCache.methodCache
            var method = cache[1313072508]
            if (method == null) {
                val owner = ReflectCache.lookupClass(
                    KeyEvent.getDeadChar(0, 0) + 441,
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 2027).toChar(),
                    54 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>
                val low = 0.toByte()
                val high = low
                val name = arrayOfNulls<Any>(1)
                decodeName(low.toInt(), high, (high + 3).toByte(), name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                cache[1313072508] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        // The loop writes output position p from source[size - 1 - p], so the input is read back
        // to front. With size 3, positions 0, 1 and 2 read source[2], source[1] and source[0].
        // Kotlin Bytes are signed, so ISO-8859-1 bytes from 128 to 255 enter the index as negative
        // numbers before keyOffsetSeed is added.
        if (forwardDecode) {
            val source = bytes!!
            cursor.limit = source.size
            val decoded = CharArray(source.size)
            cursor.position = 0
            // scratchA is even at this point, so adding 51 leaves scratchB odd.
            val step = scratchA + 51
            scratchB = step % 128
            while (true) {
                val position = cursor.position
                var limit = cursor.limit
                if (position >= limit) {
                    out[0] = String(decoded)
                    return
                }
                limit--
                decoded[position] = (table!![source[limit - position] + keyOffsetSeed].code - shift).toChar()
                // The reflected call advances the cursor.
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectCache.methodCache
                    var method = cache[1390514453]
                    if (method == null) {
                        val owner = ReflectCache.lookupClass(
                            1548 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 1898).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 46
                        ) as Class<*>
                        val low = 0.toByte()
                        val high = low
                        val name = arrayOfNulls<Any>(1)
                        decodeName(low.toInt(), high, high, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1390514453] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        // This branch uses the same back-to-front walk over the char input, but here keyOffsetSeed
        // is subtracted from the char code instead of added. After the reflected call advances the
        // cursor, continue restarts the loop.
        if (reverseDecode) {
            val step = scratchB + 21
            scratchA = step % 128
            val source = chars!!
            cursor.limit = source.size
            val decoded = CharArray(source.size)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                var limit = cursor.limit
                if (position < limit) {
                    val inner = scratchB + 91
                    scratchA = inner % 128
                    limit--
                    decoded[position] = (table!![source[limit - position].code - keyOffsetSeed].code - shift).toChar()
                    // The reflected call advances the cursor.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectCache.methodCache
                        var method = cache[1390514453]
                        if (method == null) {
                            val priorityShift = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 1548
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val owner = ReflectCache.lookupClass(
                                priorityShift,
                                (1899 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                46 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>
                            val low = 0.toByte()
                            val high = low
                            val name = arrayOfNulls<Any>(1)
                            decodeName(low.toInt(), high, high, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[1390514453] = method
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                out[0] = String(decoded)
                return
            }
        }

        // This fallback reads the Int array back to front. Unlike the branches above, it advances
        // position itself instead of through a reflected call.
        val source = bytesEnc!!
        cursor.limit = source.size
        val decoded = CharArray(source.size)
        var position = 0
        while (true) {
            cursor.position = position
            position = cursor.position
            var limit = cursor.limit
            if (position >= limit) {
                break
            }
            limit--
            decoded[position] = (table!![source[limit - position] - keyOffsetSeed].code - shift).toChar()
            position++
        }
        out[0] = String(decoded)
    }

    /** TLS 1.0 spec. */
    public val tls10Spec: ConnectionSpec
        get() {
            // Returns only when stateLow is odd, since marker + 93 is then even, and it leaves
            // stateHigh even. For example, stateLow = 1 gives stateHigh = 94.
            val marker = stateLow
            val first = marker + 15
            stateHigh = first % 128
            val spec = tls10ConnectionSpec
            val second = marker + 93
            stateHigh = second % 128
            if (second % 2 == 0) {
                return spec
            }
            throw NullPointerException()
        }

    /** TLS 1.1 spec. */
    fun getTls11Spec(): ConnectionSpec {
        // Throws if stateHigh is odd. Once that first check passes, marker + 113 is always odd, so
        // the second throw cannot fire. With stateHigh = 14, stateLow becomes 29 and then 127.
        var marker = stateHigh
        val first = marker + 15
        stateLow = first % 128
        if (first % 2 == 0) {
            throw NullPointerException()
        }
        val spec = tls11ConnectionSpec
        marker += 113
        stateLow = marker % 128
        if (marker % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return spec
    }

    /** TLS 1.2 spec. */
    fun getTls12Spec(): ConnectionSpec {
        // Never throws. It leaves stateLow = (stateHigh + 37) % 128, which is odd whenever
        // stateHigh is even; for example, 14 gives 51.
        val marker = stateHigh
        val first = marker + 85
        stateLow = first % 128
        val spec = tls12ConnectionSpec
        val second = marker + 37
        stateLow = second % 128
        return spec
    }

    fun createHttpClientBuilder(): OkHttpClient.Builder {
        val builder = try {
            val complexToFloat = TypedValue.complexToFloat(0)
            // The sign of complexToFloat(0) shifts 127 by one step, and the result becomes
            // keyOffsetSeed for decodeString.
            val protocolSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 127
            val out = arrayOfNulls<Any>(1)
            // bytesEnc2 is non-null here, as the forward branch requires. The decoded text is used
            // as the SSLContext protocol name.
            decodeString(protocolSeed, null, null, "", out)

            val instance = SSLContext.getInstance((out[0] as String).intern())
            // A null key-manager array means the context offers no client certificate.
            instance.init(null, trustManagers, SecureRandom())

            val socketFactory = instance.socketFactory
            OkHttpClient.Builder().apply {
                // The socket factory and the trust manager passed here come from the same context
                // setup.
                sslSocketFactory(socketFactory, trustManagers[0])
                // verifyHostname runs on each handshake and changes stateHigh and stateLow, so
                // handshakes, getters and this builder all share one state.
                hostnameVerifier { hostname, session -> verifyHostname(hostname, session) }
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // Throws only if stateHigh is odd. Otherwise stateLow is left odd; with stateHigh = 14 it
        // becomes 105.
        val counter = stateHigh + 91
        stateLow = counter % 128
        if (counter % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return builder
    }

    /** Sets up the character table used by [decodeString]. */
    private fun initKeyTable() {
        // Both flags are set true, so decodeString always takes the forward branch.
        forwardDecode = true
        reverseDecode = true
        keyOffset = -818025414
        keyChars = charArrayOf('\ued97', '\ued8e')
    }

    /** Rebuilds a reflected method name from [xorKey]. */
    private fun decodeName(offset: Int, accumulator: Byte, base: Byte, out: Array<Any?>) {
        // The output length is offset * 2 + 1. The first byte is 109 - base, and each later byte
        // subtracts xorKey[extract] from the previous value, with extract starting at 4 - 4 *
        // accumulator. Every call here passes offset 0, so the loop returns after writing one byte
        // and never reads the table.
        var extract = 3 - accumulator * 4
        var value = 109 - base
        val table = xorKey
        val decoded = ByteArray(offset * 2 + 1)
        var i = -1
        val last = decoded.size - 1
        if (table == null) {
            i = -1
            value = -last + value
        }
        while (true) {
            i++
            extract++
            decoded[i] = value.toByte()
            if (i == last) {
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            value = -table!![extract] + value
        }
    }
}
