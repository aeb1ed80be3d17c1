/*
 * Builds a navigation menu from a springboard control: bind pulls the item list out of the
 * controller's first displayed control, then one row is inflated per item, with separators and
 * stretch spacers in between. Each row's view id is the identity hash of its item and its tag is
 * the item itself, so later lookups and clicks map views back to items. Selection state lives only
 * in the views: one row at a time is marked selected by clearing the direct children of the
 * container first. Clicking a row invokes its controller on the host, records it as current, and
 * sends an analytics event.
 */
package com.galratra.android.controlgenerators

import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppLog
import app.util2.AvatarBitmaps
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.exception.SpringboardBuildException
import com.galratra.android.models.journey.Accessibility
import com.galratra.android.models.journey.Control
import com.galratra.android.models.journey.SpringboardControl
import com.galratra.android.models.journey.SpringboardItem
import com.galratra.android.models.journey.controllers.JourneyController
import com.galratra.android.models.journey.controllers.SpringboardController
import com.galratra.android.networking.BitmapCallback
import localization.LocalizationManager
import app.journey.ActivityInterface
import journey.ControlHost
import java.util.Locale

/**
 * Inflates springboard rows into the given root view and handles their clicks; bind must run
 * before the lookup methods can find anything.
 */
class SpringboardControlGenerator(
    activityInterface: ActivityInterface,
    journeyInterface: ControlHost,
    rootView: ViewGroup,
    private val analyticsManager: AnalyticsManager,
    private val localizationManager: LocalizationManager
) : ControlGenerator(), View.OnClickListener {

    /**
     * Null until bind runs, so both lookup methods return null before then.
     */
    var items: List<SpringboardControl.Item>? = null
        private set

    init {
        // The root view is emptied before it becomes the container, so a new generator never shows
        // rows left over from an earlier one.
        context = activityInterface.activity
        rootView.removeAllViews()
        container = rootView
        imageLoader = journeyInterface
        host = activityInterface
    }

    private fun addItemView(
        item: SpringboardItem,
        group: ViewGroup
    ) {
        val layoutInflater = LayoutInflater.from(group.context)
        var view =
            layoutInflater.inflate(R.layout.navigation_main_list_item, group, false)
        var imageView = view.findViewById<ImageView>(dosh.core.R.id.icon)
        // A remote photo URL takes priority; without one, the icon falls back to a bundled
        // drawable chosen by icon name.
        if (item.photoApi?.url != null) {
            setIcon(item.photoApi?.url, imageView)
        } else {
            setControlBarIcon(item, imageView)
        }
        // The item's identity hash is the view id, so the view can be found again from the item
        view.id = System.identityHashCode(item)
        view.tag = item
        view.setOnClickListener(this)

        val textView1 = view.findViewById<TextView>(dosh.core.R.id.title)
        val accessibility: Accessibility? = item.accessibility
        // The content description is set only when both the accessibility title and its token are
        // present.
        if (accessibility != null && !accessibility.title.isNullOrEmpty() && !accessibility.titleToken.isNullOrEmpty()) {
            view.contentDescription =
                localizationManager.getLocalizedString(accessibility.titleToken, accessibility.title)
        }
        // A title is shown if either the literal title or its token exists; with neither, the text
        // view is removed from layout.
        if (item.title == null && item.titleToken == null) {
            textView1.visibility = View.GONE
        } else {
            textView1.text = localizationManager.getLocalizedString(item.titleToken, item.title)
        }
        group.addView(view)
    }

    private fun addItems(
        list: List<SpringboardControl.Item>,
        group: ViewGroup
    ) {
        val resources = group.resources
        // When resources are missing, isTablet is null and the checks below treat the device as a
        // phone.
        val isTablet = resources?.getBoolean(R.bool.is_tablet)
        for (index in list.indices) {
            var controlItem: SpringboardItem? = null

            if (list[index].springboardItem != null) {
                controlItem = list[index].springboardItem
                // Rows hidden for the current device type are skipped entirely, so no view or id
                // exists for them and selecting them later finds nothing.
                if (isTablet == true && controlItem?.hideOnTablet == true) continue
                if (isTablet != true && controlItem?.hideOnPhone == true) continue
                addItemView(controlItem!!, group)
            } else if (list[index].lineSpaceItem != null) {
                addLineSeparator(group)
            } else if (list[index].flexibleSpaceItem != null) {
                addStretchView(group)
            }
        }
    }

    private fun renderItems(list: List<SpringboardControl.Item>): Boolean {
        addItems(list, container)

        // Rows must be in the container before selection, because selection looks views up by id.
        selectControllerItem(list, container)
        return true
    }

    override fun setIcon(
        url: String?,
        view: ImageView?
    ) {
        // With a null URL or view, no load is started and the icon keeps whatever it had.
        if (null != url && null != view) {
            val callBack = ImageCallback(view)
            imageLoader.loadBitmap(url, callBack)
        }
    }

    /**
     * Names are tried in order, and for each name the items are scanned in order; the first
     * case-insensitive identifier match is selected in the view and returned, so an earlier name
     * wins over a later one.
     */
    fun findSpringboardItem(names: List<String>?): SpringboardItem? {
        names ?: return null
        for (name in names) {
            items?.forEach {
                if (it.springboardItem?.identifier.equals(name, true)) {
                    selectItemView(it, container)
                    return it.springboardItem
                }
            }
        }
        return null
    }

    /**
     * Unlike findSpringboardItem, this match is case-sensitive and changes no selection.
     */
    fun findControlByIdentifier(identifierName: String?): SpringboardControl.Item? {
        identifierName ?: return null
        items?.forEach {
            if (it.springboardItem?.identifier == identifierName) {
                return it
            }
        }
        return null
    }

    fun bind(controller: SpringboardController): Boolean {
        items = getSpringboardItems(controller)
        return renderItems(items!!)
    }

    override fun onClick(currentSelectedView: View) {
        val item = currentSelectedView.tag as SpringboardItem
        // Tapping the LOGOUT item leaves the current selection unchanged.
        if (item.identifier != "LOGOUT") {
            setItemSelected(currentSelectedView, container)
        }
        val controller = item.controllerToInvoke.controller
        val identifier = item.identifier
        val title = item.title
        // Only journey controllers receive the item's identifier and localized navigation title
        // before being invoked.
        if (controller is JourneyController) {
            controller.identifier = item.identifier
            controller.navTitle = localizationManager.getLocalizedString(item.titleToken, title)
        }
        analyticsManager.sendCategorizedEvent("RootJourney", identifier, "Tapped", title, 0L)
        // With no controller, the tap only sends the analytics event; otherwise the controller is
        // invoked on the host before being recorded as current along with its item.
        controller?.let {
            it.invoke(host)
            host.setCurrentController(it)
            host.setSelectedSpringboardItem(item)
        }
    }

    /**
     * Receives a loaded photo for one row's icon.
     */
    class ImageCallback(private val view: ImageView) :
        BitmapCallback {

        override fun onBitmapLoaded(image: Bitmap) {
            val image1 = AvatarBitmaps.toCircle(image)
            view.setImageBitmap(image1)
            // Clearing the color filter keeps any icon tint from recoloring the photo.
            view.colorFilter = null
            // The uncropped bitmap is stored under this key; setItemSelected checks for it and
            // skips the selected state on such icons.
            view.setTag(R.string.journey_myselfuserimage, image)
        }

        override fun error(message: String) {
            AppLog.log("SpringboardControlGenerator", "Exception UpdateIcon :  $message")
        }
    }

    companion object {

        private fun getSpringboardItems(controller: SpringboardController): List<SpringboardControl.Item>? {
            return try {
                // Only the first displayed control is read; if the chain yields null, the cast
                // throws NullPointerException, which is rethrown as SpringboardBuildException.
                var control: Control? =
                    controller.controlsToDisplay?.get(0)?.control
                (control as SpringboardControl).items
            } catch (e: NullPointerException) {
                throw SpringboardBuildException(e)
            }
        }

        private fun addStretchView(group: ViewGroup) {
            val layoutInflater = LayoutInflater.from(group.context)
            layoutInflater.inflate(R.layout.navigation_stretch_view, group)
        }

        private fun addLineSeparator(group: ViewGroup) {
            val lineInflater = LayoutInflater.from(group.context)
            lineInflater.inflate(R.layout.navigation_line_seperator, group)
        }

        /**
         * Marks the first item that has a controller to invoke, so a freshly rendered menu starts
         * with that row selected.
         */
        private fun selectControllerItem(
            list: List<SpringboardControl.Item>,
            group: ViewGroup
        ) {
            for (i in list.indices) {
                if (list[i].springboardItem?.run { controllerToInvoke != null } == true) {
                    selectItemView(list[i], group)
                    return
                }
            }
        }

        private fun setItemSelected(view: View, group: ViewGroup) {
            clearSelection(group)
            val imageView = view.findViewById<ImageView>(dosh.core.R.id.icon)
            // Icons showing a loaded user image are not marked as selected
            if (imageView.getTag(R.string.journey_myselfuserimage) == null) {
                imageView.isSelected = true
                view.isSelected = true
            }
            view.findViewById<TextView>(dosh.core.R.id.title).isSelected = true
        }

        private fun setControlBarIcon(item: SpringboardItem?, imageView: ImageView?) {
            if (imageView == null) {
                return
            }
            val iconName: String? = item?.icon?.iconWithName?.name
            val iconResource: Int
            // A null, empty or blank icon name uses the placeholder drawable.
            if (iconName.isNullOrBlank()) {
                // fallback drawable resource
                iconResource = R.drawable.placeholder_image
            } else {
                val resources: Resources = imageView.resources
                // The drawable is looked up by name at runtime, e.g. icon name "Home" resolves to
                // the drawable named controlbaricon_home in the app package.
                iconResource =
                    resources.getIdentifier(
                        "controlbaricon_" + iconName.lowercase(Locale.ROOT),
                        "drawable",
                        imageView.context.packageName
                    )
            }
            imageView.setImageResource(iconResource)
        }

        private fun selectItemView(
            item: SpringboardControl.Item,
            group: ViewGroup
        ) {
            // Uses the same identity hash that addItemView assigned as the row id, so it only
            // finds rows rendered from this exact item instance.
            val view = group.findViewById<View>(System.identityHashCode(item.springboardItem))
            view?.run {
                setItemSelected(view, group)
            }
        }


        /**
         * Only direct children are checked; a row counts as selected if either the row or its
         * title is selected, which covers photo rows whose row view was never marked.
         */
        fun clearSelection(rootView: ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val view: View? = rootView.getChildAt(i)
                if (view?.isSelected == true || view?.findViewById<TextView>(dosh.core.R.id.title)?.isSelected == true) {
                    view.findViewById<ImageView>(dosh.core.R.id.icon).isSelected = false
                    view.isSelected = false
                    view.findViewById<TextView>(dosh.core.R.id.title).isSelected = false
                }
            }
        }
    }
}
