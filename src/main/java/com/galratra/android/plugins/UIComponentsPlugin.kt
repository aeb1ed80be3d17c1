/*
 * Shows a Cordova-driven bottom-sheet action menu built from JSON and answers capability queries
 * from JavaScript. execute dispatches on the action name and posts showActionMenu to the UI
 * thread, where it inflates the sheet and adds one tappable row per usable action. Tapping a row
 * dismisses the sheet and returns that action's key as an OK result. Dismissing the sheet reports
 * a bare OK.
 */
package com.galratra.android.plugins

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UIComponentsPlugin: BasePlugin() {
    companion object {}

    /**
     * Must run on the UI thread because it inflates views and creates a dialog, which is why
     * execute posts it through runOnUiThread.
     */
    private fun showActionMenu(jsonObject: JSONObject, callbackContext: CallbackContext) {
        val activity = cordova.activity
        val layoutInflater = activity.layoutInflater
        val dialogLayout = layoutInflater.inflate(R.layout.bottom_sheet_scroll_dialog, null) as ViewGroup
        val bottomSheetLinearLayout = dialogLayout.findViewById<View>(R.id.bottom_sheet_linear_layout) as LinearLayout
        val jsonActions = jsonObject.optJSONArray("actions")

        // A missing or empty "actions" array produces an ERROR result and no dialog is shown.
        if (jsonActions != null && jsonActions.length() > 0) {
            //show material bottom menu
            val actionTitle = jsonObject.optString("title", "Select Action")
            val actionCancelLabel = jsonObject.optString("cancelLabel", "Cancel")
            val dialogTitle = dialogLayout.findViewById<View>(R.id.bottom_sheet_title) as TextView
            dialogTitle.text = actionTitle

            //setup bottom menu
            val bottomMenuSheet = BottomSheetDialog(activity)
            bottomMenuSheet.setContentView(dialogLayout)
            bottomMenuSheet.setDismissWithAnimation(true)
            // Fires for every dismissal, including the dismiss() call made from
            // sendSelectedAction.
            bottomMenuSheet.setOnDismissListener { dialog -> sendDismissResult(callbackContext, dialog) }

            // Entries that are not objects, or lack a non-empty value or key, are skipped
            // silently, so [{"key":"a","value":"A"},{"key":"b"}] yields one row.
            for (i in 0 until jsonActions.length()) {
                val action = jsonActions.optJSONObject(i)
                if (action != null) {
                    val value = action.optString("value")
                    val key = action.optString("key")
                    val isDisabled = action.optBoolean("disabled", false)
                    if (value.isNotEmpty() && key.isNotEmpty()) {
                        // dialogLayout is passed only to resolve layout params; attachToRoot is
                        // false because the row is added to the linear layout explicitly below.
                        val textView = layoutInflater.inflate(R.layout.bottom_sheet_dialog_item, dialogLayout, false) as TextView
                        textView.text = value
                        // Disabled rows stay visible but deliver no clicks, so their key is never
                        // sent.
                        textView.isEnabled = !isDisabled
                        textView.setOnClickListener { view -> sendSelectedAction(bottomMenuSheet, callbackContext, key, view) }
                        bottomSheetLinearLayout.addView(textView)
                    }
                }
            }
            bottomMenuSheet.show()

        } else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR, "actions must exist and can not be empty"))
        }
    }

    /**
     * Dismisses first, then reports the tapped row's key as the OK message.
     */
    private fun sendSelectedAction(bottomMenuSheet: BottomSheetDialog, callbackContext: CallbackContext, key: String, view: View) {
        bottomMenuSheet.dismiss()
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, key))
    }

    /**
     * getJSONObject(0) throws this when the first argument is missing or is not an object.
     */
    @Throws(JSONException::class)
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.logger.debug("UIComponentsPlugin", "in execute() action: $action  | args: $rawArgs")

        when (action) {
            "showActionMenu" -> {
                AppLog.logger.debug("UIComponentsPlugin", "showActionMenu")
                val jsonObject = rawArgs.getJSONObject(0)
                cordova.activity.runOnUiThread { showActionMenu(jsonObject, callbackContext) }
                return true
            }
            "isDateTimeComponentAvailable" -> {
                callbackContext.success()
                return true
            }
            "isTimeComponentAvailable" -> {
                callbackContext.success()
                return true
            }
            "isActionMenuAvailable" -> {
                callbackContext.success()
                return true
            }
            "isDateComponentAvailable" -> {
                callbackContext.success()
                return true
            }
        }
        // Unknown actions get INVALID_ACTION while execute still returns true.
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        return true
    }

    /**
     * The dialog argument is ignored, and the result carries no message.
     */
    private fun sendDismissResult(callbackContext: CallbackContext, dialog: DialogInterface) {
        val result = PluginResult(PluginResult.Status.OK)
        callbackContext.sendPluginResult(result)
    }
}
