package ingo

import com.tordaria.ingosdk.android.IngoSdkCallbacks

/**
 * The app's handler for the Ingo SDK (PaycardPlugin hands it over at start).
 */
class IngoSdkHandler : IngoSdkCallbacks.Handler
