/*
 * Builds a navigation-bar header for the content feed: a back button, a title or a
 * title-with-subtitle block, and an optional right-hand icon or text item with a badge. createView
 * makes the NavigationBarLayout and keeps it. On each bind, doBind pins the toolbar, resets the
 * bar and then runs setupTitle and setupRightItem. Taps on the subtitle or the right item pass
 * that element's UrlAction to actionListener. programName replaces the model's own title or
 * subtitle when the model's flag asks for it.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.WidgetIds
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setDynamicColorContrast
import com.solsaren.poweredby.ui.common.extensions.setImageBase64
import com.solsaren.poweredby.ui.common.extensions.visible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dosh.core.model.DynamicThemeColor
import dosh.core.model.UrlAction
import dosh.core.model.feed.ContentFeedScreen
import systemui.SystemUiHelper

class ContentHeaderTitleView(
        private val programName: String?,
        private val actionListener: (UrlAction) -> Unit
) : ContentFeedHeaderWrapper<ContentFeedScreen.Header.TitleView>() {

    /**
     * Assigned in createView, so create must have run before doBind or any setup method touches
     * it.
     */
    private lateinit var navigationBarLayout: NavigationBarLayout

    override fun showRoundCorners(): Boolean = false

    override fun viewForTopInsets(): View = view

    override fun createView(activity: Activity, topView: FrameLayout, systemUiHelper: SystemUiHelper?): View {
        navigationBarLayout = NavigationBarLayout(activity)
        return navigationBarLayout
    }

    /**
     * Picks one of three layouts. A Title model sets the bar title via determineTitle. A Subtitle
     * model inflates a two-line block into the middle section. Anything else, including null,
     * falls back to the header's plain title or an empty string.
     */
    private fun setupTitle(title: String?, titleView: ContentFeedScreen.NavBarTitleView?) {
        if (titleView is ContentFeedScreen.NavBarTitleView.Title) {
            navigationBarLayout.setTitle(determineTitle(titleView))
        } else if (titleView is ContentFeedScreen.NavBarTitleView.Subtitle) {
            // The center container is passed only so the inflated root gets matching layout
            // params; attachToRoot is false, and the view is added to the bar explicitly below
            // with its own params.
            val navbarSubtitle = LayoutInflater.from(navigationBarLayout.context).inflate(LayoutIds.navBarSubtitle, navigationBarLayout.findViewById<FrameLayout>(WidgetIds.navContainer_center), false)
            navigationBarLayout.addView(navbarSubtitle, NavigationBarLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                section = NavigationBarLayout.Section.MIDDLE
            })
            // One listener serves both the subtitle text and the icon, and a null action makes the
            // tap do nothing.
            val subtitleClicker = View.OnClickListener {
                titleView.action?.let(actionListener)
            }
            navbarSubtitle.findViewById<TextView>(WidgetIds.titleTV).text = titleView.title
            navbarSubtitle.findViewById<TextView>(WidgetIds.itemText_bottom).apply {
                text = determineSubtitle(titleView)
                setOnClickListener(subtitleClicker)
            }
            // apply returns the non-null ImageView, so the elvis branch hides the icon only when
            // the model has no icon.
            titleView.icon?.let {
                navbarSubtitle.findViewById<ImageView>(WidgetIds.subtitleIcon).apply {
                    visible()
                    setImageBase64(it)
                    setOnClickListener(subtitleClicker)
                }
            } ?: navbarSubtitle.findViewById<ImageView>(WidgetIds.subtitleIcon).gone()
        } else {
            navigationBarLayout.setTitle(title.orEmpty())
        }
    }

    /**
     * Only Icon and Text items produce a view; null or any other subtype adds nothing to the right
     * section.
     */
    private fun setupRightItem(rightItem: ContentFeedScreen.NavBarItem?) {
        val layoutParams = NavigationBarLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            section = NavigationBarLayout.Section.RIGHT
        }
        if (rightItem is ContentFeedScreen.NavBarItem.Icon) {
            val rightIcon = LayoutInflater.from(navigationBarLayout.context)
                    .inflate(LayoutIds.navBarIconItem, navigationBarLayout.findViewById<FrameLayout>(WidgetIds.navContainer_right), false)
            rightIcon.findViewById<ImageView>(WidgetIds.iconView).apply {
                contentDescription = rightItem.accessibilityTitle
                setImageBase64(rightItem.icon)
            }
            rightIcon.findViewById<AppCompatTextView>(WidgetIds.badgeView).apply {
                // A null or empty badge hides the badge view; otherwise the badge text is shown on
                // colors derived from the badgeColor resource.
                if (rightItem.badge.isNullOrEmpty()) {
                    gone()
                } else {
                    visible()
                    setDynamicColorContrast(DynamicThemeColor(ContextCompat.getColor(context, ColorResources.badgeColor), 0f))
                    text = rightItem.badge
                }
            }
            // The whole inflated item is the tap target, not just its icon.
            rightIcon.setOnClickListener {
                rightItem.action?.let(actionListener)
            }
            navigationBarLayout.addView(rightIcon, layoutParams)
        } else if (rightItem is ContentFeedScreen.NavBarItem.Text) {
            val rightText = LayoutInflater.from(navigationBarLayout.context)
                    .inflate(LayoutIds.navBarTextItem, navigationBarLayout.findViewById<FrameLayout>(WidgetIds.navContainer_right), false)
            rightText.findViewById<TextView>(WidgetIds.text).apply {
                text = rightItem.title
            }
            rightText.findViewById<AppCompatTextView>(WidgetIds.badgeView).apply {
                if (rightItem.badge.isNullOrEmpty()) {
                    gone()
                } else {
                    visible()
                    setDynamicColorContrast(DynamicThemeColor(ContextCompat.getColor(context, ColorResources.badgeColor), 0f))
                    text = rightItem.badge
                }
            }
            rightText.setOnClickListener {
                rightItem.action?.let(actionListener)
            }
            navigationBarLayout.addView(rightText, layoutParams)
        }
    }

    /**
     * Setting scrollFlags to 0 keeps the header from scrolling or collapsing. The cast assumes the
     * toolbar sits directly in an AppBarLayout. If it does not, the ClassCastException escapes to
     * the base bind, which swallows it and leaves the bar unbound.
     */
    override fun doBind(
            header: ContentFeedScreen.Header.TitleView,
            activity: Activity,
            appBarLayout: AppBarLayout,
            collapsingToolbarLayout: CollapsingToolbarLayout,
            topView: FrameLayout,
    ) {
        (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = SCROLL_FLAG_DISABLE_SCROLL
        // Runs before the setup calls, which add new subtitle and right-item views on every bind.
        navigationBarLayout.reset()
        navigationBarLayout.setLeftIconRes(DrawableIds.navBackIcon)
        navigationBarLayout.setLeftContainerClickListener { activity.onBackPressed() }
        setupTitle(header.title, header.titleView)
        setupRightItem(header.rightItem)
    }

    /**
     * When the flag is set, the program name is used even if it is null, so a null programName
     * yields an empty subtitle rather than the dynamic one.
     */
    private fun determineSubtitle(titleView: ContentFeedScreen.NavBarTitleView.Subtitle): String {
        return (if (titleView.isUseProgramNameForSubtitle) programName else titleView.dynamicSubtitle)
            .orEmpty()
    }

    /**
     * Same rule as the subtitle: e.g. isUseProgramNameForTitle false with dynamicTitle null gives
     * an empty title.
     */
    private fun determineTitle(titleView: ContentFeedScreen.NavBarTitleView.Title): String {
        return (if (titleView.isUseProgramNameForTitle) programName else titleView.dynamicTitle)
            .orEmpty()
    }
}
