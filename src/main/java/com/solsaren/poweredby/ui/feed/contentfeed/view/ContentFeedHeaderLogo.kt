/*
 * Builds and binds a logo-style content feed header made of two layers: a static overlay added to
 * the top frame, holding the back button, favorite heart, tooltip and the collapsed nav-bar title
 * and logo, and a scrolling content view returned to the caller. createView must run first,
 * because it inflates the static layer and creates the scroll helper that every later call relies
 * on. doBind then fills both layers from the header model and registers that helper as an app bar
 * offset listener, which clear removes again. Favorite state arrives through LiveData observers
 * attached in setupFavoritesObservers, and each observer rewrites one view in the static layer.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.animation.AnimatorSet
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.CustomCropImageView
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.setScaleMode
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.favorites.FavoritesViewModel
import com.solsaren.poweredby.ui.favorites.HeartAnimatorHelper
import com.solsaren.poweredby.ui.feed.contentfeed.util.HeaderLogoScrollUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import dosh.core.model.feed.ContentFeedScreen

import systemui.SystemUiHelper

/**
 * Handles the Logo Banner
 *
 * Handles animations for scroll, collapsing and expanding
 */
internal class ContentFeedHeaderLogo(
        @param:LayoutRes private val layoutResId: Int,
        @param:DrawableRes private val backButtonResId: Int,
        private val containsBanner: Boolean
) : ContentFeedHeaderWrapper<ContentFeedScreen.Header.Logo>() {
    private var activity: Activity? = null

    /**
     * Inflated in createView and read by onInsetsSet, every observer, bindFavorites and doBind, so
     * calling any of them before createView throws an uninitialized-property error.
     */
    private lateinit var staticHeader: View
    /**
     * Created in createView, added as an offset listener at the end of doBind and removed in
     * clear.
     */
    private lateinit var scrollUtil: HeaderLogoScrollUtil

    /**
     * Kept so that a later false from shouldAnimateHeart can cancel the running set; each true
     * builds a new set and replaces this reference.
     */
    private var heartAnimation: AnimatorSet? = null


    /**
     * Called with the brand id first and the brand name second; it is only reachable when both
     * values were non-null at bind time.
     */
    var onFavoriteClicked: ((String, String) -> Unit)? = null



    /**
     * Moves the three top-row controls below the system bar by adding the top system window inset
     * to the margin each already has rather than assigning it, e.g. a 16px margin with a 24px
     * inset becomes 40px.
     */
    override fun onInsetsSet(insets: WindowInsets) {
        val backButton = staticHeader.findViewById<ImageView>(ResourceIds.backButton)
        val backButtonParams = backButton?.layoutParams as ConstraintLayout.LayoutParams

        val favoriteButton = staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton)
        val favoriteParams = favoriteButton?.layoutParams as ConstraintLayout.LayoutParams

        val tooltip = staticHeader.findViewById<TextView>(ResourceIds.tooltip)
        val tooltipParams = tooltip?.layoutParams as ConstraintLayout.LayoutParams

        val systemBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
        val topInset = systemBarInsets.systemWindowInsetTop

        backButtonParams.topMargin += topInset
        favoriteParams.topMargin += topInset
        tooltipParams.topMargin += topInset

        // Assigning the mutated params back requests a new layout pass so the changed margins take
        // effect.
        staticHeader.findViewById<ImageView>(ResourceIds.backButton)?.layoutParams = backButtonParams
        staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton)?.layoutParams = favoriteParams
        staticHeader.findViewById<TextView>(ResourceIds.tooltip)?.layoutParams = tooltipParams
    }

    /**
     * Swaps the heart drawable between highlighted and default states; it does not touch
     * visibility or the enabled flag.
     */
    private val heartHighlightedObserver = Observer<Boolean> { aBoolean ->
        if (aBoolean) {
            staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).setImageResource(DrawableIds.heartHighlighted)
        } else {
            staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).setImageResource(DrawableIds.heartDefault)
        }
    }

    private val isHeartEnabledObserver = Observer<Boolean> { isHeartEnabled -> staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).isEnabled = isHeartEnabled }

    /**
     * Uses gone rather than invisible, so a hidden heart takes up no space in the constraint
     * layout.
     */
    private val displayHeartObserver = Observer<Boolean> { shouldDisplay ->
        if (shouldDisplay) {
            staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).visible()
        } else {
            staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).gone()
        }
    }

    private val displayTooltipObserver = Observer<Boolean> { shouldDisplay ->
        if (shouldDisplay) {
            staticHeader.findViewById<TextView>(ResourceIds.tooltip).visible()
        } else {
            staticHeader.findViewById<TextView>(ResourceIds.tooltip).gone()
        }
    }

    /**
     * A true value starts a fresh animator on the heart, and a false value cancels the last one
     * built; a false before any true does nothing.
     */
    private val shouldAnimateHeartObserver = Observer<Boolean> { shouldAnimate ->
        if (shouldAnimate) {
            heartAnimation =
                    HeartAnimatorHelper
                            .getHeartAnimatorSet(staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton))
            heartAnimation?.start()
        } else {
            heartAnimation?.cancel()
        }
    }

    override fun createView(activity: Activity, topView: FrameLayout, systemUiHelper: SystemUiHelper?): View {
        this.activity = activity

        // With a null parent the root's XML layout params are dropped, so the static layer gets
        // the default params from topView.addView.
        staticHeader = LayoutInflater.from(activity).inflate(LayoutIds.layoutHeaderLogoStatic, null)
        topView.addView(staticHeader)

        // A banner header uses the caller's layout; otherwise the default logo layout is used,
        // which also gets its logo repositioned below.
        val layoutIdToUse =
                if (containsBanner) {
                    layoutResId
                } else {
                    LayoutIds.layoutHeaderLogoDefault
                }
        val content = LayoutInflater.from(activity).inflate(layoutIdToUse, null)

        // Once the back button is measured, places the logo image right below it
        if (!containsBanner) {
            val backButton = staticHeader.findViewById<ImageView>(ResourceIds.backButton)
            val vto = backButton.viewTreeObserver
            // Pre-draw runs after measure and layout, so top and height are real values. The
            // listener removes itself to run only once, and returning true lets this frame draw.
            // Example: a back button at top 24 with height 48 gives the logo a 72px top margin.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    backButton.viewTreeObserver.removeOnPreDrawListener(this)
                    val backButtonHeight = backButton.height
                    val layoutParams: ConstraintLayout.LayoutParams =
                            content.findViewById<DoshLogoImageView>(ResourceIds.image).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = backButton.top + backButtonHeight
                    content.findViewById<DoshLogoImageView>(ResourceIds.image).layoutParams = layoutParams
                    return true
                }
            })
        }

        // Corners are rounded only for the default, banner-less layout.
        val shouldRoundCorners = !containsBanner
        scrollUtil = HeaderLogoScrollUtil(content, staticHeader, systemUiHelper, shouldRoundCorners)

        return content
    }


    override fun showRoundCorners() = false
    /**
     * Top insets are applied to the static nav bar, not to the scrolling content.
     */
    override fun viewForTopInsets() = staticHeader.findViewById<View>(ResourceIds.navigationBar)

    /**
     * Detaching the scroll helper stops a cleared header from reacting to app bar offsets;
     * scrollUtil must already exist, so createView has to have run.
     */
    override fun clear(appBarLayout: AppBarLayout, collapsingToolbarLayout: CollapsingToolbarLayout, topView: FrameLayout) {
        super.clear(appBarLayout, collapsingToolbarLayout, topView)

        appBarLayout.removeOnOffsetChangedListener(scrollUtil)
    }

    /**
     * Observers are bound to the lifecycle owner and stop once it is destroyed. LiveData delivers
     * its current value when the owner becomes active, so createView must already have inflated
     * staticHeader.
     */
    fun setupFavoritesObservers(favoritesViewModel: FavoritesViewModel, viewLifecycleOwner: LifecycleOwner) {
        favoritesViewModel.heartHighlighted.observe(viewLifecycleOwner, heartHighlightedObserver)
        favoritesViewModel.isHeartEnabled.observe(viewLifecycleOwner, isHeartEnabledObserver)
        favoritesViewModel.displayHeartLiveData.observe(viewLifecycleOwner, displayHeartObserver)
        favoritesViewModel.displayTooltipLiveData.observe(viewLifecycleOwner, displayTooltipObserver)
        favoritesViewModel.shouldAnimateHeart.observe(viewLifecycleOwner, shouldAnimateHeartObserver)
    }

    /**
     * The heart gets a click handler only when favoritedBrand and both its id and name are
     * present; otherwise heart and tooltip are hidden, though a later displayHeart or
     * displayTooltip value can show them again.
     */
    private fun bindFavorites(header: ContentFeedScreen.Header.Logo) {

        val hideFavoriteElements = {
            staticHeader.findViewById<TextView>(ResourceIds.tooltip).gone()
            staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).gone()
        }

        header.favoritedBrand?.let { favoritedBrand ->
            val brandId = favoritedBrand.brandId
            val brandName = favoritedBrand.brandName
            if (brandId != null && brandName != null) {
                staticHeader.findViewById<ImageView>(ResourceIds.favoriteButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val tooltip = staticHeader.findViewById<TextView>(ResourceIds.tooltip)
                        // A visible tooltip fades out over 300 ms; otherwise its alpha is set to
                        // zero at once, so it stays transparent even if an observer shows it
                        // later.
                        if (tooltip.visibility == View.VISIBLE) {
                            tooltip.animate()
                                    .alpha(0f)
                                    .setDuration(300L)
                                    .start()
                        } else {
                            tooltip.alpha = 0f
                        }

                        onFavoriteClicked?.invoke(brandId, brandName)
                    }
                })

            } else {
                hideFavoriteElements()
            }
        } ?: run {
            hideFavoriteElements()
        }

    }

    override fun doBind(header: ContentFeedScreen.Header.Logo, activity: Activity, appBarLayout: AppBarLayout, collapsingToolbarLayout: CollapsingToolbarLayout, topView: FrameLayout) {
        val collapsingLayoutParams: AppBarLayout.LayoutParams =
                collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        // The scroll flags are reapplied to the collapsing toolbar on every bind.
        collapsingLayoutParams.setScrollFlags(3)

        staticHeader.findViewById<FrameLayout>(ResourceIds.navigationBar).apply {
            // Disabling the sound on the navigation bar
            isSoundEffectsEnabled = false
            setOnClickListener(ContentFeedHeaderLogoDoBindClickListener)
        }

        staticHeader.findViewById<ImageView>(ResourceIds.backButton).apply {
            setImageResource(backButtonResId)
            // Back taps go straight to the hosting activity's onBackPressed.
            setOnClickListener { activity.onBackPressed() }
        }

        bindFavorites(header)
        val hero = header.hero
        // Without a hero the hero image keeps whatever it already showed; with one, Glide loads
        // the url using the header's scaling mode.
        if (hero != null) {
            Glide.with(view.findViewById<CustomCropImageView>(ResourceIds.heroImage)).load(hero.url).apply(RequestOptions().setScaleMode(hero.scalingMode)).into(view.findViewById<CustomCropImageView>(ResourceIds.heroImage))
        }

        val titleView = view.findViewById<TextView>(ResourceIds.title)
        titleView.text = header.title

        val subTitleView = view.findViewById<TextView>(ResourceIds.subtitle)
        // A null subtitle hides its view entirely instead of leaving an empty line.
        header.subtitle?.let {
            subTitleView.visible()
            subTitleView.text = it
        } ?: run {
            subTitleView.gone()
        }

        // The nav bar shows the same title text, so the collapsed state matches the expanded
        // header.
        val settlementSubtext = staticHeader.findViewById<TextView>(ResourceIds.navBarTitle)
        settlementSubtext.text = header.title


        val logo = header.logo
        // The logo loads into both the large image and the nav bar copy; a null logo leaves both
        // unchanged.
        if (logo != null) {
            view.findViewById<DoshLogoImageView>(ResourceIds.image).loadLogo(logo.url, logo.scalingMode)
            staticHeader.findViewById<DoshLogoImageView>(ResourceIds.navBarLogo).loadLogo(logo.url, logo.scalingMode)
        }

        // Registered last, after all views have been filled, so the first offset callback sees
        // bound content.
        appBarLayout.addOnOffsetChangedListener(scrollUtil)
    }
}

/**
 * A single shared listener is enough because it holds no state and ignores the clicked view.
 */
internal val ContentFeedHeaderLogoDoBindClickListener = View.OnClickListener {
    // Intentionally blank: consumes clicks on the navigation bar
}
