/*
 * Builds a cash-back push payload and puts it in an Intent's extras. The Intent goes through a
 * real Parcel write and read, and DoshPushActivity is started from the rebuilt Intent. The
 * payload's parcel support is therefore part of what the title and detail assertions test.
 */
package com.solsaren.poweredby.ui

import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.widget.TextView
import com.solsaren.poweredby.ResourceIds
import dosh.core.model.Image
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.payload.Button
import push.payload.CashBackReceived
import push.payload.DoshPushPayload

/**
 * The cash-back push screen shows the title and detail of the payload the host hands it, after the
 * payload has crossed a parcel as a push's extras do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoshPushActivityTest {

    @Test
    fun showsThePayloadsCashBack() {
        val payload = DoshPushPayload(
            CashBackReceived(
                title = "You earned \$5.00",
                detail = "Cash back from Corner Cafe",
                logo = Image("file:///nonexistent/logo.png", Image.ScalingMode.FIT),
                button = Button("View rewards")
            )
        )
        val sent = Intent(RuntimeEnvironment.getApplication(), DoshPushActivity::class.java)
            .putExtra("poweredByDosh", payload)

        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0)
        val received = Intent.CREATOR.createFromParcel(parcel).apply {
            // The extras are unparcelled when first read, and they need this class loader to find
            // the payload's classes.
            setExtrasClassLoader(DoshPushPayload::class.java.classLoader)
        }
        parcel.recycle()

        // Only the two text views are asserted; the logo's load result plays no part.
        val activity = Robolectric.buildActivity(DoshPushActivity::class.java, received).setup().get()

        assertEquals("You earned \$5.00", activity.findViewById<TextView>(ResourceIds.pushTitle).text.toString())
        assertEquals("Cash back from Corner Cafe", activity.findViewById<TextView>(ResourceIds.pushDetail).text.toString())
    }
}
