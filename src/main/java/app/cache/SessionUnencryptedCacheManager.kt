/*
 * Cache manager bound to the SESSION_UNENCRYPTED cache type for the given context.
 */
package app.cache

import android.content.Context

class SessionUnencryptedCacheManager(context: Context) : CacheManager(
    CacheType.SESSION_UNENCRYPTED, context
)
