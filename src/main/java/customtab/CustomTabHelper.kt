package customtab

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.util.Consumer
import broker.auth.BrokerAction
import broker.auth.SessionCookieResponse
import com.welnolor.nexo.aimandroidsdk.activity.SchemeActivity
import com.welnolor.nexo.aimandroidsdk.util.SignInException.AuthFlowErrors
import customtabs.CustomTabsLauncher

/**
 * Opens the IPB sign-in page in a Custom Tab (through the browserLauncher when no Custom Tabs
 * browser is installed) and ends the sign-in when the tab is closed without the OLP redirect: the
 * state listener gets CLOSE and the waiting listener gets flowCancelled.
 */
class CustomTabHelper(private val stateListener: Consumer<BrokerAction>) {

    interface BrowserLauncher {
        fun open(activity: Activity?, uri: Uri?)
    }

    /** Set by CustomTabActivity: true when it came back to the front with no redirect in between. */
    private var redirected = false

    fun setRedirected(redirected: Boolean) {
        this.redirected = redirected
    }

    fun launch(url: String, activity: Activity, browserLauncher: BrowserLauncher) {
        val intent = CustomTabsIntent.Builder().build()
        CustomTabsLauncher.launch(activity, intent, Uri.parse(url)) { a, uri -> browserLauncher.open(a, uri) }
    }

    /**
     * Called when CustomTabActivity is gone. A redirect being handled keeps SchemeActivity
     * pending, so only a tab closed by the user ends the flow here.
     */
    fun onCustomTabClosed() {
        if (!redirected || SchemeActivity.isPending()) {
            return
        }
        redirected = false
        stateListener.accept(BrokerAction.CLOSE)
        SchemeActivity.dispatchResult(SessionCookieResponse(null), AuthFlowErrors.flowCancelled())
        SchemeActivity.setPending(false)
    }
}
