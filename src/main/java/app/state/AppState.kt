/*
 * Holds the Application plus private title and subtitle strings, both starting empty.
 */
package app.state

import android.app.Application

class AppState(private val application: Application) {

    private var title = ""
    private var subtitle = ""

    companion object {
        private const val code = 323456
    }
}
