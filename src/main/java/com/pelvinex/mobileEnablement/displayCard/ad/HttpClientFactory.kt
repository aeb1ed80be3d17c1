/*
 * Builds OkHttpClient instances from an HttpConfiguration by chaining builder extensions that add
 * logging, an optional offline interceptor, timeouts, TLS connection specs and a disk cache, and
 * copies headers between okhttp3.Headers and the foundation Headers type. buildUrl appends
 * URL-encoded query pairs joined by a separator that decrypt produces: decrypt runs data words
 * through sixteen keyed rounds, using key words mapped through methods it loads by reflection.
 * Most methods read and rewrite four shared counters modulo 128. Several return or throw depending
 * on whether a counter sum is even, so results depend on which calls ran before. decodeName
 * supplies the names for those reflective lookups.
 */
package com.pelvinex.mobileEnablement.displayCard.ad

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.pelvinex.mobileEnablement.displayCard.a.ReflectCache
import com.pelvinex.mobileEnablement.displayCard.d.BlockCipher
import com.pelvinex.mobileEnablement.displayCard.x.NetworkService
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.io.File
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

/**
 * As a Kotlin object this is a single instance, and its state is the counters, cipherKey and the
 * entries it adds to ReflectCache.methodCache.
 */
internal object HttpClientFactory {
    /**
     * Byte table that decodeName walks from index offsetSeed*2+4, one entry for each character
     * after the first.
     */
    @JvmField
    val nameTable: ByteArray = byteArrayOf()

    @JvmField
    val nameSeed: Int = 69

    /**
     * Counters used only by decrypt; every update takes the sum modulo 128, keeping them in
     * 0..127.
     */
    private var cipherState: Int = 0
    private var cipherCounter: Int = 1
    /**
     * Counters shared by the client, URL and header methods; each call rewrites them with plain
     * reads and writes and no locking, so concurrent callers see each other's updates.
     */
    private var flowState: Int = 0
    private var flowCounter: Int = 1
    /**
     * Key words for decrypt, read by both key passes; indexes 16 and 17 are read as round keys, so
     * a full block needs at least 18 words.
     */
    private var cipherKey: IntArray? = intArrayOf()

    /**
     * Starts flowCounter at 75 while flowState is 0, so the first parity checks see these values.
     */
    init {
        flowCounter = (flowState + 75) % 128
    }

    /**
     * Percent-encodes one query key or value for buildUrl through urlEncode; whether it returns
     * depends on whether flowCounter + 47 is odd.
     */
    private fun encodeComponent(value: String?): String {
        val step = flowCounter + 47
        flowState = step % 128
        if (step % 2 != 0) {
            // Example: flowCounter 74 gives step 121, which is odd, so the value is encoded and
            // flowCounter ends at (121 + 113) % 128 = 106.
            val encoded = value.urlEncode()
            flowCounter = (flowState + 113) % 128
            return encoded
        }
        value.urlEncode()
        throw NullPointerException()
    }

    // Decodes an encrypted string; the cipher's round functions are resolved reflectively.
    private fun decrypt(data: IntArray, length: Int, result: Array<Any?>) {
        // Each data entry is split into two 16-bit halves and each block reads data[position + 1],
        // so data is consumed in pairs and output holds two chars per input int.
        val cipher = BlockCipher()
        val block = CharArray(4)
        val output = CharArray(data.size * 2)
        // The first pass maps each cipherKey word through a one-int static method found by
        // reflection. The Method is looked up once and kept in ReflectCache.methodCache under a
        // fixed key, so later calls skip loadClass and decodeName.
        var key = cipherKey
        if (key != null) {
            val step = cipherCounter + 21
            cipherState = step % 128
            val keySize = key.size
            val transformed = IntArray(keySize)
            var index = if (step % 2 != 0) 1 else 0
            while (index < keySize) {
                val word = try {
                    val args = arrayOf<Any?>(key[index])
                    val cache = ReflectCache.methodCache
                    var method = cache[838880005]
                    if (method == null) {
                        val owner = ReflectCache.loadClass(
                            ImageFormat.getBitsPerPixel(0) + 1781,
                            Color.blue(0).toChar(),
                            Color.green(0) + 48
                        ) as Class<*>
                        val offsetSeed: Byte = 0
                        val valueSeed: Byte = offsetSeed
                        val name = arrayOfNulls<Any>(1)
                        // With every seed at 0, decodeName builds a one-character name (size
                        // 0*2+1).
                        decodeName(offsetSeed, valueSeed.toInt(), valueSeed, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[838880005] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // InvocationTargetException wraps whatever the invoked method threw;
                    // rethrowing its cause passes that original exception to the caller.
                    throw e.cause ?: e
                }
                transformed[index] = word
                index++
            }
            cipherState = (cipherCounter + 25) % 128
            key = transformed
        }
        // The first pass fixes the size. The second pass repeats the same mapping on a fresh read
        // of cipherKey, and only its result fills roundKeys.
        val size = key!!.size
        val roundKeys = IntArray(size)
        var keyCopy = cipherKey
        if (keyCopy != null) {
            val step = cipherState + 63
            cipherCounter = step % 128
            val copySize = keyCopy.size
            val transformed = IntArray(copySize)
            var index = 0
            while (index < copySize) {
                val word = try {
                    val args = arrayOf<Any?>(keyCopy[index])
                    val cache = ReflectCache.methodCache
                    var method = cache[838880005]
                    if (method == null) {
                        val owner = ReflectCache.loadClass(
                            TextUtils.indexOf("", "") + 1780,
                            Color.alpha(0).toChar(),
                            48 - TextUtils.getTrimmedLength("")
                        ) as Class<*>
                        val offsetSeed: Byte = 0
                        val valueSeed: Byte = offsetSeed
                        val name = arrayOfNulls<Any>(1)
                        decodeName(offsetSeed, valueSeed.toInt(), valueSeed, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[838880005] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                transformed[index] = word
                index++
            }
            keyCopy = transformed
        }
        // Both passes map the same array, so the source and the destination have the same length.
        System.arraycopy(keyCopy, 0, roundKeys, 0, size)

        cipher.position = 0
        // After position is set to 0, nothing in this method moves it, since position++ changes
        // only the local copy. Only the reflective methods that receive cipher can advance it to
        // data.size and end the loop.
        while (cipher.position < data.size) {
            var position = cipher.position
            cipherCounter = (cipherState + 27) % 128
            block[0] = (data[position] shr 16).toChar()
            block[1] = data[position].toChar()
            block[2] = (data[position + 1] shr 16).toChar()
            position++
            block[3] = data[position].toChar()
            // Rebuilds left from data[position] and right from the next entry out of their 16-bit
            // halves.
            cipher.left = (block[0].code shl 16) + block[1].code
            cipher.right = (block[2].code shl 16) + block[3].code
            // roundKeys is reordered before and after every block, so each block sees a different
            // key order and later blocks depend on earlier ones.
            BlockCipher.shuffleKey(roundKeys)
            // Feistel-style rounds: left is xored with that round's key and mixed, then the
            // reflective method combines it with the state, and the halves shift so that the
            // result becomes the new right.
            for (round in 0 until 16) {
                cipher.left = cipher.left xor roundKeys[round]
                val mixed = BlockCipher.mix(cipher.left)
                val next = try {
                    val args = arrayOf<Any?>(cipher, mixed, cipher, cipher)
                    val cache = ReflectCache.methodCache
                    var method = cache[35675064]
                    if (method == null) {
                        val classId = 1548 - ExpandableListView.getPackedPositionGroup(0L)
                        val classTag = (1898 - View.MeasureSpec.getSize(0)).toChar()
                        val uptime = SystemClock.elapsedRealtime()
                        val owner = ReflectCache.loadClass(
                            classId,
                            classTag,
                            47 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                        ) as Class<*>
                        val offsetSeed: Byte = 0
                        val valueSeed = (offsetSeed + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(offsetSeed, valueSeed.toInt(), (valueSeed - 1).toByte(), name)
                        method = owner.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[35675064] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cipher.left = cipher.right
                cipher.right = next
            }
            // Undoes the last swap, then xors right with roundKeys[16] and left with
            // roundKeys[17], the two words after the sixteen round keys.
            val left = cipher.left
            val swapped = cipher.right
            cipher.left = swapped
            cipher.right = left
            val right = left xor roundKeys[16]
            cipher.right = right
            val newLeft = swapped xor roundKeys[17]
            cipher.left = newLeft
            // ushr shifts in zeros, so the high half is taken without sign extension; toChar keeps
            // the low 16 bits.
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (right ushr 16).toChar()
            block[3] = right.toChar()
            BlockCipher.shuffleKey(roundKeys)
            // Writes the four chars at twice the block's start index; for example, the block at
            // position 2 fills output[4] through output[7].
            val offset = cipher.position
            output[offset * 2] = block[0]
            output[offset * 2 + 1] = block[1]
            output[offset * 2 + 2] = block[2]
            output[offset * 2 + 3] = block[3]
            try {
                val args = arrayOf<Any?>(cipher, cipher)
                val cache = ReflectCache.methodCache
                var method = cache[1973532041]
                if (method == null) {
                    val classId = View.resolveSizeAndState(0, 0, 0) + 2251
                    val magnitude = PointF.length(0.0f, 0.0f)
                    method = (ReflectCache.loadClass(
                        classId,
                        (if (magnitude > 0.0f) 1 else if (magnitude == 0.0f) 0 else -1).toChar(),
                        45 - TextUtils.indexOf("", '0')
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1973532041] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first length chars become the string; the rest of output is dropped.
        result[0] = String(output, 0, length)
    }

    /**
     * Builds through buildClient, so OkHttp's default timeouts stay in place. It returns only when
     * flowCounter + 35 is even, and otherwise throws after the client has already been built.
     */
    fun createClient(c: HttpConfiguration): OkHttpClient {
        val client = buildClient(c, OkHttpClient.Builder())
        val step = flowCounter + 35
        flowState = step % 128
        if (step % 2 == 0) {
            return client
        }
        throw ArithmeticException("/ by zero")
    }

    /**
     * Runs configureClient on a plain builder: timeouts, logging, TLS specs and cache, but no
     * offline interceptor.
     */
    fun createClientWithDefaults(c: HttpConfiguration): OkHttpClient {
        val client = configureClient(c, OkHttpClient.Builder())
        flowCounter = (flowState + 99) % 128
        return client
    }

    /**
     * The interceptor is added in every case, so with logging off it stays at level NONE. As a
     * network interceptor it sees requests after application interceptors such as the offline one.
     */
    fun OkHttpClient.Builder.addLogging(enableHttpLogging: Boolean): OkHttpClient.Builder {
        val interceptor = HttpLoggingInterceptor()
        if (enableHttpLogging) {
            flowCounter = (flowState + 3) % 128
            // The second setLevel replaces the first, so BODY is the level in effect, and it
            // includes headers.
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            // Turns on the foundation Logger globally, not only for this client; passing false
            // here never turns it back off.
            Logger.setLoggingEnabled(true)
            flowCounter = (flowState + 39) % 128
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        addNetworkInterceptor(interceptor)
        return this
    }

    /**
     * TlsConnectionSpecs supplies the starting builder. configureClient then adds timeouts,
     * logging and cache, and it replaces the connection specs only when isSSL is true.
     */
    fun createClientWithTls(c: HttpConfiguration): OkHttpClient {
        flowCounter = (flowState + 97) % 128
        val client = configureClient(c, TlsConnectionSpecs.createHttpClientBuilder())
        flowState = (flowCounter + 7) % 128
        return client
    }

    /**
     * Applies only logging and the offline interceptor before building; the timeouts in c are not
     * read here.
     */
    fun buildClient(
        c: HttpConfiguration,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        flowCounter = (flowState + 13) % 128
        builder
            .addLogging(c.enableHttpLogging)
            .addOfflineInterceptor(c.offlineInterceptor)
        val client = builder.build()
        flowState = (flowCounter + 5) % 128
        return client
    }

    /**
     * The parity of flowState + 5 is checked before the null check, so a non-null service is
     * wrapped in NetworkInterceptor as an application interceptor only when that sum is odd.
     */
    fun OkHttpClient.Builder.addOfflineInterceptor(offlineInterceptor: NetworkService?): OkHttpClient.Builder {
        val step = flowState + 5
        flowCounter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        } else if (offlineInterceptor != null) {
            addInterceptor(NetworkInterceptor(offlineInterceptor))
            return this
        }
        // Without a service, the builder is returned unchanged when flowCounter + 119 is even.
        val next = flowCounter + 119
        flowState = next % 128
        if (next % 2 == 0) {
            return this
        }
        throw NullPointerException()
    }

    fun configureClient(
        c: HttpConfiguration,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        flowCounter = (flowState + 17) % 128
        // Timeouts from c are in seconds. OkHttp builder methods return the same builder, so
        // building builder below picks up every setting chained onto timedBuilder.
        val timedBuilder = builder
            .connectTimeout(c.connectTimeoutInSec, TimeUnit.SECONDS)
            .readTimeout(c.readTimeoutInSec, TimeUnit.SECONDS)
            .writeTimeout(c.writeTimeoutInSec, TimeUnit.SECONDS)
        timedBuilder
            .addLogging(c.enableHttpLogging)
            .applyTlsSpecs(c.isSSL)
            .setCache(c.cacheDir, c.cachePath, c.cacheMaxSize)
        val client = builder.build()
        flowState = (flowCounter + 33) % 128
        return client
    }

    /**
     * When enableSSL is false, the builder keeps whatever specs it already had, such as those from
     * TlsConnectionSpecs.createHttpClientBuilder.
     */
    fun OkHttpClient.Builder.applyTlsSpecs(enableSSL: Boolean): OkHttpClient.Builder {
        flowCounter = (flowState + 87) % 128
        if (!enableSSL) {
            return this
        }
        // Replaces the builder's whole spec list with these three specs.
        connectionSpecs(
            listOf<ConnectionSpec>(
                TlsConnectionSpecs.getTls12Spec(),
                TlsConnectionSpecs.getTls10Spec(),
                TlsConnectionSpecs.getTls11Spec()
            )
        )
        flowState = (flowCounter + 109) % 128
        return this
    }

    /**
     * A null or empty map returns url as it is. Otherwise "?" and key=value pairs are appended,
     * with each value turned into text by toString. Example: flowCounter 75 gives step 114, which
     * is even, so the method goes on past the first check.
     */
    fun buildUrl(url: String, queryParams: Map<String, Any>?): String {
        val step = flowCounter + 39
        flowState = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        if (queryParams.isNullOrEmpty()) {
            val next = flowState + 19
            flowCounter = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return url
        }
        val entries = queryParams.entries
        // The separator placed between pairs is whatever decrypt yields for this data, with the
        // length argument taken from the sign of the scroll friction.
        val separatorData = intArrayOf(-541191240, -2003529955)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val separatorLength = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        val separator = arrayOfNulls<Any>(1)
        decrypt(separatorData, separatorLength, separator)
        // intern returns the pooled copy of the separator. Keys and values go through
        // encodeComponent, which uses form encoding, so a space becomes "+".
        return url + "?" + entries.joinToString((separator[0] as String).intern()) {
            encodeComponent(it.key) + "=" + encodeComponent(it.value.toString())
        }
    }

    /**
     * Adds each value of each header name separately, so a name that appears several times keeps
     * all of its values in order; the counter updates inside the loops do not touch the copy.
     */
    fun toHeaders(headers: okhttp3.Headers): Headers {
        val builder = Headers.Builder()
        val multimap = headers.toMultimap()
        for (entry in multimap.entries) {
            flowState = (flowCounter + 57) % 128
            for (value in entry.value) {
                flowState = (flowCounter + 117) % 128
                builder.add(entry.key, value)
            }
        }
        val result = builder.build()
        val step = flowCounter + 59
        flowState = step % 128
        if (step % 2 == 0) {
            return result
        }
        throw NullPointerException()
    }

    /**
     * Copies in the other direction with the same one add per value, and returns the built headers
     * without any parity check.
     */
    fun toOkHttpHeaders(headers: Headers): okhttp3.Headers {
        val builder = okhttp3.Headers.Builder()
        for (entry in headers.toMultimap().entries) {
            val values = entry.value.iterator()
            flowState = (flowCounter + 123) % 128
            while (values.hasNext()) {
                flowState = (flowCounter + 59) % 128
                builder.add(entry.key, values.next())
            }
        }
        return builder.build()
    }

    /**
     * Installs a cache only when the directory, path and size are all non-null; the file is
     * cachePath resolved under cacheDir, and the size is the maximum in bytes. If any of them is
     * null, the builder keeps its earlier cache setting.
     */
    fun OkHttpClient.Builder.setCache(
        cacheDir: String?,
        cachePath: String?,
        cacheSize: Long?
    ): OkHttpClient.Builder {
        // When a directory is given, an odd flowCounter + 15 throws before the path and size are
        // checked.
        if (cacheDir != null) {
            var counter = flowCounter
            val step = counter + 15
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            if (cachePath != null) {
                counter += 119
                flowState = counter % 128
                if (cacheSize != null) {
                    val file = File(cacheDir, cachePath)
                    cache(Cache(file, cacheSize))
                }
            }
        }
        return this
    }

    /**
     * newBuilder().build() makes a new Request that still holds the same body. Writing it into an
     * okio Buffer and reading UTF-8 gives the body text, and a null body leaves the buffer empty,
     * so the result is an empty string.
     */
    fun readRequestBody(request: Request): String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        val body: RequestBody? = copy.body()
        if (body == null) {
            flowCounter = (flowState + 93) % 128
        } else {
            body.writeTo(buffer)
        }
        val content = buffer.readUtf8()
        flowCounter = (flowState + 27) % 128
        return content
    }

    /**
     * Encodes with URLEncoder and UTF-8 when the receiver is non-null and flowState + 113 is odd.
     * Passing that check means flowState is even, so flowState + 111 is odd as well and a null
     * receiver then always yields an empty string. Example: flowState 114 gives 227, so
     * flowCounter becomes 99.
     */
    private fun String?.urlEncode(): String {
        var seed = flowState
        val step = seed + 113
        flowCounter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        } else if (this != null) {
            return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
        }
        flowCounter = (seed + 103) % 128
        seed += 111
        flowCounter = seed % 128
        if (seed % 2 != 0) {
            return ""
        }
        throw NullPointerException()
    }

    // Builds a reflective method name from the name table.
    private fun decodeName(offsetSeed: Byte, valueSeed: Int, lengthSeed: Byte, result: Array<Any?>) {
        // The size is lengthSeed*2+1, so every name has an odd length; with lengthSeed 0 the loop
        // returns after the first byte and never reads the table.
        val table = nameTable
        var index = offsetSeed * 2 + 4
        var value = 120 - valueSeed * 3
        val size = lengthSeed * 2 + 1
        val bytes = ByteArray(size)
        var written = 0
        if (table == null) {
            value = index++ + -value
        }
        while (true) {
            val next = written + 1
            bytes[written] = value.toByte()
            if (next == size) {
                // Each byte is masked with 0xFF before it becomes a char, so chars fall in 0..255
                // and never come from sign-extended values.
                result[0] = String(CharArray(size) { (bytes[it].toInt() and 0xFF).toChar() })
                return
            }
            // Each later byte is the previous value minus this entry, and the index advances by
            // one per char, so a name of size n reads n - 1 entries.
            val delta = table[index]
            index++
            value += -delta
            written = next
        }
    }
}
