/*
 * Builds a CAEDevice snapshot of the current device. Advertising and vendor IDs come from the
 * injected retrievers, brand, model and OS fields come from Build, and the screen comes from the
 * display's real pixel size and density in dpi. Every buildDevice call reads all of these again.
 */
package dosh.analytics

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import dosh.cae.model.CAEDevice
import dosh.cae.model.CAEScreen
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever

open class CaeDeviceInfoFactory(
    private val context: Context,
    private val adIdRetriever: GoogleAdIdRetriever,
    private val deviceIdRetriever: DeviceIdRetriever
) {

    private fun screenFrom(context: Context): CAEScreen {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        val density = context.resources.displayMetrics.densityDpi
        // Vertical pixels (y) go in before horizontal (x), so a 1080×2340 portrait display gives
        // CAEScreen(2340, 1080, dpi).
        return CAEScreen(size.y, size.x, density)
    }

    open fun buildDevice(): CAEDevice = CAEDevice().apply {
        advertisingId = adIdRetriever.id
        vendorId = deviceIdRetriever.id
        brand = Build.BRAND
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        os = "Android"
        osVersion = Build.VERSION.RELEASE
        screen = screenFrom(context)
    }

    companion object
}
