package share

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Offers a PDF file to other apps through the share sheet, by a content URI of the app's
 * FileProvider that the receiving app may read.
 */
object PdfShareHelper {
    private const val AUTHORITY = "com.welnolor.wiselymobile.fileprovider"

    @JvmStatic
    fun sharePdf(file: File, activity: Activity, subject: String) {
        val uri = FileProvider.getUriForFile(activity, AUTHORITY, file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
