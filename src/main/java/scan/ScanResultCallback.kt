package scan

/**
 * Decides what a scanned barcode text means to the screen that asked for it.
 */
interface ScanResultCallback {
    /**
     * Returns true when the text was accepted (the scan succeeded), false when it is not relevant.
     */
    fun handleResult(text: String): Boolean

    /**
     * Forgets a scan in progress, e.g. when the scanner is paused.
     */
    fun reset()
}
