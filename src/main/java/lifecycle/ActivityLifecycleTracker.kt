/*
 * Only onActivityDestroyed acts. It sends onCustomTabClosed when a CustomTabActivity ends for
 * good, and the other lifecycle callbacks are empty, so no other activity or event reaches the
 * helper.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welnolor.nexo.aimandroidsdk.activity.CustomTabActivity
import customtab.CustomTabHelper

/**
 * Tells the custom tab helper when CustomTabActivity is destroyed for good (not for a
 * configuration change).
 */
class ActivityLifecycleTracker(private val customTabHelper: CustomTabHelper) : Application.ActivityLifecycleCallbacks {

    override fun onActivityDestroyed(activity: Activity) {
        // A configuration change such as rotation destroys the activity and recreates it at once,
        // so reporting the tab as closed then would be wrong.
        if (activity is CustomTabActivity && !activity.isChangingConfigurations) {
            customTabHelper.onCustomTabClosed()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
