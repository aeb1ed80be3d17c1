package app.journey

import android.app.Activity
import com.galratra.android.models.journey.ListItem
import com.galratra.android.models.journey.SpringboardItem
import com.galratra.android.models.journey.controllers.Controller
import com.galratra.android.models.journey.controllers.JourneyController
import com.google.gson.JsonObject

/**
 * The screen that journey controllers and control generators drive: a controller's invoke hands
 * itself to handleController and then asks the screen to open what it names (a web page, a
 * mini-app, a journey, chat, the time clock) and to set its title, bars and progress.
 * The code names it t2./ui./activity./navigation./journey.ActivityInterface and
 * interfaces.InvokerActivityInterface; all of them are this one type.
 */
interface ActivityInterface {
    val activity: Activity

    fun handleController(controller: Controller)
    fun onControllerInvoked(controller: Controller)
    fun showController(controller: Controller)
    fun setCurrentController(controller: Controller)
    fun onListItemSelected(listItem: ListItem?)
    fun setSelectedSpringboardItem(item: SpringboardItem)

    fun openWebpage(url: String, appIdentifier: String, redboxNavigation: String?, identifier: String)
    fun openWebpageUrl(identifier: String, url: String)
    fun openMiniApp(identifier: String, url: String)
    fun openChat(
        resourceURI: String,
        chatProfile: String,
        chatLabel: String,
        chatURI: String,
        replaceChatBaseURL: String,
        chatBaseURL: String?,
        additionalParams: Map<Any, Any>?
    )
    fun openJourney(controller: JourneyController)
    fun openJourneyUrl(identifier: String, url: String?, deeplink: String?, navTitle: String)
    fun openSelraTor(metaUrl: String, multiPosition: Boolean)
    fun openOnlinePunch(metaUrl: String, multiPosition: Boolean)
    fun openUri(uri: String?)
    fun openDefault()
    fun loadUrl(identifier: String, url: String)
    fun processAction(appIdentifier: String, action: JsonObject?)
    fun setRedboxAction(appIdentifier: String, action: JsonObject?)

    fun setTitle(titleToken: String?, title: String?)
    fun setToolbarTitle(titleToken: String?, title: String?)
    fun setHeaderVisible(visible: Boolean)
    fun setToolbarVisible(visible: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun setFullScreen(fullScreen: Boolean)
    fun setBusy(busy: Boolean)

    fun trackController(name: String, type: String, identifier: String, value: Int)
    fun trackScreen(name: String, type: String, identifier: String, value: Int)
    fun logEvent(name: String, type: String, identifier: String, value: Int)
    fun finishLoading()
}
