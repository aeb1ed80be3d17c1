/*
 * Sends one file to the system print service as a document. print starts a single job with an
 * adapter whose layout step reports a plain document and whose write step copies the file's bytes
 * unchanged into the descriptor the framework supplies. Success or failure is reported back
 * through the framework's callbacks, and the job is kept so that repeated print calls reuse it.
 */
package app.util2

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import org.apache.commons.io.IOUtils

class DocumentPrinter(context: Context?, private val file: File) {
    private val printManager: PrintManager =
        context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
    private val jobName: String = "GalraTra"
    private var printJob: PrintJob? = null
    private var context: Context? = context

    private val adapter: PrintDocumentAdapter =
        object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes,
                newAttributes: PrintAttributes,
                cancellationSignal: CancellationSignal,
                callback: LayoutResultCallback,
                extras: Bundle
            ) {

                // Respond to cancellation request
                if (cancellationSignal.isCanceled) {
                    // A cancelled layout must be reported through the callback and must not go on
                    // to report a finished layout.
                    callback.onLayoutCancelled()
                    return
                }

                // Return print information to print framework
                val info =
                    PrintDocumentInfo.Builder("Name of file")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build()
                // Passing true marks the layout as changed, so the framework asks for the content
                // to be written again.
                callback.onLayoutFinished(info, true)
            } // End onLayout override

            override fun onWrite(
                pages: Array<PageRange>,
                destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal,
                callback: WriteResultCallback
            ) {

                // Declared outside the try so the finally block can still reach streams opened
                // before an exception.
                var input: FileInputStream? = null
                var output: FileOutputStream? = null

                try {
                    input = file.inputStream()

                    output = FileOutputStream(destination.fileDescriptor)

                    // copy data to output
                    input.use { inputStream ->
                        output.use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }

                    // Every page is reported as written whatever range was asked for, since the
                    // whole file is copied as is.
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (fne: FileNotFoundException) {
                    AppLog.w("PrintDocument", "FileNotFoundException while trying to write PDF", fne)
                    // The exception message, which may be null, is handed to the framework as the
                    // failure reason.
                    callback.onWriteFailed(fne.message)
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                } finally {
                    // Covers streams opened before the copy's use blocks took them over;
                    // closeQuietly skips nulls and ignores close errors.
                    IOUtils.closeQuietly(input)
                    IOUtils.closeQuietly(output)

                }

            } // End onWrite override

        }

    fun print() {
        if (printJob == null) {
            // Only the first call starts a job; later calls on the same instance do nothing.
            printJob = printManager?.print(jobName, adapter, null)
        }
    }
}
