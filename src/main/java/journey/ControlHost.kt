package journey

import android.graphics.Bitmap
import com.galratra.android.models.journey.SpringboardControl
import com.galratra.android.networking.BitmapCallback

/**
 * The home screen as the journey's controls see it: it loads and caches their images, holds the
 * springboard, knows which controller is active, and reloads the journey.
 */
interface ControlHost {
    fun loadBitmap(url: String, callback: BitmapCallback)
    fun cacheBitmap(bitmap: Bitmap)
    fun getSpringboard(): SpringboardControl
    fun activeIdentifier(): String?
    fun refreshMasterJourney()
}
