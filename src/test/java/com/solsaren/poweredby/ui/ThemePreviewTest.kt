/*
 * Builds one checklist row away from the checklist screen. A bare activity holds a FrameLayout,
 * and ChecklistAdapter creates and binds a view holder that is laid out so a touch lands inside
 * it. The tap helper sends a down and an up event. The tests then check which activity, if any,
 * was started, and build PoweredByMainActivity from that intent to read its font labels and title.
 */
package com.solsaren.poweredby.ui

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.solsaren.poweredby.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The integration checklist's theme row opens the theme and font preview, which shows each of the
 * theme's fonts; the JWT row opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemePreviewTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Makes a new activity per call. Unspecified measuring, then a 400×200 layout, gives the item
     * bounds that contain the tap point (1, 1).
     */
    private fun row(check: Check): CheckViewHolder {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        return ChecklistAdapter().onCreateViewHolder(parent, 0).also {
            it.bind(check)
            parent.addView(it.itemView)
            parent.measure(0, 0)
            parent.layout(0, 0, 400, 200)
        }
    }

    @Test
    fun themeRowOpensFontPreview() {
        // A theme check with success status, the row that opens the preview.
        tap(row(Check("Theme is set", CheckStatus.Success, CheckType.THEME)).itemView)

        val started = shadowOf(app).nextStartedActivity
        // Only the target class is compared.
        assertEquals(PoweredByMainActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(PoweredByMainActivity::class.java, started).setup().get()
        assertEquals("This the theme's bold font", activity.findViewById<TextView>(ResourceIds.boldFontLabel).text.toString())
        assertEquals("This the theme's navigation_bar font", activity.findViewById<TextView>(ResourceIds.navigationBarFontLabel).text.toString())
        assertEquals("Theme and fonts", activity.title.toString())
    }

    @Test
    fun jwtRowIgnoresTaps() {
        val holder = row(Check("JWT requested", CheckStatus.Loading, CheckType.JWT))
        // The JWT row's item view is disabled, so the tap below gives no click.
        assertFalse(holder.itemView.isEnabled)
        tap(holder.itemView)
        // null means the tap started no activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * A down at time 0 and an up at time 10 at the same point make a click. The view posts the
     * click to the main looper, and the idle runs it.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
