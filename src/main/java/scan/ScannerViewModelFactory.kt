/*
 * Builds the scanner's view model from the values the factory holds, so the callbacks reach it
 * through the ViewModelProvider.
 */
package scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import localization.LocalizationManager

class ScannerViewModelFactory(
    private val localizationManager: LocalizationManager,
    private val resultCallback: ScanResultCallback,
    private val timingCallback: ScanTimingCallback?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Each of those is met
        // by a ScannerViewModel.
        if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ScannerViewModel(localizationManager, resultCallback, timingCallback) as T
        }
        // Any other class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
