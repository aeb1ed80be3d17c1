/*
 * Runs a configured journey action, optionally behind a confirmation dialog. The constructor's
 * init block parses the JSON model into the fields below. A later call to invoke posts work to the
 * main thread. That work either runs processAction directly or shows a dialog whose positive
 * button runs it. processAction then picks one route: a companion app, a Cordova web page, a URI,
 * or the default screen. hasBeenInvoked and autoLoad together decide, through
 * shouldDeeplinkInvoke, whether a deeplink should trigger this controller.
 */
package com.galratra.android.models.journey.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.galratra.android.GalraTraApplication
import com.galratra.android.ui.CordovaViewActivity
import com.google.gson.JsonObject
import app.util2.AppLog
import app.journey.ActivityInterface
import java.net.URI
import java.net.URISyntaxException

/**
 * Shows an optional confirmation dialog and then performs the action configured in the model.
 */
@Suppress("UNUSED_PARAMETER")
class ActionController(
  comments: String = "",
  identifier: String = "",
  model: JsonObject = JsonObject(),
  tokens: String? = null,
  fromDeeplink: Boolean = false
) : Controller(comments, identifier, model, tokens, fromDeeplink) {

  /**
   * Matched ignoring case in processAction, so a recognised name wins over actionType.
   */
  var actionName: String = ""
  var actionUrl: String? = null
  var actionUri: String? = null
  /**
   * Set from either a String or an Integer parameter, whichever comes later in the list. The
   * default of -1 never equals 3, so routing falls to openDefault unless actionName matches.
   */
  var actionType: Int = -1
  var autoLoad: Boolean = false

  /**
   * Set as soon as invoke returns, even though the dialog or action runs later on the main thread.
   */
  var hasBeenInvoked = false

  /**
   * Each Token/Default pair is passed to getLocalizedString as (token, default) to build one
   * dialog text.
   */
  var titleDefault: String? = null
  var titleToken: String? = null
  var messageDefault: String? = null
  var messageToken: String? = null
  var positiveButtonTextDefault: String? = null
  var positiveButtonTextToken: String? = null
  var negativeButtonTextDefault: String? = null
  var negativeButtonTextToken: String? = null

  var androidAppIdentifier: String? = null
  var viewObject: JsonObject? = null

  var webPageURI: String = ""
  var webPageNoCache: Boolean = false

  companion object {
    private const val LOGTAG = "ActionController"

    internal fun replaceRouteParameter(originalUri: String, deeplinkUri: String): String {
      try {
        URI(deeplinkUri).query?.let { deeplinkTokens ->
          deeplinkTokens.split("&").firstOrNull { it.contains("route=") }?.also { routeExp ->
            return originalUri.replace("route=[^&]+".toRegex()) { routeExp }
          }
        }
      } catch (e: URISyntaxException) {
        AppLog.logger.warningWithObject(
          LOGTAG,
          "Malformed url!",
          e
        )
      }
      // Reached when the deeplink has no query or no route= piece, or when it fails to parse.
      return originalUri
    }
  }

  /**
   * Launches the installed package with url as its data. If the package has no launch intent, it
   * opens the store details page for that package instead.
   */
  private fun openCompanion(url: String?, activityInterface: ActivityInterface, packageName: String?) {
    AppLog.logger.debug("ActionController", "openCompanion called, actionUrl: $url")
    var launchIntent =
      activityInterface.activity?.packageManager?.getLaunchIntentForPackage(packageName!!)
    if (launchIntent != null) {
      launchIntent.data = Uri.parse(url)
      activityInterface.activity?.startActivity(launchIntent)
    } else {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse("market://details?id=$packageName")
      activityInterface.activity?.startActivity(intent)
    }
  }

  /**
   * Uses the deeplink-adjusted URL only when the inherited deeplink is non-empty; otherwise it
   * keeps webPageURI as parsed.
   */
  private fun openCordovaPageAction(activityInterface: ActivityInterface) {
    val adjustedUrl = (deeplink?.takeIf { it.isNotEmpty() }?.let { replaceRouteParameter(webPageURI, it) }
      ?: webPageURI).also {
      AppLog.logger.debug(
        LOGTAG,
        "openCordovaPageAction original url = $webPageURI \n deeplink = $deeplink \n adjusted url = $it"
      )
    }
    val activity = activityInterface.activity
    val webIntent = Intent(activity, CordovaViewActivity::class.java)
    webIntent.putExtra("URL", adjustedUrl)
    webIntent.putExtra("view", viewObject.toString())
    webIntent.putExtra("noCache", webPageNoCache)
    // Only an Activity can receive a result, so other contexts start the page without one. A null
    // activity starts nothing.
    if (activity is Activity) {
      activity.startActivityForResult(webIntent, 529)
    } else {
      activity?.startActivity(webIntent)
    }
  }

  /**
   * Walks Model.parameters. Each entry is checked for a String, Integer, Boolean or Object key in
   * that order, and only the first present key is read. Keys inside are compared ignoring case,
   * unknown keys are skipped, and later entries overwrite earlier values.
   */
  private fun parseModel() {
    model.getAsJsonObject("Model")?.also { data ->
      data.getAsJsonArray("parameters")?.also { params ->
        params.forEach {
          val param = it.asJsonObject
          when {

            param.has("String") -> {
              param.getAsJsonObject("String")?.also {
                for ((key, value) in it.entrySet()) {
                  when {
                    key.equals("MESSAGE_TITLE", true) -> {
                      // asString gives the plain string value, so "\"Hi\"" reads as Hi and
                      // escaped inner quotes and line breaks are kept as their characters.
                      titleDefault = value.asString
                    }
                    key.equals("MESSAGE_CANCEL_BUTTON_LABEL", true) -> {
                      negativeButtonTextDefault = value.asString
                    }
                    key.equals("MESSAGE_OK_BUTTON_LABEL", true) -> {
                      positiveButtonTextDefault = value.asString
                    }
                    key.equals("MESSAGE_TITLE_TOKEN", true) -> {
                      titleToken = value.asString
                    }
                    key.equals("MESSAGE_OK_BUTTON_LABEL_TOKEN", true) -> {
                      positiveButtonTextToken = value.asString
                    }
                    key.equals("MESSAGE_CANCEL_BUTTON_LABEL_TOKEN", true) -> {
                      negativeButtonTextToken = value.asString
                    }
                    key.equals("MESSAGE_TEXT", true) -> {
                      messageDefault = value.asString
                    }
                    key.equals("MESSAGE_TEXT_TOKEN", true) -> {
                      messageToken = value.asString
                    }
                    key.equals("ACTION_URI", true) -> {
                      actionUri = value.asString
                    }
                    key.equals("ACTION_URL", true) -> {
                      actionUrl = value.asString
                    }
                    key.equals("ACTION_TYPE", true) -> {
                      actionType = value.asInt
                    }
                    key.equals("ACTION_NAME", true) -> {
                      actionName = value.asString
                    }
                    key.equals("ANDROID_APP_IDENTIFIER", true) -> {
                      androidAppIdentifier = value.asString
                    }
                  }
                }
              }
            }

            param.has("Integer") -> {
              param.getAsJsonObject("Integer")?.also {
                actionType = it["ACTION_TYPE"].asInt
              }
            }
            param.has("Boolean") -> {
              param.getAsJsonObject("Boolean")?.also {
                autoLoad = it["AUTO_LOAD"].asBoolean
              }
            }
            param.has("Object") -> {
              param.getAsJsonObject("Object")?.also {
                for (m in it.entrySet()) {
                  when {
                    m.key.equals("VIEW", true) -> {
                      viewObject = m.value.asJsonObject
                    }
                    m.key.equals("WEBPAGE", true) -> {
                      // noCache is optional and defaults to false.
                      webPageURI = m.value.asJsonObject.get("URI").asString
                      webPageNoCache = m.value.asJsonObject.get("noCache")?.asBoolean ?: false
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * The dialog and the action touch the UI, so they are posted to the main looper rather than run
   * on the caller's thread.
   */
  override fun invoke(activityInterface: ActivityInterface) {
    super.invoke(activityInterface)

    AppLog.logger.debug(LOGTAG, "invoke() called")

    Handler(Looper.getMainLooper()).post {

      // Hide progress bar
      activityInterface.setBusy(false)
      activityInterface.setProgressVisible(false)

      // No positive label means no dialog at all: the action runs at once, even if a title or
      // message was configured.
      if (positiveButtonTextDefault.isNullOrEmpty()) {
        // If no text, proceed with default action
        AppLog.logger.debug(
          LOGTAG,
          "No default positive button text for action controller, skipping dialog"
        )

        processAction(activityInterface)

      } else {
        val localizationManager = GalraTraApplication.appComponent.localizationManager

        // Load dialog
        val builder = AlertDialog.Builder(activityInterface.activity)
        builder.setTitle(localizationManager.getLocalizedString(titleToken, titleDefault))
        // The message line is added only when either its token or its default is set.
        if (messageDefault != null || messageToken != null) {
          builder.setMessage(localizationManager.getLocalizedString(messageToken, messageDefault))
        }
        // Without a cancel label the dialog offers only the positive button.
        if (!negativeButtonTextDefault.isNullOrEmpty()) {
          builder.setNegativeButton(localizationManager.getLocalizedString(
              negativeButtonTextToken,
              negativeButtonTextDefault
          )) { dialog, _ ->
            dialog.dismiss()
          }
        }
        builder.setPositiveButton(localizationManager.getLocalizedString(
            positiveButtonTextToken,
            positiveButtonTextDefault
        )) { dialog, _ ->
          processAction(activityInterface)
          dialog.dismiss()
        }

        // Show dialog
        builder.show()
      }
    }

    hasBeenInvoked = true
  }

  private fun processAction(activityInterface: ActivityInterface) {
    // Proceed with action
    when {
      actionName.equals("openCompanion", true) ->
        openCompanion(actionUrl, activityInterface, androidAppIdentifier)

      actionName.equals("openCordovaPage", true) ->
        openCordovaPageAction(activityInterface)

      // Example: actionName "" and actionType 3 open actionUri; actionType 2 would go to
      // openDefault.
      actionType == 3 ->
        activityInterface.openUri(actionUri)

      else -> {
        activityInterface.openDefault()
      }
    }
  }

  /**
   * Returns false only when autoLoad is set and invoke has not yet been called. For example,
   * autoLoad true with hasBeenInvoked false gives false.
   */
  fun shouldDeeplinkInvoke(): Boolean = !autoLoad || hasBeenInvoked

  /**
   * Placed after all property initializers, which run in declaration order, so the parsed values
   * are not reset by the defaults above.
   */
  init {
    parseModel()
  }
}
