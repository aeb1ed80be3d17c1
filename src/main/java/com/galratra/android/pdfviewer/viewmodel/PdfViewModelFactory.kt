/*
 * Builds a PdfViewModel from the values given at construction, passing the stored title, URL,
 * headers, repositories and dispatcher provider straight through in constructor order. The
 * requested model class is not consulted, so every create call yields a new PdfViewModel.
 */
package com.galratra.android.pdfviewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util2.DispatcherProvider
import com.galratra.android.pdfviewer.repository.PdfFileSource
import com.galratra.android.pdfviewer.repository.PdfLocalizationRepository
import java.util.HashMap

class PdfViewModelFactory(
    private val title: String,
    private val pdfUrl: String,
    private val intentHeaders: HashMap<String, String>,
    private val pdfFileRepository: PdfFileSource,
    private val pdfLocalizationRepo: PdfLocalizationRepository,
    private val dispatchProvider: DispatcherProvider
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The result is cast to T unchecked, since PdfViewModel is returned whatever class was asked
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PdfViewModel(
                title,
                pdfUrl,
                intentHeaders,
                pdfFileRepository,
                pdfLocalizationRepo,
                dispatchProvider
        ) as T
    }
}
