/*
 * Opens an exported file in another app through a system chooser. It either fetches the file from
 * a URL through the network manager or wraps a local file in a FileProvider content URI. Both
 * paths set a view action and a read grant on the intent and take the chooser title from the
 * localization manager. On a caught exception, each path logs a warning and reports the file
 * extension as a failed share. Only the URL path changes the busy state, and only when the
 * activity is a BaseActivity.
 */
package app.share

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.util2.AppLog
import app.util2.UriEncoder
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.ui.BaseActivity
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import localization.LocalizationManager

class ExportSharer(
    private val activity: Activity,
    private val networkManager: ADPNetworkManager,
    private val localizationManager: LocalizationManager,
    private val analyticsManager: AnalyticsManager,
) {
    fun shareUrl(url: String, headers: HashMap<String, String>) {
        // An empty URL does nothing at all: no busy state, no log and no analytics.
        if (url.isNotEmpty()) {
            try {
                // This intent goes to getShareFile first. The view action and the read grant are
                // added only after that call returns.
                val intent = Intent()
                if (activity is BaseActivity) {
                    // Busy is set before the network call and cleared in finally. It is therefore
                    // released on success, after each caught exception, and when any other
                    // exception escapes.
                    activity.setBusy(true)
                }
                networkManager.getShareFile(url, headers, intent)
                // Runs only when getShareFile returned normally. If it throws, the catch blocks
                // run and goBack is skipped.
                if (activity is BaseActivity) {
                    activity.goBack()
                }
                // This method never sets data or a type on the intent, so the chooser receives
                // whatever getShareFile put into it.
                intent.action = Intent.ACTION_VIEW
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        localizationManager.getLocalizedStringById("AND_openIn", R.string.open_in)
                    )
                )
            } catch (e: IOException) {
                // All five catch blocks do the same thing: log a warning with the exception and
                // report the extension taken from the URL. Exceptions of other types, such as any
                // thrown by startActivity, are not caught here.
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )

                analyticsManager.trackExportShareFailed(UriEncoder.getFileExtension(url))
            } catch (e: NullPointerException) {
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )

                analyticsManager.trackExportShareFailed(UriEncoder.getFileExtension(url))
            } catch (e: InterruptedException) {
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )

                analyticsManager.trackExportShareFailed(UriEncoder.getFileExtension(url))
            } catch (e: ExecutionException) {
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )
                analyticsManager.trackExportShareFailed(UriEncoder.getFileExtension(url))
            } catch (e: TimeoutException) {
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )

                analyticsManager.trackExportShareFailed(UriEncoder.getFileExtension(url))
            } finally {
                if (activity is BaseActivity) {
                    activity.setBusy(false)
                }
            }
        }
    }

    fun shareFile(file: File, type: String?) {
        // A missing file is skipped silently, with no log and no analytics.
        if (file.exists()) {
            try {
                val intent = Intent()
                // The authority string has to match a FileProvider declared in the manifest.
                // getUriForFile throws IllegalArgumentException for an unknown authority or for a
                // file outside the configured paths, and only NullPointerException is caught
                // below.
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.welnolor.wiselymobile.fileprovider", file), type)
                intent.action = Intent.ACTION_VIEW
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        localizationManager.getLocalizedStringById("AND_openIn", R.string.open_in)
                    )
                )
            } catch (e: NullPointerException) {
                AppLog.logger.warningWithObject(
                    "ADPNetworkManager",
                    "Exception thrown while sharing export!",
                    e,
                )
                // The extension comes from the File itself, so "report.pdf" gives "pdf", unlike
                // shareUrl, which takes it from the URL.
                analyticsManager.trackExportShareFailed(file.extension)
            }
        }
    }
}
