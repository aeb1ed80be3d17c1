/*
 * Cache manager bound to the UNENCRYPTED cache type for the given context.
 */
package app.cache

import android.content.Context

class UnencryptedCacheManager(context: Context) : CacheManager(CacheType.UNENCRYPTED, context)
