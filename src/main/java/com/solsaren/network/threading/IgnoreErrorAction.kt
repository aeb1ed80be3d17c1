/*
 * Rx error handler that drops every throwable, null included, and does nothing.
 */
package com.solsaren.network.threading

import rx.functions.Action1

internal object IgnoreErrorAction : Action1<Throwable?> {
    override fun call(t: Throwable?) = Unit
}
