// Stand-in for the Pendo SDK's screenshot callback (vendor SDK, not served).
package sdk.pendo.io.callbacks

import android.graphics.Bitmap

interface BitmapCaptureCallback {
    fun onBitmapCaptured(bitmap: Bitmap)
}
