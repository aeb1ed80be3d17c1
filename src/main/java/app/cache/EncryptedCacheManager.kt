/*
 * Cache manager bound to the ENCRYPTED cache type for the given context.
 */
package app.cache

import android.content.Context

class EncryptedCacheManager(context: Context) : CacheManager(CacheType.ENCRYPTED, context)
