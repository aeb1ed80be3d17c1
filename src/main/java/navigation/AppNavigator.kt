package navigation

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher screen on a fresh task, and closes the calling screen.
 */
object AppNavigator {
    fun restart(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
