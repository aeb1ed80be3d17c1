/*
 * Loads a PDF file once when the view model is created and tracks paging through it for the
 * viewer. The constructor starts the fetch through PdfFileSource on the IO dispatcher, then
 * publishes a loading flag and either the file or the error through LiveData. Page state centers
 * on the requested page: previous/next availability and the page description are derived from it,
 * and page count must be reported through onPageCountChanged before requestPage or turnPage accept
 * any page above 1. Localized texts come from PdfLocalizationRepository, and dialog and menu
 * choices are emitted as OneShotValue events.
 */
package com.galratra.android.pdfviewer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherProvider
import app.util2.OneShotValue
import com.galratra.android.pdfviewer.repository.PdfFileSource
import com.galratra.android.pdfviewer.repository.PdfLocalizationRepository
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewModel(
    val toolbarTitle: String,
    private val pdfUrl: String,
    private val intentHeaders: HashMap<String, String>,
    private val pdfFileRepository: PdfFileSource,
    private val pdfLocalizationRepo: PdfLocalizationRepository,
    private val dispatchProvider: DispatcherProvider
) : ViewModel() {

    val dialogEvent: LiveData<OneShotValue<Boolean>>
        get() = _dialogEvent

    val pdfFile: LiveData<File>
        get() {
            return _pdfFileLiveData
        }

    val errorLiveData: LiveData<Throwable>
        get() = _errorLiveData

    val loadingText: String
        get() = pdfLocalizationRepo.loadingText

    val errorText: String
        get() = pdfLocalizationRepo.errorText

    val hasPreviousPage: LiveData<Boolean>
        get() = _hasPreviousPage

    val navigationText: String
        get() = pdfLocalizationRepo.navigationText

    val pageCount: LiveData<Int>
        get() = _pageCount

    val retryText: String
        get() = pdfLocalizationRepo.retryText

    private val _pageCount = MutableLiveData<Int>()

    private val _pdfFileLiveData = MutableLiveData<File>()
    private val _loadingLiveData = MutableLiveData<Boolean>(false)
    private val _errorLiveData = MutableLiveData<Throwable>()

    private val _pageRequest = MutableLiveData<Int>()
    private val _dialogEvent = MutableLiveData<OneShotValue<Boolean>>()
    private val _menuOptionEvent = MutableLiveData<OneShotValue<PdfMenuOption>>()

    /**
     * True only past the first page, e.g. page 1 gives false and page 2 gives true.
     */
    private val _hasPreviousPage: LiveData<Boolean> = _pageRequest.map {
        it > 1
    }
    /**
     * Recomputed only when the requested page changes, reading the page count at that moment; with
     * no count yet the limit is 1. With count 5, page 3 gives true and page 5 gives false.
     */
    private val _hasNextPage: LiveData<Boolean> = _pageRequest.map {
        it < (_pageCount.value ?: 1)
    }
    private val _pageDescription: LiveData<String> =
            _pageRequest.map {
                pdfLocalizationRepo.getPageDescription(it)
            }

    /**
     * The flag is set true before the fetch and false after it, whether the fetch succeeds or
     * fails; the values are assigned back on the view model scope rather than on the IO thread.
     */
    init {
        viewModelScope.launch {
            _loadingLiveData.value = true
            val result = withContext(dispatchProvider.ioDispatcher) {
                pdfFileRepository.fetchFile(pdfUrl, intentHeaders)
            }

            // Exactly one of pdfFile or errorLiveData receives a value per fetch.
            result.onSuccess { file: File ->
                _pdfFileLiveData.value = file
            }.onFailure { throwable: Throwable ->
                _errorLiveData.value = throwable
            }
            _loadingLiveData.value = false
        }
    }

    /**
     * Out-of-range pages are silently ignored; with count 10, pages 0 and 11 change nothing, and
     * before any count is known only page 1 is accepted.
     */
    fun requestPage(page: Int) {
        val max = _pageCount.value ?: 1
        if (page in 1..max) {
            _pageRequest.value = page
        }
    }

    fun postError(throwable: Throwable) {
        _errorLiveData.value = throwable
    }

    /**
     * Count is stored before the page so the next-page mapping sees the new count; a newPage above
     * count leaves the current request unchanged.
     */
    fun onPageCountChanged(count: Int, newPage: Int) {
        _pageCount.value = count
        if (newPage <= count)
            _pageRequest.value = newPage
    }

    fun getLoading(): LiveData<Boolean> {
        return _loadingLiveData
    }

    /**
     * Does nothing until a page has been requested. From page 3 of 5, previous gives 2; from page
     * 5, next would give 6, which is out of range and ignored.
     */
    fun turnPage(isPrevious: Boolean) {
        val max = _pageCount.value ?: 1
        val curPage = _pageRequest.value
        if (curPage != null) {
            val targetPage = if (isPrevious) curPage.minus(1) else curPage.plus(1)
            if (targetPage in 1..max) {
                _pageRequest.value = if (isPrevious) curPage.minus(1) else curPage.plus(1)
            }
        }
    }

    fun onMenuOptionSelected(menuOptions: PdfMenuOption): Boolean {
        // The menu item reported is the lowercased option name, e.g. SHARE gives "share". It is
        // reported before the event is emitted. The method always returns true.
        pdfFileRepository.trackShareMenuItem(menuOptions.name.lowercase())
        _menuOptionEvent.value = OneShotValue(menuOptions)
        return true
    }

    fun getShareText(): String {
        return pdfLocalizationRepo.sharePdfText
    }

    fun getPrintText(): String {
        return pdfLocalizationRepo.printText
    }

    fun getOpenText(): String {
        return pdfLocalizationRepo.openInText
    }

    fun getMenuOptionEvent(): LiveData<OneShotValue<PdfMenuOption>> = _menuOptionEvent

    fun getPageText(): String {
        return pdfLocalizationRepo.goToPageText
    }

    fun getHasNextPage(): LiveData<Boolean> = _hasNextPage

    fun getNextButtonDescription(): String = pdfLocalizationRepo.nextText

    fun getPreviousButtonDescription(): String = pdfLocalizationRepo.previousText

    fun getPageDescription(): LiveData<String> {
        return _pageDescription
    }

    fun getDialogButtonText(): String {
        return pdfLocalizationRepo.okText
    }

    fun getPageRequest(): LiveData<Int> = _pageRequest

    /**
     * Each call emits a new event, so repeated calls can show the dialog again.
     */
    fun showDialog() {
        _dialogEvent.value = OneShotValue(true)
    }

    fun getCancelText(): String {
        return pdfLocalizationRepo.cancel()
    }

    fun getDialogMessage(): String {
        return pdfLocalizationRepo.documentUnavailableError
    }

    fun getDialogTitle(): String {
        return pdfLocalizationRepo.documentUnavailable
    }

    enum class PdfMenuOption {
        SHARE,
        PRINT,
        OPEN
    }
}
