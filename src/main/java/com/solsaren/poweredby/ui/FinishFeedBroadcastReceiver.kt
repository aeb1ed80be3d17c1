/*
 * Finishes a PoweredByFeedActivity when a broadcast with the finish-feed action arrives; the
 * companion builds the matching Intent and IntentFilter so both sides use the same action string.
 */
package com.solsaren.poweredby.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.lang.ref.WeakReference

internal class FinishFeedBroadcastReceiver(activity: PoweredByFeedActivity) : BroadcastReceiver() {

    companion object {

        private const val ACTION_FINISH_FEED = "com.solsaren.poweredby.ui.ACTION_FINISH_FEED"

        fun buildFinishIntent(): Intent = Intent().apply {
            action = ACTION_FINISH_FEED
        }

        fun buildIntentFilter(): IntentFilter = IntentFilter().apply {
            addAction(ACTION_FINISH_FEED)
        }
    }

    /**
     * Held weakly so the receiver does not keep a finished activity in memory; once collected,
     * broadcasts are ignored.
     */
    private val weakActivity: WeakReference<PoweredByFeedActivity> =
        WeakReference(activity)

    override fun onReceive(context: Context, intent: Intent) {
        val activity = weakActivity.get() ?: return

        when {
            intent.action != null -> when (intent.action) {
                // Other actions are ignored.
                ACTION_FINISH_FEED -> activity.finish()
            }
        }
    }
}
