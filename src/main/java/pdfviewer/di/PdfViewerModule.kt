package pdfviewer.di

import android.app.Activity
import app.util2.DispatcherProvider
import com.galratra.android.pdfviewer.repository.PdfFileSource
import com.galratra.android.pdfviewer.repository.PdfLocalizationRepository
import com.galratra.android.pdfviewer.viewmodel.PdfViewModelFactory
import java.util.HashMap

/**
 * The PDF viewer's module: the title, document URL and request headers that PdfActivity.startPdfActivity
 * put in the intent ("title", "pdfurl", "headers"), and the view-model factory built from them.
 */
object PdfViewerModule {

    fun provideTitle(activity: Activity): String = activity.intent.getStringExtra("title") ?: ""

    fun providePdfUrl(activity: Activity): String = activity.intent.getStringExtra("pdfurl") ?: ""

    @Suppress("UNCHECKED_CAST")
    fun provideHeaders(activity: Activity): HashMap<String, String> =
        activity.intent.getSerializableExtra("headers") as? HashMap<String, String> ?: HashMap()

    fun providePdfViewModelFactory(
        title: String,
        pdfUrl: String,
        headers: HashMap<String, String>,
        repository: PdfFileSource,
        localizationRepository: PdfLocalizationRepository,
        dispatcherProvider: DispatcherProvider
    ): PdfViewModelFactory =
        PdfViewModelFactory(title, pdfUrl, headers, repository, localizationRepository, dispatcherProvider)
}
