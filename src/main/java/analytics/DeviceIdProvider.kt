package analytics

import aim.sdk.R
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import broker.auth.ResponseField
import datastore.SecurePreferences
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID

/**
 * The sign-in SDK's view of the device: the SDK info sent as the User-Agent of the IPB calls,
 * whether a network is up, the Android id, the device GUID sent as adpGuid and as the Basic auth
 * user (the one stored with the mobile secret, else a new random one, kept until cleared), the
 * device's own IPv4 address (x-forwarded-for) and new transaction ids.
 */
object DeviceIdProvider {

    private var cachedGuid: String? = null
    private var cachedIp: String? = null

    fun info(context: Context): String =
        "AIM-SDK/${context.getString(R.string.sdk_version)} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivity?.activeNetworkInfo?.isConnected == true
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    val deviceGuid: String
        @Synchronized get() = cachedGuid
            ?: SecurePreferences.get(ResponseField.DEVICE_ID, "").ifEmpty { UUID.randomUUID().toString() }
                .also { cachedGuid = it }

    val clientIp: String
        @Synchronized get() = cachedIp ?: localAddress().also { cachedIp = it }

    /**
     * Drops the GUID and address kept in memory, so the next call reads them again.
     */
    @Synchronized
    fun clearCachedTokens() {
        cachedGuid = null
        cachedIp = null
    }

    fun newTransactionId(): String = UUID.randomUUID().toString()

    private fun localAddress(): String =
        (NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList())
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
}
