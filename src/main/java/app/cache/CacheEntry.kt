/*
 * Bundles a cache key, its CacheControl, the payload bytes and an attribute map. The factory takes
 * either raw bytes or text and encodes the text first.
 */
package app.cache

class CacheEntry(
    val key: String,
    val cacheControl: CacheControl,
    val dataObject: ByteArray,
    val dataAttributes: Map<Any, Any>
) {

    companion object FACTORY {
        fun createFromBytes(
            key: String,
            cacheControl: CacheControl,
            dataObject: ByteArray,
            dataAttributes: Map<Any, Any>
        ): CacheEntry {
            return CacheEntry(key, cacheControl, dataObject, dataAttributes)
        }

        /**
         * Text entries end up in the same byte form as byte entries, so readers cannot tell which
         * factory built them.
         */
        fun createFromText(
            key: String,
            cacheControl: CacheControl,
            dataText: String,
            dataAttributes: Map<Any, Any>
        ): CacheEntry {
            // Kotlin's toByteArray defaults to UTF-8, which matches the decoding in CacheHelper.
            val data = dataText.toByteArray()
            return CacheEntry(key, cacheControl, data, dataAttributes)
        }
    }
}
