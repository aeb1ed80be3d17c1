/*
 * Builds the presenter for a fragment-based auth flow and reads the intent of the activity held at
 * construction. createAuth passes its four arguments straight to AuthAppFragmentPresenter and
 * returns it typed as an AuthComponent.
 */
package app.auth.di

import androidx.fragment.app.FragmentActivity
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.AuthAppFragmentPresenter
import com.galratra.android.auth.AuthComponent
import com.galratra.android.auth.model.AuthModel
import kotlinx.coroutines.CoroutineScope

class AuthFactory(private val activity: FragmentActivity) {

    fun createAuth(authModel: AuthModel,
                   analyticsManager: AnalyticsManager,
                   featureAdpAimFromFetchUser: Boolean,
                   coroutineScope: CoroutineScope
    ): AuthComponent {
        return AuthAppFragmentPresenter(
                authModel,
                analyticsManager,
                featureAdpAimFromFetchUser,
                coroutineScope
        )
    }

    fun isFromLogout(): Boolean {
        // A missing intent or missing extras yields false, and Bundle.getBoolean also returns
        // false when the "fromLogout" key is absent.
        return activity.intent?.extras?.getBoolean("fromLogout") ?: false
    }
}
