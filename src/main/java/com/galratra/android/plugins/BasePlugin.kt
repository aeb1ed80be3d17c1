package com.galratra.android.plugins

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Html
import android.text.Spanned
import androidx.core.app.ActivityCompat
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PermissionHelper
import org.json.JSONArray

/**
 * Base for Cordova plugins whose actions are annotated methods, run as coroutines on the main
 * thread under one SupervisorJob, so a failing action does not cancel the others.
 */
abstract class BasePlugin : CordovaPlugin(), CoroutineScope {
    companion object

    private var job = SupervisorJob()

    private var rationaleShown = false

    /**
     * Helper function for [PermissionHelper] for using shouldShowRequestPermissionRationale.
     */
    protected fun requestPermissions2(
        plugin: CordovaPlugin,
        requestCode: Int,
        permissions: Array<out String>
    ) {
        // Record rationale state before the request, because the system answer can change once the
        // user responds. shouldShowPermissionRationale compares against this value.
        rationaleShown = permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(
                cordova.activity,
                it
            )
        }
        PermissionHelper.requestPermissions(plugin, requestCode, permissions)
    }

    /**
     * Helper function for [PermissionHelper] for using hasPermission for multiple permissions.
     */
    protected fun hasPermissions(plugin: CordovaPlugin, permissions: Array<out String>): Boolean {
        // An empty array returns true, so the body runs with no request made.
        permissions.forEach {
            if (!PermissionHelper.hasPermission(plugin, it)) {
                return false
            }
        }

        return true
    }

    /**
     * Returns whether the rationale for a permission should be shown for a list of permissions.
     * If the previous function [requestPermissions2] was called before this, and
     * shouldShowRequestPermissionRationale returned true for any of the permissions,
     * this method will ensure that we will not show the rationale.
     */
    protected fun shouldShowPermissionRationale(permissions: Array<out String>): Boolean {
        val original = permissions.any {
            !ActivityCompat.shouldShowRequestPermissionRationale(
                cordova.activity,
                it
            )
        }

        // True only when no permission needed a rationale before the request and at least one
        // reports no rationale now.
        return !rationaleShown && original
    }

    /**
     * Shows to the user a pop up dialog for when a permission was denied,
     * with a button that opens the app settings.
     *
     * The message comes from R.string.permission_denied_toggle_reminder, formatted with the
     * label of the permission's group, or with the permission's own label if it has no group.
     */
    protected fun showPermissionDeniedDialog(permission: String) {
        val pm = cordova.activity.packageManager
        // getPermissionInfo throws NameNotFoundException for an unknown name. Only the formatting
        // below is guarded.
        val permInfo = pm.getPermissionInfo(
            permission, PackageManager.GET_META_DATA
        )
        val permGroupInfo = permInfo.group?.let { pm.getPermissionGroupInfo(it, 0) }

        val localeManager = GalraTraApplication.appComponent.getLocalizationManager()
        var permDenied = localeManager.getLocalizedStringById(
            "",
            R.string.permission_denied_toggle_reminder
        )
        val settings = localeManager.getLocalizedStringById(
            "AND_actionSettings",
            R.string.action_settings
        )
        val dismiss = localeManager.getLocalizedStringById("AND_dismiss", R.string.dismiss)

        try {
            val groupLabel = permGroupInfo?.loadLabel(pm)
            val permLabel = permInfo.loadLabel(pm)
            val group = permInfo.group
            // The message takes the same label twice. A permission whose group is UNDEFINED falls
            // back to its own label.
            permDenied = if (group != null && group != "android.permission-group.UNDEFINED") {
                String.format(permDenied, groupLabel, groupLabel)
            } else {
                String.format(permDenied, permLabel, permLabel)
            }
        } catch (e: Exception) {
            // Keep the unformatted message
        }

        showHtmlDialog("Not Permitted", permDenied, settings, dismiss)
    }

    /**
     * Runs [body] with [raw] if all [permissions] are granted. Otherwise requests them and
     * runs [body] once a permission is granted; on a denial it calls [function], or if there is
     * none answers [callback] with an error (showing the permission denied dialog first when the
     * user can no longer be asked).
     */
    fun validatePermission(
        permissions: Array<out String>,
        raw: String?,
        callback: CallbackContext,
        body: (String, CallbackContext) -> Unit,
        function: (() -> Unit)?
    ) {
        /**
         * [CordovaPlugin] that receives the permission result for [validatePermission].
         */
        class PluginCB(cp: CordovaPlugin) : CordovaPlugin() {
            /**
             * PermissionHelper routes the request through this object, so it needs the outer
             * plugin's webView and cordova.
             */
            init {
                this.webView = cp.webView
                this.cordova = cp.cordova
            }

            override fun onRequestPermissionResult(
                requestCode: Int,
                permissions: Array<out String>?,
                grantResults: IntArray
            ) {
                // The body runs once, and only when every permission is granted. A denial calls
                // function, or else answers the callback with an error, after the settings dialog
                // when shouldShowPermissionRationale is true.
                if (permissions.isNullOrEmpty()) return
                val i = permissions.indices.firstOrNull {
                    grantResults.getOrNull(it) != PackageManager.PERMISSION_GRANTED
                }
                if (i != null) {
                    if (this@BasePlugin.shouldShowPermissionRationale(arrayOf(permissions[i]))) {
                        if (function != null) {
                            function.invoke()
                        } else {
                            this@BasePlugin.showPermissionDeniedDialog(permissions[i])
                            callback.error("The permission was denied.")
                        }
                    } else if (function != null) {
                        function.invoke()
                    } else {
                        callback.error("The permission was denied.")
                    }
                } else {
                    // 123 ties this result to the request made in validatePermission. Any
                    // other code reports an error instead.
                    if (requestCode == 123) body.invoke(raw ?: "", callback)
                    else callback.error("An error occurred with the permission request.")
                }
            }
        }

        val plugin = PluginCB(this)

        if (hasPermissions(plugin, permissions)) {
            body.invoke(raw ?: "", callback)
        } else {
            requestPermissions2(plugin, 123, permissions)
        }
    }

    /**
     * Sends the user to app settings
     */
    private fun openAppSettings() {
        val activityContext = this.cordova.activity
        val intent = Intent()

        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:com.welnolor.wiselymobile")

        activityContext.startActivity(intent)
    }

    /**
     * Called by Cordova for each call from the JavaScript side of the plugin.
     *
     * Every public method annotated with [PluginAction] whose action equals the given
     * action is launched in this plugin's coroutine scope with the arguments and the
     * callback context, which carries the results back to the JavaScript side.
     *
     * Returns whether any method was found for the action.
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.debug("BasePlugin", "execute() | Action = $action | Args = $rawArgs")

        // Validate that a method exists with the given function name via annotations
        var methodFound = 0
        javaClass.methods.forEach { method ->
            method.getAnnotation(PluginAction::class.java)?.let { pluginExecute ->
                run {
                    AppLog.debug(
                        "BasePlugin",
                        "found a PluginExecute, testing ${pluginExecute.action} == $action"
                    )

                    if (pluginExecute.action == action) {
                        methodFound += 1
                        // Every matching method is launched separately, so two methods sharing one
                        // action name both run. The annotated methods must take the JSONArray, the
                        // CallbackContext and then the continuation, as a suspend function
                        // compiles to.
                        launch {
                            // The annotated methods are suspend functions and take the continuation last
                            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                                val result = method.invoke(this@BasePlugin, rawArgs, callbackContext, continuation)
                                AppLog.debug("BasePlugin", "execute complete")
                                result
                            }
                        }
                    }
                }
            }
        }

        if (methodFound <= 0) {
            AppLog.debug("BasePlugin", "No execute method found for action: $action")
        }

        // Returning false tells Cordova the action is unknown. True only means a method was
        // launched, not that it succeeded.
        return (methodFound > 0)
    }

    /**
     * Cordova's PluginManager.init() destroys the plugin instances it was handed and then
     * initialises them again: a destroyed plugin gets a new job here.
     */
    override fun pluginInitialize() {
        super.pluginInitialize()
        if (job.isCancelled) job = SupervisorJob()
    }

    /*
     Make sure to cancel parent job
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine still running from execute, so no callbacks arrive after the
        // plugin is destroyed.
        job.cancel()
    }

    /**
     * Actions start on the main thread, so long blocking work inside them stalls the UI.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private fun showAlertDialog(
        context: BasePlugin,
        title: String,
        message: Spanned,
        positive: String,
        negative: String
    ) {
        val alert = AlertDialog.Builder(context.cordova.activity)
        // The positive button opens app settings, and the negative one only dismisses.
        alert.setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                positive
            ) { _, _ ->
                openAppSettings()
            }
            .setNegativeButton(
                negative
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    protected fun showDialogOnUiThread(
        title: String,
        message: Spanned,
        positive: String,
        negative: String
    ) {
        val context = this
        // AlertDialog must be created on the UI thread. This lets callers use it from any thread.
        cordova.activity.runOnUiThread {
            context.showAlertDialog(
                context,
                title,
                message,
                positive,
                negative
            )
        }
    }

    protected fun showHtmlDialog(title: String, html: String, positive: String, negative: String) {
        showDialogOnUiThread(title, Html.fromHtml(html), positive, negative)
    }
}
