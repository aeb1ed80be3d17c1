/*
 * Lets ViewModelProvider build a BarcodeViewModel that carries the given string, and rejects every
 * other requested class.
 */
package barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BarcodeViewModelFactory(private val qrData: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BarcodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BarcodeViewModel(qrData) as T
        }
        // A request for an unrelated ViewModel type fails here instead of returning an unusable
        // instance.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
