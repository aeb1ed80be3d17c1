/*
 * Checks that parsing a push gives a plain, non-actionable notification in two cases: when parsing
 * is silent, even for a payload carrying a time-off request id, and for a payload with only alert
 * and category. In the second case the alert and category are kept and the title is null.
 */
package com.galratra.android.push

import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageParserTest {

    /**
     * Builds a RemoteMessage whose data map is exactly the given pairs, so each test controls the
     * whole payload the parser sees.
     */
    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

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
