// Stand-in for the Pendo SDK's back-capture view (vendor SDK, not served): a zero-size focusable view
// added to a screen's root, which receives the key events the focused view passes on, and remembers
// when the back key was last released.
package sdk.pendo.io.views.custom

import android.content.Context
import android.view.KeyEvent
import android.view.View

class PendoBackCapture(context: Context) : View(context) {
    var lastBackPressTime: Long = 0L
        private set

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            lastBackPressTime = event.eventTime
        }
        return super.dispatchKeyEvent(event)
    }
}
