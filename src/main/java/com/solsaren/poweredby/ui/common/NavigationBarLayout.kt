/*
 * The constructor builds three bottom-aligned containers of the bar's height and adds them
 * straight to the FrameLayout: a square left one holding a hidden icon, a centred one holding the
 * title, and a right one. addView then routes children by their params: those with this class's
 * LayoutParams go into the container for their section, and others sit on the bar itself. Adding
 * to the middle hides the title, and reset removes those added children while keeping the built-in
 * icon and title views. setTitle shows the title again.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.WidgetIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

/**
 * The SDK's top bar: a left container (back icon), a centred title and a right container. Views
 * added with [LayoutParams] go into the container their [Section] names.
 */
class NavigationBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Section { LEFT, MIDDLE, RIGHT }

    /**
     * section defaults to MIDDLE, so params built without setting it replace the title.
     */
    class LayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
        var section: Section = Section.MIDDLE
    }

    private val leftContainer = FrameLayout(context)
    private val centerContainer = FrameLayout(context).apply { id = WidgetIds.navContainer_center }
    private val rightContainer = FrameLayout(context).apply { id = WidgetIds.navContainer_right }
    private val leftIcon = ImageView(context)
    private val titleView = TextView(context)

    init {
        minimumHeight = BAR_HEIGHT.dp
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.headerColorDefault))
        leftIcon.gone()
        // The icon stays hidden until setLeftIconRes gives it an image.
        leftContainer.addView(leftIcon, FrameLayout.LayoutParams(ICON_SIZE.dp, ICON_SIZE.dp, Gravity.CENTER))
        titleView.apply {
            setTextColor(ContextCompat.getColor(context, ColorResources.darkText))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE)
            typeface = ResourcesCompat.getFont(context, FontResources.navigationBarFont)
            maxLines = 1
        }
        centerContainer.addView(titleView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        // super.addView places the containers directly on the bar, bypassing the section routing
        // below. The left container is BAR_HEIGHT square, so its click area is larger than the
        // icon. minimumHeight only sets a floor, and in a taller bar the containers stay on its
        // bottom edge.
        super.addView(leftContainer, -1, FrameLayout.LayoutParams(BAR_HEIGHT.dp, BAR_HEIGHT.dp, Gravity.START or Gravity.BOTTOM))
        super.addView(centerContainer, -1, FrameLayout.LayoutParams(WRAP_CONTENT, BAR_HEIGHT.dp, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        super.addView(rightContainer, -1, FrameLayout.LayoutParams(WRAP_CONTENT, BAR_HEIGHT.dp, Gravity.END or Gravity.BOTTOM))
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
        titleView.visible()
    }

    /**
     * Takes out the views added to the sections and empties the title, so the bar can be filled
     * again.
     */
    fun reset() {
        // The children are collected into a list first, because removing them while indexing would
        // shift the later children and skip some. leftIcon keeps its image and visibility.
        listOf(leftContainer, centerContainer, rightContainer).forEach { container ->
            (0 until container.childCount).map(container::getChildAt)
                .filter { it !== leftIcon && it !== titleView }
                .forEach(container::removeView)
        }
        titleView.text = null
        // Adding a MIDDLE view hid the title, so it is shown again with empty text.
        titleView.visible()
    }

    fun setLeftIconRes(iconRes: Int) {
        leftIcon.setImageResource(iconRes)
        leftIcon.visible()
    }

    fun setLeftContainerClickListener(listener: View.OnClickListener?) {
        leftContainer.setOnClickListener(listener)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (params is LayoutParams) {
            // The index is ignored for sectioned children; they are appended and centred in their
            // container, with their width and height kept.
            val container = when (params.section) {
                Section.LEFT -> leftContainer
                Section.MIDDLE -> centerContainer.also { titleView.gone() }
                Section.RIGHT -> rightContainer
            }
            container.addView(child, FrameLayout.LayoutParams(params.width, params.height, Gravity.CENTER))
        } else {
            super.addView(child, index, params)
        }
    }

    private companion object {
        /**
         * BAR_HEIGHT and ICON_SIZE are in dp, and TITLE_SIZE is in sp.
         */
        const val BAR_HEIGHT = 56
        const val ICON_SIZE = 24
        const val TITLE_SIZE = 17f
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
