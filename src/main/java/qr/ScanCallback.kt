package qr

/**
 * Told the text of a scanned QR code; true when the scan is done with.
 */
interface ScanCallback {
    fun onScanned(text: String): Boolean
}
