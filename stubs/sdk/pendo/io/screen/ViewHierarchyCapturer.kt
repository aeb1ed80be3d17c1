// Stand-in for the Pendo SDK's view hierarchy capture (vendor SDK, not served): each root view as JSON
// (class, id, bounds on screen, visibility, focus, text of text views), with its children when asked.
package sdk.pendo.io.screen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject

object ViewHierarchyCapturer {
    fun capture(rootViews: Set<View>, withChildren: Boolean): JSONArray? {
        if (rootViews.isEmpty()) return null
        val result = JSONArray()
        rootViews.forEach { result.put(describe(it, withChildren)) }
        return result
    }

    private fun describe(view: View, withChildren: Boolean): JSONObject {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val node = JSONObject()
            .put("class", view.javaClass.name)
            .put("id", view.id)
            .put("left", location[0])
            .put("top", location[1])
            .put("width", view.width)
            .put("height", view.height)
            .put("visibility", view.visibility)
            .put("focused", view.isFocused)
        if (view is TextView) node.put("text", view.text?.toString())
        if (withChildren && view is ViewGroup) {
            val children = JSONArray()
            for (i in 0 until view.childCount) children.put(describe(view.getChildAt(i), true))
            node.put("children", children)
        }
        return node
    }
}
