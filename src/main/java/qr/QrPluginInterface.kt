package qr

import android.app.Activity

/**
 * A screen that can scan a QR code (showing the given text over the camera) and show a QR code for
 * a text, for the Qr plugin.
 */
interface QrPluginInterface {
    fun scan(activity: Activity, displayText: String, callback: ScanCallback)
    fun write(activity: Activity, text: String)
}
