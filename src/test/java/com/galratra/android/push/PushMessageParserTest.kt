package com.galratra.android.push

import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageParserTest {

    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun timeOffPushParsesAsActionableWithItsActions() {
        val push = PushMessageParser(message(
            "messageId" to "m-1", "title" to "Time off", "body" to "Review Ann's request",
            "category" to "timeoff", "o" to "org9", "m" to "sum",
            "data-timeOffRequestID" to "TOR-7", "data-associateOID" to "A-3",
            "data-action-01-reviewStatusCode-codeValue" to "approved", "data-action-01-button-token" to "accept_tok",
            "data-action-02-reviewStatusCode-codeValue" to "rejected", "silent" to "TRUE"
        )).toPushNotification(silent = false)

        assertTrue(push is ActionablePushNotification)
        push as ActionablePushNotification
        assertEquals("TOR-7", push.timeOffRequestId)
        assertEquals("A-3", push.associateOid)
        assertEquals("approved", push.action1StatusCode)
        assertEquals("accept_tok", push.action1Token)
        assertEquals("rejected", push.action2StatusCode)
        assertNull(push.action2Token)
        assertTrue(push.silent)
        assertEquals("m-1", push.messageId)
        assertEquals("Review Ann's request", push.body)
        assertEquals("org9", push.organizationId)
        assertEquals("sum", push.mode)
    }

    @Test
    fun silentParsingOrAPlainPushGivesNoActions() {
        val timeOff = message("data-timeOffRequestID" to "TOR-7", "title" to "t")
        assertFalse(PushMessageParser(timeOff).toPushNotification(silent = true) is ActionablePushNotification)

        val plain = PushMessageParser(message("alert" to "Hello", "category" to "news")).toPushNotification(false)
        assertFalse(plain is ActionablePushNotification)
        assertEquals("Hello", plain.alert)
        assertEquals("news", plain.category)
        assertNull(plain.title)
    }
}
