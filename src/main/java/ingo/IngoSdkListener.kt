package ingo

import com.tordaria.ingosdk.android.IngoSdkCallbacks

/**
 * The app's listener for the Ingo SDK (PaycardPlugin hands it over at start).
 */
class IngoSdkListener : IngoSdkCallbacks.Listener
