package dosh.core

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Gives the device's Google advertising id, read once off the main thread (the Play services call
 * blocks); null until read, when the user limits ad tracking, or when Play services are missing.
 */
class GoogleAdIdRetriever(context: Context) {

    @Volatile
    var id: String? = null
        private set

    init {
        val appContext = context.applicationContext
        Thread {
            id = try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                if (info.isLimitAdTrackingEnabled) null else info.id
            } catch (e: Exception) {
                null
            }
        }.start()
    }
}
