// Stand-in for the Pendo SDK's focus listener (vendor SDK, not served): the view that takes focus gets the
// key listener that feeds the back-capture view, and the change is recorded in FocusTracker.
package sdk.pendo.io.listeners

import android.view.View
import android.view.ViewTreeObserver
import sdk.pendo.io.focus.FocusTracker
import sdk.pendo.io.keys.KeyListenerAttacher
import sdk.pendo.io.views.custom.PendoBackCapture

class ViewFocusListener(private val capture: PendoBackCapture) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        FocusTracker.record(newFocus)
        if (newFocus != null && newFocus !== capture) {
            KeyListenerAttacher.attach(newFocus, capture)
        }
    }
}
