/*
 * Binds a toast card to an alert toast that has been written into a Bundle, flattened into a
 * Parcel and read back, as a saved state would be. It then checks the card's title and body and
 * the toast's duration. Reading the bundle back needs the parcel's position reset to zero, and
 * needs a class loader that can find the toast types before getParcelable is called.
 */
package com.solsaren.poweredby.ui.toast

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.widget.TextView
import com.solsaren.poweredby.ResourceIds
import dosh.core.model.FormattedText
import dosh.core.model.toast.AlertToastInfo
import dosh.core.model.toast.ToastInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The toast card shows what it is bound to, after the toast has crossed a parcel as a saved bundle
 * does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastViewTest {

    @Test
    fun anAlertToastFromABundleShowsItsTitleAndFormattedBodyForItsDuration() {
        val sent = Bundle().apply {
            // The body carries both a plain form and a marked-up form; both read as the same
            // words, and the body view's text is compared against them.
            putParcelable("toast", AlertToastInfo("Offer activated", FormattedText("Enjoy 10% back", "Enjoy <b>10%</b> back", null), 4000))
        }
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound; otherwise
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0)
        // The bundle needs a class loader that can find AlertToastInfo before getParcelable can
        // rebuild it as a ToastInfo.
        val received = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = ToastInfo::class.java.classLoader }
        parcel.recycle()
        val toast = received.getParcelable<ToastInfo>("toast")!!

        val view = ToastView(RuntimeEnvironment.getApplication())
        view.bind(toast)

        assertEquals("Offer activated", view.findViewById<TextView>(ResourceIds.title).text.toString())
        assertEquals("Enjoy 10% back", view.findViewById<TextView>(ResourceIds.toastBody).text.toString())
        // The duration is read from the unparcelled toast, not from the view, so this checks that
        // the 4000 survived the parcel.
        assertEquals(4000L, toast.duration)
    }
}
