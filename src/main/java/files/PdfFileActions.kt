package files

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a PDF the viewer holds to other apps: share sheet or "open in", through a content URI of
 * the app's FileProvider that the receiving app may read. PdfActivity is its only caller.
 */
object PdfFileActions {
    private const val AUTHORITY = "com.welnolor.wiselymobile.fileprovider"
    private const val PDF_MIME_TYPE = "application/pdf"

    @JvmStatic
    fun sharePdfFile(file: File, activity: Activity, chooserTitle: String, fileName: String?) {
        val uri = FileProvider.getUriForFile(activity, AUTHORITY, providedCopy(file, activity, fileName))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(PDF_MIME_TYPE)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fileName?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    @JvmStatic
    fun openPdfFile(file: File, activity: Activity, chooserTitle: String) {
        val uri = FileProvider.getUriForFile(activity, AUTHORITY, providedCopy(file, activity, null))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, PDF_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * The provider serves the cache folder only; a file from elsewhere (a file: URL), or one to be
     * shared under another name, is copied into cache/pdfs first.
     */
    private fun providedCopy(file: File, activity: Activity, fileName: String?): File {
        val target = File(File(activity.cacheDir, "pdfs"), fileName ?: file.name)
        if (target.canonicalPath == file.canonicalPath) return file
        val cacheRoot = activity.cacheDir.canonicalPath + File.separator
        if (fileName == null && file.canonicalPath.startsWith(cacheRoot)) return file
        return file.copyTo(target, overwrite = true)
    }
}
