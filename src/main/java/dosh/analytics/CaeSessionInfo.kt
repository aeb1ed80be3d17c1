package dosh.analytics

import android.app.Application
import android.os.LocaleList
import dosh.core.monitors.LifecycleMonitorStore
import dosh.core.utils.DateTimeProvider
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * Provides information about the session / lifetime of the application
 *
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
open class CaeSessionInfo(
    private val application: Application,
    lifecycleMonitorStore: LifecycleMonitorStore
    ) {

    /**
     * Computed on every read, so each access queries the PackageManager again.
     */
    val appVersion: String get() = application.packageManager.getPackageInfo(application.packageName, 0).versionName

    open var appId: String = "YOUR_CAE_APP_ID"
    open var sdkVersion: String? =  "2.8.3"
    /**
     * Generated once per instance and never changed by this class.
     */
    open val installId: String = UUID.randomUUID().toString()
    open var sessionId: String = UUID.randomUUID().toString()

    // The date on which the most recent session was started (a result of App Launch or App Return from Suspension)
    open var sessionStartDate: Date = DateTimeProvider.currentDateTime.toDate()

    open val timeZoneId: String = TimeZone.getDefault().id
    /**
     * LocaleList needs API 24; older devices get null. Tags arrive as one comma-separated string,
     * for example "en-US,fr-FR" becomes two entries.
     */
    open val languages: List<String>? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) LocaleList.getAdjustedDefault().toLanguageTags().split(",") else null

    init {

        // Every FOREGROUND transition starts a new session with a fresh id and start date; other
        // states change nothing.
        lifecycleMonitorStore.applicationLifecycleState.subscribe { state ->
            if (state == LifecycleMonitorStore.ApplicationState.FOREGROUND) {
                // App is started/returning to foreground, reset session
                sessionId = UUID.randomUUID().toString()

                // ...since this just happened, this is the new "session start date"
                sessionStartDate = DateTimeProvider.currentDateTime.toDate()
            }
        }
    }

    companion object
}
