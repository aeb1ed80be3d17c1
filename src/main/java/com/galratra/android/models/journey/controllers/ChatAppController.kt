/*
 * Opens a chat screen for a mini app. invoke logs the call, records a "miniapp" event with this
 * controller's identifier, and then passes the chat fields of miniApp's ServeResourceAction, plus
 * any additionalParams, to openChat.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import app.util2.AppLog
import app.journey.ActivityInterface

class ChatAppController(
  comments: String,
  identifier: String,
  model: JsonObject,
   miniApp: MiniApp
) : Controller(comments, identifier, model, null, null) {

  val miniApp: MiniApp
  /**
   * Set by the caller before invoke if extra chat parameters are needed; only its "clientId" entry
   * is logged.
   */
  var additionalParams: Map<Any, Any>? = null

  companion object {
    private val LOGTAG = "ChatAppController"
  }

  init {
    this.miniApp = miniApp
  }

  override fun invoke(activityInterface: ActivityInterface) {
    AppLog.logger.debug(LOGTAG, "invoke() called")
    super.invoke(activityInterface)
    activityInterface.logEvent(javaClass.simpleName, "miniapp", identifier, 0)

    // run makes ServeResourceAction the receiver, so its fields are named directly below.
    miniApp.processActionWhenInvoked.ServeResourceAction.run {
      AppLog.logger.debug(
        LOGTAG,
        "invokeChat called with additionalParam: ${additionalParams?.get("clientId")}"
      )
      activityInterface.openChat(
          resourceURI,
          chatProfile,
          chatLabel,
          chatURI,
          replaceChatBaseURL,
          chatBaseURL,
        additionalParams)
    }
  }

  /**
   * Being an inner class, each instance needs an existing ChatAppController to be created.
   */
  inner class MiniApp(
    val url: String? = null,
     val processActionWhenInvoked: ProcessActionWhenInvoked
  )

  inner class ProcessActionWhenInvoked(
    val ServeResourceAction: ServeResourceAction
  )

  inner class ServeResourceAction(
      val resourceURI: String,
      val chatProfile: String,
      val chatLabel: String,
      val chatURI: String,
      val replaceChatBaseURL: String,
      val chatBaseURL: String?
  )
}
