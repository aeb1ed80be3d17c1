/*
 * Checks PdfViewModel with a recording file source and fixed texts. Constructing the model fetches
 * the file once with the given URL and headers and publishes it in pdfFile. Page turns and page
 * requests are then checked against a known page count. await idles the main looper until a
 * LiveData holds a value, because the fetch is a suspend call whose result arrives later.
 */
package com.galratra.android.pdfviewer.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.util2.DispatcherProvider
import com.galratra.android.pdfviewer.repository.PdfFileSource
import com.galratra.android.pdfviewer.repository.PdfLocalizationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PdfViewModelTest {

    /**
     * Returns the same result for every request and records each URL and header map in asked, so
     * the test can see what was fetched and how often.
     */
    private class Source(private val result: Result<File>) : PdfFileSource {
        val asked = mutableListOf<Pair<String, Map<String, String>>>()
        override suspend fun fetchFile(str: String, map: Map<String, String>): Result<File> {
            asked.add(str to map)
            return result
        }
        override fun trackShareMenuItem(menuItemTitle: String) {}
    }

    /**
     * Fixed strings for every localized text; only the format of getPageDescription is checked.
     */
    private object Texts : PdfLocalizationRepository {
        override fun cancel() = "Cancel"
        override val chooseApplicationText = "Choose"
        override val documentUnavailableError = "Unavailable error"
        override val documentUnavailable = "Unavailable"
        override val goButtonText = "Go"
        override val goToPageText = "Go to page"
        override val nextText = "Next"
        override fun getPageDescription(page: Int) = "PDF document page $page"
        override val previousText = "Previous"
        override val openInText = "Open in"
        override val okText = "OK"
        override val printText = "Print"
        override val sharePdfText = "Share PDF"
        override val loadingText = "Loading"
        override val errorText = "Error"
        override val navigationText = "Navigation"
        override val retryText = "Retry"
    }

    /**
     * Idles the main looper and sleeps 10 ms between checks for at most 5 s. It returns null only
     * when no value arrived in that time.
     */
    private fun <T> LiveData<T>.await(): T? {
        val deadline = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    /**
     * DispatcherProvider supplies the coroutine dispatchers the model runs its fetch on.
     */
    private fun model(source: Source) = PdfViewModel("Pay statement", "https://server/pay.pdf",
        hashMapOf("Accept" to "application/pdf"), source, Texts, DispatcherProvider())

    @Test
    fun fetchedFileIsShownAndPagesTurnWithinTheDocument() {
        val file = File("pay.pdf")
        val source = Source(Result.success(file))
        val vm = model(source)
        // No call starts the fetch; it happens on construction, and asked shows it ran once with
        // the URL and header map.
        assertEquals(file, vm.pdfFile.await())
        assertEquals(listOf("https://server/pay.pdf" to mapOf("Accept" to "application/pdf")), source.asked)

        // Derived LiveData only updates while observed, so empty observers are attached before the
        // values are read.
        vm.getPageDescription().observeForever {}
        vm.getHasNextPage().observeForever {}
        // With 3 pages and current page 1, a forward turn requests page 2. Requesting 4 is past
        // the count and leaves the request at 2. Requesting 3 reaches the last page, so there is
        // no next page, and another forward turn stays at 3.
        vm.onPageCountChanged(3, 1)
        vm.turnPage(isPrevious = false)
        assertEquals(2, vm.getPageRequest().value)
        assertEquals("PDF document page 2", vm.getPageDescription().value)
        vm.requestPage(4)
        assertEquals(2, vm.getPageRequest().value)
        vm.requestPage(3)
        assertFalse(vm.getHasNextPage().value!!)
        vm.turnPage(isPrevious = false)
        assertEquals(3, vm.getPageRequest().value)
        assertFalse(vm.getLoading().value!!)
    }
}
