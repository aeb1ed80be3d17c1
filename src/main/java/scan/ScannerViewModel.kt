package scan

import androidx.lifecycle.ViewModel
import localization.LocalizationManager

/**
 * Holds, across configuration changes, what the QR scanner reports to: the texts, the result
 * callback and the timing callback of the screen that started the scan.
 */
class ScannerViewModel(
    val localizationManager: LocalizationManager,
    val resultCallback: ScanResultCallback,
    val timingCallback: ScanTimingCallback?
) : ViewModel()
