/*
 * Cache manager bound to the GLOBAL_UNENCRYPTED cache type for the given context.
 */
package app.cache

import android.content.Context

class GlobalUnencryptedCacheManager(context: Context) : CacheManager(
    CacheType.GLOBAL_UNENCRYPTED, context
)
