/*
 * Adapts an Rx Subscription to the Cancelable interface; the extension function is the only way to
 * create one, and cancel unsubscribes.
 */
package com.solsaren.network.threading

import rx.Subscription

class RxSubscriptionCancelable private constructor(private val subscription: Subscription) : Cancelable {

    override fun cancel() {
        subscription.unsubscribe()
    }

    companion object {
        fun Subscription.rxCancelableRequest(): RxSubscriptionCancelable {
            return RxSubscriptionCancelable(this)
        }
    }
}
