/*
 * Creates an OcrViewModel wired to the supplied OcrRepository when asked for that class or a
 * supertype of it, and throws IllegalArgumentException for any other class.
 */
package ocr.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welnolor.mobileocr.repository.OcrRepository

class OcrViewModelFactory(private val ocrRepository: OcrRepository) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OcrViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OcrViewModel(ocrRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
