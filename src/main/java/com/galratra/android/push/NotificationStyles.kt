/*
 * Gives a notification builder the app's small icon and color, then returns that same builder so
 * calls can keep chaining.
 */
package com.galratra.android.push

import android.content.Context
import androidx.core.app.NotificationCompat
import com.welnolor.wiselymobile.R

fun NotificationCompat.Builder.applyNotificationStyle(context: Context, body: String? = null): NotificationCompat.Builder {

    return this
            .setSmallIcon(R.drawable.logo_android_smallicon)
            .setColor(context.getColor(R.color.rebranding_purple))
}
