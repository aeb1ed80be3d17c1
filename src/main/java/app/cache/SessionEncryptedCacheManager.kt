/*
 * Cache manager bound to the SESSION_ENCRYPTED cache type for the given context.
 */
package app.cache

import android.content.Context

class SessionEncryptedCacheManager(context: Context) : CacheManager(
    CacheType.SESSION_ENCRYPTED, context
)
