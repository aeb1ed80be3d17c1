// Stand-in for the Ingo SDK's callback interfaces (not served): the members PaycardPlugin uses.
package com.tordaria.ingosdk.android.callback

interface IsSystemAvailableCallback {
    fun onIngoSystemAvailableDetermined(isAvailable: Boolean)
}

/** Where the SDK reports approved transactions; the app overrides nothing of it. */
interface OnTransactionApprovedHandler
