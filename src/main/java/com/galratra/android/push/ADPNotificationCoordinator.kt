/*
 * Turns a received PushNotification into a posted Android notification and, once posted, stores it
 * in the notification repository. processNotification2 fills a missing body from the alert or the
 * title, finds the channel definition for the category in the mobile config kept in
 * SharedPreferences, makes sure that system channel exists, and fixes the push id before
 * sendNotification2 builds and posts it. Posting can add Accept and Reject actions, a large icon
 * and a group with a summary. The companion holds static helpers for channels, the registration
 * token and icon bitmaps.
 */
package com.galratra.android.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import appsetup.context.prepare
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.welnolor.wiselymobile.R
import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.notificationcenter.NotificationCategoryChecker
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.notificationcenter.models.Channel
import com.galratra.android.notificationcenter.models.NotificationGroup
import com.galratra.android.ui.IntentForwardingActivity
import com.google.gson.Gson
import localization.LocalizationManager
import java.util.Random

/**
 * Keeps no mutable state of its own: the mobile config, the stored user and the existing channels
 * are read again on each call, so changes to them apply from the next push.
 */
class ADPNotificationCoordinator(
        private val mContext: Context,
        private val mNotificationRepository: NotificationRepository,
        private val mNotificationMetaRepository: NotificationCategoryChecker,
        private val mGson: Gson,
        private val mSharedPreferences: SharedPreferences,
        private val mAnalyticsManager: AnalyticsManager,
        private val mLocalizationManager: LocalizationManager,
        private val mADPLifecycleHandler: ADPLifecycleHandler,
        private val mTokenAuth: TokenAuth
) {

    /**
     * Returns the first channel, in config order, whose categories contain the category. For
     * example, channels A[x] and B[x, y] give A for "x" and B for "y". A null category, a missing
     * config or no match gives null.
     */
    private fun findChannel(category: String?): Channel? {
        var channel: Channel? = null
        category?.let {
            val mobileConfig = PreferenceHelper.getMobileConfig(mSharedPreferences, mGson)
            it.let {
                val notifications = mobileConfig?.notifications

                notifications?.channels?.forEach {
                    if (it.categories.contains(category)) {
                        channel = it
                        AppLog.logger.warning("ADPNotificationCoordinator", "Channel def found: "+it)
                        // forEach is inlined, so this return leaves findChannel itself: the first
                        // match wins, and the warning below is logged only when nothing matched.
                        return channel
                    }
                }
            }
        }
        AppLog.logger.warning("ADPNotificationCoordinator", "No channel def found for this notification!")
        return channel
    }

    /**
     * Below Android O nothing is created and the default id from resources is returned. From O on,
     * a definition's id is used with its localized name, importance and sound; without a
     * definition the default channel is made under the localized miscellaneous name. createChannel
     * skips ids that already exist, so a definition whose settings change later keeps its first
     * settings on a device.
     */
    private fun ensureChannel(channelDef: Channel?): String {
        var channelId = mContext.resources.getString(R.string.default_notification_channel_id)
        // Notification channels only exist from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            channelDef?.let {
                val string = mLocalizationManager.getLocalizedString(it.token, it.name)
                createChannel(mContext, channelDef.id, string, it.importance, channelDef.sound)
                channelId = channelDef.id
            } ?: run {
                val string = mLocalizationManager.getLocalizedStringById("AND_notification_channel_miscellaneous", R.string.default_notification_channel_name)
                createChannel(mContext, channelId, string)
            }

        }
        return channelId
    }

    /**
     * Stores the notification only if the category checker knows its category (a null category is
     * checked as an empty string) and a non-blank user is saved under fcmRegistrationUser. Only
     * the unknown-category case is logged.
     */
    private fun saveNotification(notification: PushNotification, id: Int) {
        if (mNotificationMetaRepository.hasCategory(notification.category ?: "")) {

            val currentUser = mSharedPreferences.getString("fcmRegistrationUser", null)

            if (!currentUser.isNullOrBlank()) {
                // The id given is the one the notification was posted under, so the stored row and
                // the shown notification share it; a missing messageId becomes an empty string.
                mNotificationRepository.insertNotification(
                    null,
                    notification.messageId ?: "",
                    id,
                    notification.title,
                    notification.body,
                    notification.category,
                    notification.deeplink,
                    notification.summary,
                    currentUser.toString()
                )

                prepare(this.mContext)
            }

        } else {
            AppLog.logger.warning("ADPNotificationCoordinator", "Notification with category ${notification.category
                    ?: ""} not found, notification will not be saved.")

        }
    }

    /**
     * Uses group.id as its notification id, so each call replaces the group's earlier summary.
     * With count 3, the text reads "3 " followed by the localized new-notifications string.
     */
    private fun updateGroupSummary(channelId: String, group: NotificationGroup, count: Int) {

        val newNotificationsString = mLocalizationManager.getLocalizedStringById("AND_notification_group_newNotifications", R.string.new_notifications)

        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)
                .setContentTitle("Unused")
                .setContentText("$count $newNotificationsString")

        val notification: Notification = notificationBuilder.applyNotificationStyle(mContext)
                .setStyle(NotificationCompat.InboxStyle().setSummaryText("$count $newNotificationsString"))
                .setGroup(group.key)
                .setGroupSummary(true)
                .build()

        val notificationManager = NotificationManagerCompat.from(mContext)
        notificationManager.notify(group.id, notification)

    }

    /**
     * Returns false only when both title and body are blank. Otherwise it posts under pushId, or
     * under a time-based id when pushId is null, tracks analytics, refreshes the group summary and
     * returns true.
     */
    private fun sendNotification2(notification: PushNotification, channelId: String, iconName: String?, group: NotificationGroup?): Boolean {

        AppLog.logger.debug("ADPNotificationCoordinator", "sendNotification()")

        // If there's no title or body for this notification, we won't display anything at all.
        if (notification.title.isNullOrBlank() && notification.body.isNullOrBlank()) {
            return false
        }

        AppLog.logger.debug("ADPNotificationCoordinator", "sendNotification() deeplink = ${notification.deeplink}")

        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an IntentForwardingActivity that is
        // already in the task, instead of stacking a new one.
        val notificationIntent = Intent(mContext, IntentForwardingActivity::class.java)
                .putExtra("PushTitle", notification.title)
                .putExtra("Deeplink", notification.deeplink)
                .putExtra("PushMessageId", notification.messageId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A random request code gives each notification its own PendingIntent (its Accept and
        // Reject take the next two); otherwise an equal intent with an equal code would reuse an
        // earlier one.
        val pendingIntentId = Random().nextInt(Integer.MAX_VALUE)
        val contentIntent = PendingIntent.getActivity(
            this.mContext,
            pendingIntentId,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val wearableExtender = NotificationCompat.WearableExtender().setHintContentIntentLaunchesActivity(true)

        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.drawable.adp_logo_red)
                .setColor(mContext.getColor(R.color.adp_red))
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setTicker(notification.body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                .extend(wearableExtender)

        val notificationId = notification.pushId ?: currentTimeId()

        // Actions are added only to actionable pushes, and only while a token exists for the
        // mobile_clock scope; without that token the push shows as a plain notification.
        if (notification is ActionablePushNotification) {

            if (mTokenAuth.hasTokenForScope("mobile_clock")) {
                notificationIntent.putExtra("actionable", true)

                notificationIntent.putExtra("associateOID", notification.associateOid)
                notificationIntent.putExtra("timeOffRequestID", notification.timeOffRequestId)

                notificationIntent.putExtra("PushOsId", notificationId)
                if (notification.action1StatusCode != null) {
                    val actionTitle = mLocalizationManager.getLocalizedString(notification.action1Token, "Accept")
                    // Both actions share this intent. Accept uses request code pendingIntentId + 1
                    // and Reject uses + 2, so a tap code of 1000 gives 1001 and 1002, and each
                    // action gets its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras
                    // of a matching PendingIntent that already exists.
                    notificationIntent.putExtra("actionStatusCode", notification.action1StatusCode)
                    val acceptIntent = PendingIntent.getActivity(this.mContext, pendingIntentId + 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    notificationBuilder.addAction(
                        2131231344,
                        actionTitle,
                        acceptIntent
                    )
                }
                if (notification.action2StatusCode != null) {
                    val actionTitle = mLocalizationManager.getLocalizedString(notification.action2Token, "Reject")
                    // actionStatusCode on the shared intent is overwritten with the second code
                    // before the Reject PendingIntent is made.
                    notificationIntent.putExtra("actionStatusCode", notification.action2StatusCode)
                    val rejectIntent = PendingIntent.getActivity(this.mContext, pendingIntentId + 2, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    notificationBuilder.addAction(
                        2131231345,
                        actionTitle,
                        rejectIntent
                    )
                }
            }
        }

        // The channel's icon name is looked up as a drawable in this package. getIdentifier gives
        // 0 for an unknown name and toBitmap gives null for an unsupported drawable; either way
        // there is no large icon.
        if (iconName != null) {
            val iconResId = mContext.resources.getIdentifier(iconName, "drawable", mContext.packageName)
            if (iconResId > 0) {
                val drawable = ContextCompat.getDrawable(mContext, iconResId)
                if (drawable != null) {
                    val bmp = toBitmap(mContext, drawable)
                    bmp?.let {
                        notificationBuilder.setLargeIcon(it)
                    }
                }
            }
        }

        if (group != null)
            notificationBuilder.setGroup(group.key)
        notificationBuilder.priority = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Notification.PRIORITY_DEFAULT
        else
            NotificationCompat.PRIORITY_DEFAULT

        // Looper.prepare throws when the thread already has a Looper, so it is called only on a
        // thread without one.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }

        // This runs after the setSmallIcon and setColor above, so its own icon and color replace
        // theirs.
        notificationBuilder.applyNotificationStyle(mContext, notification.body)
        notificationManager.notify(notificationId, notificationBuilder.build())

        // Analytics gets launch source 0 when the lifecycle handler reports the app resumed, and 1
        // otherwise.
        val launchSource = if (mADPLifecycleHandler.isResumed()) 0L else 1L

        mAnalyticsManager.trackPushNotificationReceived(notification.deeplink, notification.title, launchSource)

        if (group != null) {
            // Counts the group's non-summary notifications still shown, including the one just
            // posted. A summary appears from two on, for example reading "2 ..."; with one, the
            // summary is neither posted nor changed.
            val existingNotifications = notificationManager.activeNotifications.count { it.notification.group == group.key && (it.notification.flags and Notification.FLAG_GROUP_SUMMARY) == 0 }
            if (existingNotifications > 1) {
                updateGroupSummary(channelId, group, existingNotifications)
            }
        }

        return true
    }


    /**
     * Milliseconds taken modulo Int.MAX_VALUE, so the id fits a non-negative Int; for example,
     * 2147483650 ms gives 3.
     */
    private fun currentTimeId() = ((System.currentTimeMillis()) % Int.MAX_VALUE).toInt()

    /**
     * Changes the given notification's body, title and pushId in place, then stores it only if
     * sendNotification2 reports it was shown.
     */
    fun processNotification2(notification: PushNotification) {

        AppLog.logger.debug("ADPNotificationCoordinator", "processNotification() $notification")

        if (notification.data != null) {
            AppLog.logger.debug("ADPNotificationCoordinator", "**** Has ARG DATA we can do something with!!!! *****")
        }

        //If body doesnt exist then use alert instead //this wont display if empty
        if (notification.body.isNullOrBlank() && (!notification.alert.isNullOrBlank())) {
            notification.body = notification.alert
        }

        //if there is a title but no body, show the title as the body instead
        if (!notification.title.isNullOrBlank() && notification.body.isNullOrBlank() && notification.title?.isNotBlank() == true) {
            notification.body = notification.title
            notification.title = null
        }

        // Without a channel definition the default channel is used, and no icon or group is passed
        // on.
        val channelDef = findChannel(notification.category)
        val channelId = ensureChannel(channelDef)

        // A push without an id keeps the one made here, so it is posted and stored under the same id.
        val notificationId = notification.pushId ?: currentTimeId().also { notification.pushId = it }
        if (sendNotification2(notification, channelId, channelDef?.icon, channelDef?.group)) {
            saveNotification(notification, notificationId)
        }
    }

    companion object {

        /**
         * Renames a channel that exists by registering it again under the new name. An id that was
         * never created is only logged, not created.
         */
        fun updateChannelIfExists(context: Context, channelId: String, channelName: String) {
            AppLog.logger.debug("ADPNotificationCoordinator", "updateNotificationChannelIfExists() $channelId:$channelName")
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.getNotificationChannel(channelId)?.let {
                it.name = channelName
                notificationManager.createNotificationChannel(it)
            } ?: run {
                AppLog.logger.info("ADPNotificationCoordinator", "Notification channel $channelId:$channelName has not yet been created!")
            }
        }

        fun createChannel(context: Context, channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT, sound: String? = null) {
            val notificationManager = NotificationManagerCompat.from(context)
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setShowBadge(true)
                var soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) //default
                sound?.let { soundName ->
                    val soundResid = context.resources.getIdentifier(soundName, "raw", context.packageName)
                    if (soundResid > 0) {
                        soundUri = Uri.parse(
                            "android.resource://" + context.packageName
                                    + "/" + soundResid
                        )
                    }
                }

                AppLog.logger.info("ADPNotificationCoordinator", "Sound URI for Notification channel: $soundUri")
                channel.setSound(soundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())

                notificationManager.createNotificationChannel(channel)
            } else {
                AppLog.logger.info("ADPNotificationCoordinator", "Notification channel $channelId:$channelName already exists")
            }
        }

        /**
         * The analytics event is sent on every call, even for a null token. A non-null token,
         * including an empty one, is written under fcmRegistrationToken with apply, which saves
         * asynchronously, and true is returned; null stores nothing and returns false.
         */
        fun saveRegistrationToken(
            token: String?,
            sharedPreferences: SharedPreferences,
            analyticsManager: AnalyticsManager
        ) : Boolean {
            AppLog.logger.debug("ADPNotificationCoordinator", "saveRegistrationToken() called with token = $token")
            analyticsManager.sendEvent("PushNotification", "Token Request", "requestToken", "requesting_token", 0, true)

            token?.let {
                sharedPreferences.edit().putString("fcmRegistrationToken", token).apply()

                return true
            }
            return false
        }

        // Vector drawables are tinted for the current day/night mode before being rendered to a bitmap
        private fun toBitmap(context: Context, drawable: Drawable): Bitmap? {
            return (drawable as? VectorDrawableCompat)?.let {
                it.setTint(
                    if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                        context.getColor(R.color.neutral_light)
                    } else {
                        context.getColor(R.color.neutral_darker)
                    }
                )
                Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also { bitmap ->
                        val canvas = Canvas(bitmap)
                        it.setBounds(0, 0, canvas.width, canvas.height)
                        it.draw(canvas)
                    }
            } ?: (drawable as? VectorDrawable)?.let {
                it.setTint(
                        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                            context.getColor(R.color.neutral_light)
                        } else {
                            context.getColor(R.color.neutral_darker)
                        }
                )
                Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        .also { bitmap ->
                            val canvas = Canvas(bitmap)
                            it.setBounds(0, 0, canvas.width, canvas.height)
                            it.draw(canvas)
                        }
            } ?: (drawable as? BitmapDrawable)?.bitmap ?: run {
                AppLog.logger.warning("ADPNotificationCoordinator", "Unsupported drawable type!")
                null

            }
        }

    }
}
