// Stand-in for the Pendo SDK's key listener attacher (vendor SDK, not served): the focused view passes
// each key event on to the back-capture view and still handles it itself.
package sdk.pendo.io.keys

import android.view.View
import sdk.pendo.io.views.custom.PendoBackCapture

object KeyListenerAttacher {
    fun attach(view: View, capture: PendoBackCapture) {
        view.setOnKeyListener { _, _, event ->
            capture.dispatchKeyEvent(event)
            false
        }
    }
}
