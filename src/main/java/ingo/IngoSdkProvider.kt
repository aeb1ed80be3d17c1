package ingo

import com.tordaria.ingosdk.android.IngoSdkCallbacks

/**
 * The app's provider for the Ingo SDK (PaycardPlugin hands it over at start).
 */
class IngoSdkProvider : IngoSdkCallbacks.Provider
