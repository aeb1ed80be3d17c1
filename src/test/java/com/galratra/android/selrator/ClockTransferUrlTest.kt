/*
 * Round-trips labor allocations through ClockTransferUrl. buildTransferUrl turns each type and
 * code pair into a query parameter after type=transfer. parseTransferUrl reads those parameters
 * back as codeList pairs with success set, or returns an errorCode for a URL it refuses.
 */
package com.galratra.android.selrator

import com.galratra.android.selrator.model.LaborAllocation
import com.galratra.android.selrator.model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClockTransferUrlTest {

    @Test
    fun transferUrlIsBuiltAndParsedBack() {
        val allocations = listOf(
            LaborAllocation(ListItem("department"), ListItem("D 100")),
            LaborAllocation(ListItem("job"), ListItem("")),
            LaborAllocation(ListItem("costCenter"), ListItem("CC7"))
        )
        // Of the three allocations, two come out in the URL: the empty job code is skipped and "D
        // 100" becomes D%20100; parsing decodes it back to "D 100" and keeps the order.
        val url = ClockTransferUrl.buildTransferUrl(allocations)
        // The empty job code is left out and the space is encoded
        assertEquals(
            "wisadp://timeEntryManagement/clockEntryManagement/clockOffline.punch" +
                "?type=transfer&department=D%20100&costCenter=CC7", url)
        assertTrue(ClockTransferUrl.isTransferOrPunchUrl(url))

        val result = ClockTransferUrl.parseTransferUrl(url)
        assertTrue(result.success)
        assertEquals(listOf("department" to "D 100", "costCenter" to "CC7"), result.codeList)
    }

    @Test
    fun foreignUrlsAreRefused() {
        val otherScheme = ClockTransferUrl.parseTransferUrl(
            "https://timeEntryManagement/clockEntryManagement/clockOffline.punch?type=transfer&job=1")
        assertFalse(otherScheme.success)
        assertEquals(3, otherScheme.errorCode)
        val otherPath = ClockTransferUrl.parseTransferUrl("wisadp://timeEntryManagement/other?type=transfer")
        assertEquals(1, otherPath.errorCode)
        assertFalse(ClockTransferUrl.isTransferOrPunchUrl("wisadp://timeEntryManagement/clockEntryManagement/clockOffline.punch?type=other"))
    }
}
