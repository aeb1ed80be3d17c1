/*
 * Holds an OcrRepository plus country and language settings, which default to "US" and no
 * language, for OCR screens.
 */
package ocr.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welnolor.mobileocr.models.OcrResponse
import com.welnolor.mobileocr.repository.OcrRepository

class OcrViewModel(val repository: OcrRepository) : ViewModel() {
    private val response = MutableLiveData<OcrResponse>()
    var country:String = "US"
    var language:String = ""
}
