package ingo

import com.tordaria.ingosdk.android.IngoSdkCallbacks

/**
 * The app's delegate for the Ingo SDK (PaycardPlugin hands it over at start).
 */
class IngoSdkDelegate : IngoSdkCallbacks.Delegate
