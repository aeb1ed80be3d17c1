package com.galratra.android.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.galratra.android.models.networking.ConnectionTypes
import com.galratra.android.models.networking.NetworkStatus
import java.io.File

/**
 * The device's network state: whether it is connected, over Wi-Fi or mobile, and how fast, for the
 * app context, the time clock and sign-in; listeners hear of every change while registered.
 */
class NetworkConnectivityManager(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val connectivityManager: ConnectivityManager? =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val listeners = LinkedHashMap<Any, NetworkChangeListener>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    /** Whether the given context's connectivity service reports an active, connected network. */
    class ConnectionInfo(private val connected: Boolean, val type: ConnectionTypes?) {
        fun isConnected(): Boolean = connected
    }

    fun getConnectionInfo(context: Context): ConnectionInfo {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val status = statusOf(cm)
        return ConnectionInfo(status.connected, if (status.connected) status.connectionType else null)
    }

    val networkStatus: NetworkStatus
        get() = statusOf(connectivityManager)

    /** The listener is kept under owner; a second add for the same owner replaces the first. */
    fun addListener(owner: Any, listener: NetworkChangeListener) {
        synchronized(listeners) {
            listeners[owner] = listener
            if (callback == null) {
                register()
            }
        }
    }

    /** Removes what was added under owner, or the given listener whatever its owner. */
    fun removeListener(ownerOrListener: Any) {
        synchronized(listeners) {
            listeners.remove(ownerOrListener)
            listeners.entries.removeAll { it.value === ownerOrListener }
            if (listeners.isEmpty()) {
                unregister()
            }
        }
    }

    private fun register() {
        val cm = connectivityManager ?: return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyListeners()
            override fun onLost(network: Network) = notifyListeners()
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = notifyListeners()
        }
        cm.registerDefaultNetworkCallback(cb)
        callback = cb
    }

    private fun unregister() {
        val cb = callback ?: return
        callback = null
        connectivityManager?.unregisterNetworkCallback(cb)
    }

    private fun notifyListeners() {
        val status = networkStatus
        val connectivity = NetworkConnectivity(status.connected, if (status.connected) status.connectionType else null)
        val current = synchronized(listeners) { listeners.values.toList() }
        current.forEach { it.onNetworkChange(connectivity) }
    }

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/app/Superuser.apk",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
        )

        @Suppress("DEPRECATION")
        private fun statusOf(cm: ConnectivityManager?): NetworkStatus {
            val info = cm?.activeNetworkInfo
            if (info == null || !info.isConnected) {
                return NetworkStatus(false)
            }
            val wifi = info.type == ConnectivityManager.TYPE_WIFI
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            val downKbps = caps?.linkDownstreamBandwidthKbps ?: 0
            return NetworkStatus(
                connected = true,
                connectionType = if (wifi) ConnectionTypes.WIFI else ConnectionTypes.MOBILE,
                fastConnection = wifi || downKbps >= 1000,
                connectionSpeed = if (downKbps > 0) "${downKbps}kbps" else ""
            )
        }

        /** A build signed with test keys or an su binary on the device counts as rooted. */
        @JvmStatic
        fun isDeviceRooted(): Boolean {
            val tags = Build.TAGS
            if (tags != null && tags.contains("test-keys")) {
                return true
            }
            return SU_PATHS.any { File(it).exists() }
        }

        /** The OS release and API level, marked when the device is rooted. */
        @JvmStatic
        fun getOsStatus(): String {
            val base = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
            return if (isDeviceRooted()) "$base rooted" else base
        }
    }
}
