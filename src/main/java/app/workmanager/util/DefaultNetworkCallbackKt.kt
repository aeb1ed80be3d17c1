/*
 * Registers the callback so it follows whichever network the system currently treats as default.
 */
package app.workmanager.util

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback

fun ConnectivityManager.registerDefault(networkCallback: NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
