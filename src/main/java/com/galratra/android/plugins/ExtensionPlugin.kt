/*
 * Bridges Cordova JavaScript calls to the notification store and to the hosting activity's menu
 * state. execute maps each action string to a private handler, and most handlers are queued on
 * Cordova's thread pool. Those handlers start a coroutine, do their work in an async block on
 * Dispatchers.IO, await it, and then report through the CallbackContext. userId is shared by the
 * handlers that act on every notification, and it must be set by pluginInitialize or updateUserId
 * before they run.
 */
package com.galratra.android.plugins

import app.session.SessionManager
import app.util2.AppLog
import com.galratra.android.notificationcenter.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class ExtensionPlugin(
    private val mSessionManager: SessionManager,
    private val mNotificationRepository: NotificationRepository
) : BasePlugin() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and it is
     * assigned only when a server session with a userID exists or updateUserId is called.
     */
    lateinit var userId : String

    private fun getNotifications2(argsArray: JSONArray, cB: CallbackContext) {
        AppLog.log("ExtensionPlugin", "in getNotifications() args: $argsArray")
        // Success is hardcoded, so a null JSON result from the repository becomes an empty success
        // rather than an error.
        sendJsonResponse(
            true,
            mNotificationRepository.getNotificationsJson(userId),
            cB
        )
    }

    /**
     * When success is false the error message is sent and results is ignored.
     */
    private fun sendJsonResponse(success: Boolean, results: JSONObject?, cB: CallbackContext) {
        if (success) {
            if(results != null) {
                cB.success(results)
            } else {
                cB.success()
            }
        } else {
            cB.error("There was an error trying to send JSON response in ExtensionPlugin.")
        }
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.log("ExtensionPlugin", "in execute() action: $action")
        // "x" is handled the same way as "deleteNotification". updateOtherEventsBadge runs on the
        // calling thread instead of the thread pool and starts its own coroutine.
        when (action) {
            "updateOtherEventsBadge" -> {
                updateOtherEventsBadge(args, callbackContext)
            }
            "displayNotificationIcon" -> {
                cordova.threadPool.execute {
                    displayNotificationIcon(args, callbackContext)
                }
            }
            "markAsReadNotification" -> {
                cordova.threadPool.execute {
                    markAsReadNotification(args, callbackContext)
                }
            }
            "x", "deleteNotification" -> {
                cordova.threadPool.execute {
                    deleteNotification(args, callbackContext)
                }
            }
            "getNotifications" -> {
                cordova.threadPool.execute {
                    getNotifications2(args, callbackContext)
                }
            }
            else -> {
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.INVALID_ACTION
                    )
                )
            }
        }
        // Unknown actions are answered with INVALID_ACTION above, so true is returned for every
        // action.
        return true
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.log("ExtensionPlugin","ExtensionPlugin initialized!")
        // Without a session or userID, userId stays unassigned.
        mSessionManager.getServerSession()?.userID?.let {
            updateUserId(it)
        }
    }

    private fun markAsReadNotification(args: JSONArray, callbackContext: CallbackContext) {
        launch {
            AppLog.log("ExtensionPlugin", "in markAsReadNotification() args: $args")
            var success = false
            async(Dispatchers.IO) {
                // Expects [markAll, id]. For example, [false, "42"] marks one message as read, and
                // [true, ""] marks all of userId's messages as read. Fewer than two entries leave
                // success false, so the callback receives an error.
                if (args.length() >= 2) {
                    if (!args.optBoolean(0)) {
                        // A blank or missing id also leaves success false.
                        args.optString(1)?.takeIf{it.isNotBlank()}?.let { notificationId ->
                            // get the number of updated rows. Anything > 0 = success
                            success = mNotificationRepository.markNotificationReadByMessageId(notificationId) > 0
                        }
                    } else {
                        mNotificationRepository.markAllNotificationAsRead(userId)
                        success = true
                    }
                }
            }.await()
            // Runs after await, so success reflects the finished IO work.
            sendJsonResponse(success, null, callbackContext)
        }
    }

    private fun deleteNotification(args: JSONArray, callbackContext: CallbackContext) {
        launch {
            AppLog.log("ExtensionPlugin", "in deleteNotification() args: $args")
            var success = false
            async(Dispatchers.IO) {
                // Uses the same argument layout as markAsReadNotification, with removal in place
                // of marking as read.
                if (args.length() >= 2) {
                    if (!args.optBoolean(0)) {
                        args.optString(1)?.takeIf{it.isNotBlank()}?.let { notificationId ->
                            // get the number of removed rows. Anything > 0 = success
                            success = mNotificationRepository.removeNotificationByIdentifier(notificationId) > 0
                        }
                    } else {
                        mNotificationRepository.removeAllNotifications(userId)
                        success = true
                    }
                }
            }.await()
            sendJsonResponse(success, null, callbackContext)
        }
    }

    private fun displayNotificationIcon(args: JSONArray, callbackContext: CallbackContext) {
        launch {
            async(Dispatchers.IO) {
                // With a valid argument, no result is sent from here. When the icon is shown, the
                // listener receives the callback id, and when it is hidden, it receives null.
                if(args.length() >= 1) {
                    val displayIcon = args.optBoolean(0)
                    (cordova.activity as? PluginEventListener)?.let {
                        if (displayIcon) {
                            it.setLoading(true)
                            it.notifyFailure(callbackContext.callbackId)
                        } else {
                            it.setLoading(false)
                            it.notifyFailure(null)
                        }
                    }
                    // Runs whether or not the activity implements PluginEventListener.
                    cordova.activity.invalidateOptionsMenu()
                } else {
                    sendJsonResponse(false, null, callbackContext)
                }
            }.await()
        }
    }

    private fun updateOtherEventsBadge(args: JSONArray, callbackContext: CallbackContext) {
        launch {
        async(Dispatchers.IO) {
            if(args.length() >= 1) {
                // The badge text is passed to the listener as given, and it is an empty string if
                // the first entry is not present.
                val otherBadge = args.optString(0)
                (cordova.activity as? PluginEventListener)?.let {
                    it.notifySuccess(otherBadge)
                }
                cordova.activity.invalidateOptionsMenu()
            } else {
                sendJsonResponse(false, null, callbackContext)
            }
        }.await()
        sendJsonResponse(true, null, callbackContext)
    }
    }

    /**
     * Changes which user later bulk mark-as-read, delete-all and getNotifications calls act on.
     */
    fun updateUserId(newUserId: String) {
        userId = newUserId
    }
}
