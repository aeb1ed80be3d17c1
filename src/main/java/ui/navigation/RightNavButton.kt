package ui.navigation

import android.app.Activity
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject

/**
 * A class for creating a menu item to the right toolbar of an activity. Upon being clicked, the
 * item will create a BottomSheet to display the items passed to the constructor. Upon selecting an
 * item, the callback context will be sent the item value.
 *
 * The menu will be prepopulated with the specified icon.
 *
 * @param activity The activity to implement this item on
 * @param items A jsonobject of key value pairs, [[ key: value ]] where the value is the text to display in the
 *              BottomSheet and key is the string to be sent as a callback upon selection
 * @param iconName A string with the name of the icon res drawable to display
 * @param callbackContext The callback context to send the result to JS
 * @param callback A function invoked on click when there are no items
 *
 */
class RightNavButton {
    /**
     * With non-empty items a click opens a bottom sheet; otherwise it sends an OK result with no
     * payload to callbackContext, if one is set. The callback stays the sentinel so the click
     * handler can tell this constructor from the other.
     */
    constructor(
        activity: Activity,
        iconName: String,
        items: JSONObject? = null,
        callbackContext: CallbackContext? = null
    ) {
        this.activity = activity
        this.iconName = iconName
        this.items = items
        this.callbackContext = callbackContext
        this.callback = defaultCallback
    }

    constructor(
        activity: Activity,
        iconName: String,
        callback: () -> Unit
    ) {
        this.activity = activity
        this.iconName = iconName
        this.items = null
        this.callbackContext = null
        this.callback = callback
    }

    /**
     * Sentinel meaning that no Kotlin callback was given. onMenuItemClick compares against it by
     * identity and never invokes it.
     */
    private object DefaultCallback : () -> Unit {
        override fun invoke() {
            throw UnsupportedOperationException("Should not be called")
        }
    }

    private val activity: Activity
    private val iconName: String
    private val items: JSONObject?
    private val callbackContext: CallbackContext?
    private val defaultCallback = DefaultCallback
    private var callback: () -> Unit

    /**
     * Adds one row per key of items, labelled with that key's value. Tapping a row dismisses the
     * sheet and sends the key, not the label.
     */
    private fun showBottomSheet() {
        val layoutInflater = activity.layoutInflater
        val llBottomSheet = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null) as LinearLayout
        val bottomSheet = BottomSheetDialog(activity)
        bottomSheet.setContentView(llBottomSheet)
        bottomSheet.setDismissWithAnimation(true)
        items?.let {
            it.keys()?.forEach { key ->
                val textView = layoutInflater.inflate(R.layout.bottom_sheet_dialog_item, llBottomSheet, false) as TextView
                textView.text = it.getString(key)
                textView.setOnClickListener {
                    bottomSheet.dismiss()
                    callbackContext?.let { callbackContext ->
                        val result = PluginResult(PluginResult.Status.OK, key)
                        // Keeps the JS callback open so that later taps can report again.
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    }
                }
                llBottomSheet.addView(textView)
            }
        }
        bottomSheet.show()
    }

    fun prepareNavButton() {
        val TAG = "RightNavButton"
        AppLog.warn(TAG, "prepareNavButton()")

        try {

            val iconIdentifier = activity.resources.getIdentifier(iconName, "drawable", activity.packageName)
            // mutate() keeps the color filter on this drawable only, so other drawables loaded
            // from the same resource are not tinted.
            val drawable = activity.resources.getDrawable(iconIdentifier, null).mutate()
            val primaryColor = activity.resources.getColor(
                R.color.dynamic_day_night_primary_link,
                null
            )
            drawable.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)

            // If the activity has no toolbar, no menu item is added and no error is raised.
            val toolbar = activity.findViewById<Toolbar>(dosh.core.arch.R.id.toolbar)
            if (toolbar != null) {
                // post() runs the menu change on the toolbar's UI thread, after work already
                // queued there.
                toolbar.post {
                    populateToolbarMenu(toolbar, this, drawable)
                }
            }
        } catch (e: NoSuchFieldException) {
            AppLog.logCrash(TAG, e)
        } catch (e: Resources.NotFoundException) {
            AppLog.logCrash(TAG, e)

        }
    }

    companion object {
        private fun populateToolbarMenu(
            toolbar: Toolbar,
            rightNavButton: RightNavButton,
            iconDrawable: Drawable
        ){
            val iconName = rightNavButton.iconName
            val menu: Menu = toolbar.menu
            // Clearing first means repeated calls leave a single item instead of stacking them.
            menu.clear() // Clear any previous menu items

            val menuItem: MenuItem = menu.add(0, 0, 0, iconName)
            menuItem.actionView
                menuItem.setIcon(iconDrawable)
                menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menuItem.setOnMenuItemClickListener {
                    onMenuItemClick(rightNavButton, it)
                }

        }

        private fun onMenuItemClick(rightNavButton: RightNavButton, item: MenuItem): Boolean{
            // Non-empty items take precedence over any callback. An empty items object is treated
            // the same as no items.
            if (rightNavButton.items != null && rightNavButton.items.length() > 0) {
                rightNavButton.showBottomSheet()
            } else {
                if (rightNavButton.callback != rightNavButton.defaultCallback) {
                    rightNavButton.callback.invoke()
                } else {
                    rightNavButton.callbackContext?.let {
                        val result = PluginResult(PluginResult.Status.OK)
                        result.keepCallback = true
                        it.sendPluginResult(result)
                    }
                }
            }
            // Returning true marks the click as consumed.
            return true
        }
    }
}
