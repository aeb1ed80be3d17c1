/*
 * Wraps calls on ConnectivityManager and NetworkCapabilities; getCapabilities returns null for a
 * network it does not know.
 */
package app.workmanager.util

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getCapabilities(network: Network): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

/**
 * The member hasCapability takes precedence over this extension, so the call delegates to it
 * rather than recursing.
 */
fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(networkCallback: NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
