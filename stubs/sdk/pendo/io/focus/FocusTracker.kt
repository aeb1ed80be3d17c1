// Stand-in for the Pendo SDK's focus tracker (vendor SDK, not served): the class names of the views that
// took focus since the last screen capture started; prepare() starts a new record.
package sdk.pendo.io.focus

import android.view.View

object FocusTracker {
    private val focusTrail = mutableListOf<String>()

    @Synchronized
    fun prepare() {
        focusTrail.clear()
    }

    @Synchronized
    fun record(view: View?) {
        view?.let { focusTrail.add(it.javaClass.name) }
    }

    @Synchronized
    fun trail(): List<String> = focusTrail.toList()
}
