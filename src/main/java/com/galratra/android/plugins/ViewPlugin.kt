package com.galratra.android.plugins

import android.app.Activity
import android.graphics.Rect
import android.view.View
import app.util2.AppLog
import com.galratra.android.ui.ActivityLifecycleCallbacks
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class ViewPlugin : BasePlugin() {
    /**
     * Starts true and follows onPause/onResume; reportViewState reads it on the UI thread.
     */
    private var isForeground: Boolean = true

    companion object {
        /**
         * True only when the view is VISIBLE and its on-screen clip matches its full size. A
         * 1080x1920 view clipped to 1080x1200 reports false.
         */
        private fun isFullyVisible(v: View): Boolean {
            return v.visibility == View.VISIBLE &&
                    Rect().let {
                        v.getGlobalVisibleRect(it)
                        it.height() == v.height && it.width() == v.width
                    }
        }
    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param rawArgs         The exec() arguments in JSON form.
     * @param callbackContext The callback context used when calling back into JavaScript.
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.logger.debug("ViewPlugin", "execute action: $action | args: $rawArgs ")
        when (action) {
            "setEditMode" -> {
                // Each action is handed to the thread pool so execute returns at once; the UI
                // changes are then posted to the UI thread.
                cordova.threadPool.execute { handleSetEditMode(rawArgs, callbackContext) }
                return true
            }

            "setNavigationBarMode" -> {
                cordova.threadPool.execute { handleSetNavigationBarMode(rawArgs, callbackContext) }
                return true
            }
            "getViewState" -> {
                cordova.threadPool.execute { handleGetViewState(callbackContext) }
                return true
            }
        }
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        return true
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     *
     * @param multitasking Flag indicating if multitasking is turned on for app
     */
    override fun onPause(multitasking: Boolean) {
        super.onPause(multitasking)
        isForeground = false
    }

    /**
     * Called when the activity will start interacting with the user.
     *
     * @param multitasking Flag indicating if multitasking is turned on for app
     */
    override fun onResume(multitasking: Boolean) {
        super.onResume(multitasking)
        isForeground = true
    }

    public override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug("ViewPlugin", "plugin initialized!")
    }

    /**
     * Set the edit mode state on the Android app.
     * @param args first element: edit mode flag (boolean)
     * @param callbackContext receives OK, or ERROR if the activity does not support it
     */
    private fun handleSetEditMode(args: JSONArray, callbackContext: CallbackContext) {
        runSetEditMode(args, callbackContext)
    }

    /**
     * Set the navigation bar mode.
     * @param args first element: navigation bar flag, second element: key status flag (both boolean)
     * @param callbackContext receives OK, or ERROR if the activity does not support it
     */
    private fun handleSetNavigationBarMode(args: JSONArray, callbackContext: CallbackContext) {
        runSetNavigationBarMode(args, callbackContext)
    }

    /**
     * Get the foreground status of the view state
     * @param callbackContext receives a JSON object with the "foreground" flag
     */
    private fun handleGetViewState(callbackContext: CallbackContext) {
        reportViewState(callbackContext)
    }

    private fun runSetNavigationBarMode(
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        val activity: Activity? = cordova.activity
        // With no activity nothing is posted and no result is sent.
        activity?.runOnUiThread(Runnable {
            applyNavigationBarMode(activity, args, callbackContext)
        })
    }

    private fun applyNavigationBarMode(
        activity: Activity,
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        // Activities that do not implement ActivityLifecycleCallbacks get ERROR and no hooks run.
        if (activity is ActivityLifecycleCallbacks) {
            // Both flags must be JSON booleans at indexes 0 and 1; any other value makes the cast
            // or lookup throw on the UI thread.
            val resume = args.get(0) as Boolean
            val keyStatus = args.get(1) as Boolean
            // The first flag picks onStart2 or onActivityResultHandled, then the second picks
            // onResume2 or onStop2; both run before OK is sent.
            if (resume) {
                activity.onStart2()
            } else {
                activity.onActivityResultHandled()
            }

            if (keyStatus) {
                activity.onResume2()
            } else {
                activity.onStop2()
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK))
        } else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR))
        }
    }

    private fun runSetEditMode(
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        val activity: Activity? = cordova.activity
        activity?.runOnUiThread(Runnable {
            applyEditMode(activity, args, callbackContext)
        })
    }

    private fun applyEditMode(
        activity: Activity,
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        if (activity is ActivityLifecycleCallbacks) {
            // Same rule as above: index 0 must be a JSON boolean.
            val resume = args.get(0) as Boolean

            // True calls onPause2, false calls onDestroy2.
            if (resume) {
                activity.onPause2()
            } else {
                activity.onDestroy2()
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK))
        } else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR))
        }
    }

    private fun reportViewState(
        callbackContext: CallbackContext
    ) {
        cordova.activity.runOnUiThread(Runnable {
            // Foreground needs both the lifecycle flag and a fully visible web view; a resumed but
            // partly covered view reports false.
            val foreground = isForeground && isFullyVisible(webView.view)
            val viewStateJSONObj: JSONObject = JSONObject()
            viewStateJSONObj.put(
                "foreground", foreground
            )
            AppLog.logger.debug(
                "ViewPlugin", "getViewState() context = " + viewStateJSONObj
            )

            callbackContext.success(viewStateJSONObj)
        })
    }
}
