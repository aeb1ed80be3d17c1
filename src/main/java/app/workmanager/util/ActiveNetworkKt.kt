/*
 * Returns the active network of the ConnectivityManager, or null when none is active.
 */
package app.workmanager.util

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActive(): Network? {
    return activeNetwork
}
