package com.galratra.android.networking

/** Told by NetworkConnectivityManager each time the device's connectivity changes. */
interface NetworkChangeListener {
    fun onNetworkChange(connectivity: NetworkConnectivity)
}
