/*
 * Maps the data map of a Firebase RemoteMessage onto a PushNotification, picking the actionable
 * subtype for non-silent time-off pushes. Only data entries are read, and any key that is absent
 * leaves its field null.
 */
package com.galratra.android.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageParser(private val message: RemoteMessage) {

    fun toPushNotification(silent: Boolean): PushNotification {

        val notification: PushNotification =
                if (!silent && message.data.toString().contains("data-timeOffRequestID")) {
                    ActionablePushNotification().also {
                        // toBoolean gives true only for "true", ignoring case; a missing or other
                        // value gives false.
                        it.silent = (message.data["silent"]).toBoolean()
                        it.associateOid = message.data["data-associateOID"]
                        // Both fields are read from the same data-associateOID key.
                        it.associateOidAlt = message.data["data-associateOID"]
                        it.timeOffRequestId = message.data["data-timeOffRequestID"]
                        it.action1StatusCode = message.data["data-action-01-reviewStatusCode-codeValue"]
                        it.action1Token = message.data["data-action-01-button-token"]
                        it.action2StatusCode = message.data["data-action-02-reviewStatusCode-codeValue"]
                        it.action2Token = message.data["data-action-02-button-token"]
                    }

                } else
                    PushNotification()

        notification.messageId = message.data["messageId"]
        notification.title = message.data["title"]
        notification.body = message.data["body"]
        notification.alert = message.data["alert"]
        notification.category = message.data["category"]
        notification.organizationId = message.data["o"]
        notification.mode = message.data["m"]
        notification.data = message.data["data"]

        return notification
    }

}
