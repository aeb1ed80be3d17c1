package injection

import android.app.Activity
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.di.DaggerComponentProvider

/**
 * The app's graph as screens reach it: through their application, which is a
 * [DaggerComponentProvider] (GalraTraApplication).
 */
object ComponentProvider {
    @JvmStatic
    fun appComponent(activity: Activity): AppComponent =
        (activity.application as DaggerComponentProvider).appComponent()
}

val Activity.activityComponent: AppComponent
    get() = ComponentProvider.appComponent(this)

/** Valid only while the fragment is attached to its activity. */
val Fragment.dialogComponent: AppComponent
    get() = ComponentProvider.appComponent(requireActivity())

fun fragmentComponent(fragment: Fragment): AppComponent =
    ComponentProvider.appComponent(fragment.requireActivity())
