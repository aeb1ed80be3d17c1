package com.galratra.android.ui

import android.content.Intent
import android.net.Uri
import com.galratra.android.auth.ui.AuthAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 5: deep links and push taps go where IntentForwardingActivity's code sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IntentForwardingActivityTest {

    private fun forward(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(IntentForwardingActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun eachSchemeGoesWhereItsCodeSays() {
        // Signed out: a link goes to sign-in, carrying its wisadp form.
        val link = forward(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp:/pay/statements")))
        assertEquals(AuthAppActivity::class.java.name, link.component!!.className)
        assertEquals("wisadp://employee/pay/statements", link.getStringExtra("Deeplink"))

        // A chat link passes unchanged; a manager path keeps its root.
        assertEquals("wisadpchat://room/7", forward(Intent(Intent.ACTION_VIEW, Uri.parse("wisadpchat://room/7"))).getStringExtra("Deeplink"))
        assertEquals("wisadp://manager/team", forward(Intent(Intent.ACTION_VIEW, Uri.parse("x:/manager/team"))).getStringExtra("Deeplink"))

        // A push tap: its deep link in wisadp form.
        val push = forward(Intent().putExtra("Deeplink", "pay").putExtra("PushTitle", "Pay day"))
        assertEquals("wisadp://employee/pay", push.getStringExtra("Deeplink"))

        // The SSO redirect goes on as it came.
        val sso = forward(Intent(Intent.ACTION_VIEW, Uri.parse("wisadpsso://callback?code=1")))
        assertEquals(Uri.parse("wisadpsso://callback?code=1"), sso.data)
        assertEquals(null, sso.getStringExtra("Deeplink"))

        // The companion app asks for the user: its own launch (here a link) with adpid.
        val companion = forward(Intent(Intent.ACTION_VIEW, Uri.parse("com.welnolor.mobile.companion://?getuser=com.example.other")))
        assertEquals(Intent.ACTION_VIEW, companion.action)
        assertTrue(companion.dataString!!, companion.dataString!!.startsWith("com.example.other://?adpid="))
    }
}
