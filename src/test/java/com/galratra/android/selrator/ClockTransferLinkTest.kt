package com.galratra.android.selrator

import android.content.Intent
import android.net.Uri
import com.galratra.android.selrator.TransferScreen.shows
import com.galratra.android.ui.IntentForwardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A transfer link from outside the app (an NFC tag, or a QR code another app read)
 * goes through IntentForwardingActivity to the clock, which opens the transfer screen with the
 * link's codes. Its own class: the transfer types it adds stay on its own stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h800dp")
class ClockTransferLinkTest : ClockServerTest() {

    @Test
    fun transferLinkFromOutsideFillsTheRows() {
        server.clockTransfers.addType("costcenter", "Cost Center").metaCodes["CC720"] = "Deli"
        server.clockTransfers.addType("task", "Task").listedCodes["T31"] = "Slicing"
        val link = "wisadp://timeEntryManagement/clockEntryManagement/clockOffline.punch?type=transfer&costcenter=CC720&task=T31"
        val clock = TransferScreen.openClock(server) {
            Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertTrue(ClockSignIn.await { shows(clock, "Deli") && shows(clock, "Slicing") })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
