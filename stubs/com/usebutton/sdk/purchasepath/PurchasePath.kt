/*
 * Stand-in for the Button SDK's PurchasePath (com.usebutton:android-sdk, which the registry does not
 * serve): a link to buy through a brand, which start() opens in whatever app handles its URL.
 */
package com.usebutton.sdk.purchasepath

import android.content.Context
import android.content.Intent
import android.net.Uri

class PurchasePath(val url: String) {
    fun start(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
