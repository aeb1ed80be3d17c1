// Stand-in for the Pendo SDK's capture store (vendor SDK, not served): keeps the last screen capture (its
// view hierarchy and screenshot) in memory, where the SDK would upload it.
package sdk.pendo.io.storage

import android.graphics.Bitmap
import org.json.JSONArray

object CaptureStorage {
    @Volatile
    var lastHierarchy: JSONArray? = null
        private set

    @Volatile
    var lastScreenshot: Bitmap? = null
        private set

    @Synchronized
    fun save(hierarchy: JSONArray?, screenshot: Bitmap) {
        lastHierarchy = hierarchy
        lastScreenshot = screenshot
    }
}
