// Stand-in for the Pendo SDK's screenshot step (vendor SDK, not served): draws the activity's window on
// the main thread into a bitmap and hands it to the callback.
package sdk.pendo.io.screen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import sdk.pendo.io.callbacks.BitmapCaptureCallback

object CaptureResultSender {
    fun send(activity: Activity, callback: BitmapCaptureCallback) {
        activity.runOnUiThread {
            val decorView = activity.window.decorView
            val bitmap = Bitmap.createBitmap(
                decorView.width.coerceAtLeast(1),
                decorView.height.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            decorView.draw(Canvas(bitmap))
            callback.onBitmapCaptured(bitmap)
        }
    }
}
