package interfaces

import org.json.JSONArray

/**
 * A screen that takes the page's back button (ContainerPlugin "backPressed") with its arguments.
 */
interface BackButtonListener {
    fun handleNativeBack(args: JSONArray)
}
