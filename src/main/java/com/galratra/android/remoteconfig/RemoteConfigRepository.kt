package com.galratra.android.remoteconfig

/**
 * Where the app's MobileConfig (settings flags, notification categories, OLP configs) comes from:
 * Firebase Remote Config (FirebaseRemoteConfigRepo) or the app's own server
 * (MobileConfigRepositoryImpl).
 */
interface RemoteConfigRepository {
    /** The current config, fetched now when the source says it must be. */
    suspend fun fetchMobileConfig(): MobileConfig

    /** The last config kept, without waiting; null when there is none yet. */
    fun getCachedMobileConfig(): MobileConfig?
}
