/*
 * Hosts a content feed screen made of a collapsing header, a child FeedFragment stored under a
 * fixed tag, and a floating action card. onCreate hands the deep link from the arguments to both
 * view models. onViewCreated adds the child feed once and starts observing. Each header emission
 * may tear down the header wrapper, rebuild it by header type, and bind it, then rewires insets
 * and resizes the feed's empty, error and loading area. The app bar offset is recorded by a
 * listener and restored in onResume, while systemUiHelper drives the status bar on pause, on
 * resume, on header swaps and on the enter animation.
 */
package com.solsaren.poweredby.ui.feed.contentfeed

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.ActionCardView
import com.solsaren.poweredby.ui.common.RoundCornerConstraintLayout
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.favorites.FavoritesViewModel
import com.solsaren.poweredby.ui.feed.FeedFragment
import com.solsaren.poweredby.ui.feed.contentfeed.view.ContentFeedHeaderBanner
import com.solsaren.poweredby.ui.feed.contentfeed.view.ContentFeedHeaderBasic
import com.solsaren.poweredby.ui.feed.contentfeed.view.ContentFeedHeaderLogo
import com.solsaren.poweredby.ui.feed.contentfeed.view.ContentFeedHeaderWrapper
import com.solsaren.poweredby.ui.feed.contentfeed.view.ContentHeaderTitleView
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dosh.core.DoshAnimation
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.FloatingActionCard
import dosh.core.redux.action.FavoriteAction
import kotlin.math.max
import systemui.SystemUiHelper

/**
 * Open so that subclasses can swap the logo header layout, its back button drawable and the Basic
 * header's rounded corners. Because the constructor takes an argument, recreating this fragment
 * needs a FragmentFactory that can supply the factory.
 */
open class ContentFeedFragment(private val viewModelFactory: ViewModelProvider.Factory) :
    Fragment(LayoutIds.contentFeedFragment) {
    companion object {
        /**
         * Every lookup of the child feed uses this tag, so the value passed to add in
         * onViewCreated must match the one used by findFragmentByTag.
         */
        private const val FEED_TAG = "contentFeed"
    }

    /**
     * Both view models come from the same factory and are scoped to this fragment, so they survive
     * view recreation.
     */
    private val viewModel: ContentFeedViewModel by viewModels { viewModelFactory }
    internal val favoritesViewModel: FavoritesViewModel by viewModels { viewModelFactory }

    /**
     * This is resolved on first access, which is onCreate. It throws when arguments are null,
     * because the null falls through the safe cast to the elvis. It also throws when the link is
     * not a ContentFeed action.
     */
    private val deepLink by lazy {
        arguments?.let {
            ContentFeedFragmentArgs.fromBundle(it).deepLink
        } as? DeepLinkAction.FeedNavigation.ContentFeed ?: throw IllegalStateException("ContentFeedFragment requires a feed action")
    }

    /**
     * Holds the wrapper for the header built on the current view. Null means a header must be
     * built on the next emission. Only the header observer sets it, and it is cleared on a header
     * type change and in onDestroyView.
     */
    internal var headerWrapper: ContentFeedHeaderWrapper<out ContentFeedScreen.Header>? = null
        private set

    /**
     * This is the AppBarLayout vertical offset. It is 0 when fully expanded and negative as the
     * bar collapses, and onResume restores it.
     */
    private var appBarLayoutOffset = 0

    private val insetsHelper: WindowInsetsHelper by lazy { WindowInsetsHelper() }
    /**
     * Lazy caches its first result, so if the fragment had no activity at first access, this stays
     * null for the fragment's lifetime.
     */
    internal val systemUiHelper: SystemUiHelper? by lazy {
        activity?.window?.let {
            SystemUiHelper(it)
        }
    }

    /**
     * Records every offset so the collapse position can be reapplied after the fragment resumes.
     */
    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            appBarLayoutOffset = verticalOffset
        }
    }

    /**
     * Becomes true only when a Logo header arrives without a hero. It is used whenever the status
     * bar is reset.
     */
    internal var defaultDarkIcons = false

    @Suppress("MemberVisibilityCanBePrivate")
    protected open val logoHeaderLayoutRes = LayoutIds.contentFeedHeaderLogo

    @Suppress("MemberVisibilityCanBePrivate")
    protected open val logoHeaderBackButtonRes = DrawableIds.backButton

    /**
     * Only the Basic header receives this flag.
     */
    protected open val defaultRounderCorners: Boolean = true

    /**
     * Gives the child feed a minimum height for its error, empty and loading states. For example,
     * a container height of 2000, a bottom inset of 120 and a reserved header height of 700 give
     * 1180, which is kept if it exceeds 300.dp.
     */
    internal fun adjustFeedFragmentContentHeight() {
        activity?.window?.findViewById<View>(android.R.id.content)?.also { container ->
            container.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener unregisters itself first, so each call measures exactly
                        // once on the next pre-draw, when the container has real dimensions.
                        container.viewTreeObserver.removeOnPreDrawListener(this)
                        val totalWidth = container.width
                        val totalHeight = container.height
                        headerWrapper?.let { headerWrapper ->
                            val feedReservedSpace = headerWrapper.reservedHeight
                            // Nothing is set until the insets helper has captured insets.
                            insetsHelper.getLastInsets()?.let {
                                val paddingBottom = WindowInsetsCompat.toWindowInsetsCompat(it).systemWindowInsetBottom
                                val preferredHeight = max(
                                    300.dp,
                                    (totalHeight - paddingBottom) - feedReservedSpace
                                )
                                (childFragmentManager.findFragmentByTag(FEED_TAG) as? FeedFragment)?.apply {
                                    preferredErrorEmptyLoadingHeight = preferredHeight
                                }
                            }
                        }

                        // Returning true lets the pending draw proceed.
                        return true
                    }
                }
            )
        }
    }

    /**
     * Wires both LiveData observers to viewLifecycleOwner, so they stop when the view is destroyed
     * and are re-added with each new view.
     */
    private fun observeViewModel(root: View) {
        viewModel.headerLiveData.observe(viewLifecycleOwner, object : Observer<ContentFeedHeaderData> {
            override fun onChanged(it: ContentFeedHeaderData) {
                activity?.let { activity ->
                    /**
                     * Clean headerWrapper because its type has been changed
                     */
                    val isNewHeader = if (it.headerTypeChanged) {
                        // Both header containers are emptied before the old wrapper's clear runs.
                        // isNewHeader ends up true only when the type changed and a wrapper
                        // already existed.
                        requireView().findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbarLayout).removeAllViews()
                        requireView().findViewById<FrameLayout>(ResourceIds.topView).removeAllViews()
                        (headerWrapper != null)
                            .also {
                                if (it) {
                                    headerWrapper?.clear(
                                        requireView().findViewById(ResourceIds.appBarLayout),
                                        requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                                        requireView().findViewById(ResourceIds.topView)
                                    )
                                }
                            }
                            .also {
                                // Nulling the wrapper forces the creation branch below to build
                                // the header for the new type.
                                headerWrapper = null
                            }
                    } else {
                        false
                    }
                    /**
                     * Creates header that were not initialized
                     */
                    val headerChanged = if (headerWrapper == null) {
                        // Builds a wrapper whenever none exists, which happens on the first
                        // emission, after a type change, or after the view was recreated.
                        // headerChanged is true exactly when one was built here.
                        headerWrapper = when (val header = it.header) {
                            is ContentFeedScreen.Header.Basic -> {
                                // Only the Basic header takes the rounded-corner default.
                                ContentFeedHeaderBasic(defaultRounderCorners)
                                    .also {
                                        it.create(
                                            activity,
                                            requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                                            requireView().findViewById(ResourceIds.topView),
                                            )
                                    }
                            }
                            is ContentFeedScreen.Header.Banner -> {
                                ContentFeedHeaderBanner()
                                    .also {
                                    it.create(
                                        activity,
                                        requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                                        requireView().findViewById(ResourceIds.topView),
                                        )
                                }
                            }
                            is ContentFeedScreen.Header.Logo -> {
                                // This must be set before the status bar reset below, which reads
                                // it.
                                defaultDarkIcons = header.hero == null
                                // The third argument tells the logo header whether a hero is
                                // present.
                                ContentFeedHeaderLogo(
                                    logoHeaderLayoutRes,
                                    logoHeaderBackButtonRes,
                                    header.hero != null
                                ).also {
                                    it.create(
                                        activity,
                                        requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                                        requireView().findViewById(ResourceIds.topView),
                                        systemUiHelper
                                    )
                                    // Favorite taps are forwarded to the favorites view model with
                                    // the brand-favorites source.
                                    it.onFavoriteClicked = { brandId, brandName ->
                                        favoritesViewModel.onHeartSelected(
                                            FavoriteAction.BrandFavoritedSource.BRAND_FAVORITES,
                                            brandId,
                                            brandName
                                        )
                                    }
                                    // The logo header's favorite state follows the view lifecycle,
                                    // not the fragment lifecycle.
                                    it.setupFavoritesObservers(favoritesViewModel, viewLifecycleOwner)
                                }
                            }
                            is ContentFeedScreen.Header.TitleView -> {
                                // The title comes from the emitted data's programName, not from
                                // the header. URL taps are ignored when there is no
                                // NavigationManager instance.
                                ContentHeaderTitleView(it.programName) { urlAction ->
                                    NavigationManager.instance?.navigate(Destination.DeepLink(urlAction))
                                }.also {
                                    it.create(
                                        activity,
                                        requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                                        requireView().findViewById(ResourceIds.topView),
                                        )
                                }
                            }
                        }

                        true
                    } else {
                        false
                    }
                    /**
                     * Reset the status bar when a previous header was replaced
                     */
                    if (isNewHeader) {
                        // This runs only when a previous header was replaced, so the first header
                        // does not reset the status bar.
                        systemUiHelper?.applyStatusBar(0, defaultDarkIcons)
                    }

                    /**
                     * Bind header view properties
                     */
                    headerWrapper?.bind(
                        it.header, activity,
                        requireView().findViewById(ResourceIds.appBarLayout),
                        requireView().findViewById(ResourceIds.collapsingToolbarLayout),
                        requireView().findViewById(ResourceIds.topView)
                    )

                    /**
                     * handle RoundCorners
                     */
                    requireView().findViewById<RoundCornerConstraintLayout>(ResourceIds.roundCornerLayout).setShowRoundCorners(headerWrapper?.showRoundCorners() ?: false)

                    /**
                     * handle windows insets
                     */
                    if (headerChanged) {
                        // The insets listener is reinstalled only when a wrapper was built, so it
                        // always targets the current wrapper. Later insets are passed to that
                        // wrapper via onInsetsSet.
                        insetsHelper.setTopViewForInsets(headerWrapper?.viewForTopInsets())
                        insetsHelper.setListener(object : WindowInsetsHelper.InsetsSetListener {
                            override fun onInsetsSet(rootLayout: View) {
                                insetsHelper.getLastInsets()?.let {
                                    headerWrapper?.onInsetsSet(it)
                                }
                            }
                        })
                        insetsHelper.handleInsets(root, padding = false)
                    }

                    // Runs on every emission, because a bind may change the wrapper's reserved
                    // height.
                    adjustFeedFragmentContentHeight()
                }
            }
        })

        // Shows and fills the card when one is present, otherwise hides it. When the card is
        // shown, the feed's bottom padding is raised so the card does not cover the last items.
        viewModel.actionCardLiveData.observe(viewLifecycleOwner, object : Observer<FloatingActionCard?> {
            override fun onChanged(it: FloatingActionCard?) {
                requireView().findViewById<ActionCardView>(ResourceIds.actionCardView)?.apply {
                    if (it != null) {
                        setTitleText(it.title)
                        setTitleIcon(it.titleIcon)
                        setBodyText(it.body)
                        setPrimaryActionButton(it.primaryActionButton) {
                            // Inside these button lambdas, `it` is the lambda's own argument and
                            // shadows the card.
                            NavigationManager.instance?.navigate(Destination.DeepLink(it))
                        }
                        setSecondaryActionButton(it.secondaryActionButton) {
                            NavigationManager.instance?.navigate(Destination.DeepLink(it))
                        }
                        visible()

                        // Before layout completes, measuredHeight is not final, so the padding
                        // update waits for the next layout pass. For example, a measured height of
                        // 240 yields a bottom padding of 240 plus PADDING_BOTTOM_EXTRA.
                        if (!isLaidOut || isLayoutRequested) {
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener is removed immediately, so padding is applied
                                    // once per shown card.
                                    removeOnLayoutChangeListener(this)
                                    (childFragmentManager.findFragmentByTag(FEED_TAG) as? FeedFragment)?.updateFeedBottomPadding(
                                        measuredHeight + FeedFragment.PADDING_BOTTOM_EXTRA
                                    )
                                }
                            })
                        } else {
                            (childFragmentManager.findFragmentByTag(FEED_TAG) as? FeedFragment)?.updateFeedBottomPadding(
                                measuredHeight + FeedFragment.PADDING_BOTTOM_EXTRA
                            )
                        }
                    } else {
                        gone()
                    }
                }
            }
        })
    }

    /**
     * Reading deepLink here triggers its lazy check, so missing or wrong arguments fail at
     * creation. The favorites view model is started before the content view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoritesViewModel.onStart(deepLink)
        viewModel.onCreate(deepLink)
    }

    /**
     * When the superclass supplies no animation, the fragment loads the requested resource itself,
     * so the listener below has an animation to attach to.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var anim = super.onCreateAnimation(transit, enter, nextAnim)
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(activity, nextAnim)
        }

        if (enter) { // show
            // Status bar handling applies only when the logo header enters through the
            // slide-in-right transition.
            if (headerWrapper is ContentFeedHeaderLogo &&
                nextAnim == DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT.enter
            ) {
                // setAnimationListener returns Unit, so the elvis fires only when anim is null. In
                // that case the status bar is applied at once, without the dark-icons flag.
                // Otherwise it is applied after the animation ends.
                anim?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        systemUiHelper?.applyStatusBar(
                            0,
                            defaultDarkIcons,
                            post = true
                        )
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                    ?: systemUiHelper?.applyStatusBar(0)
            }
        }
        return anim
    }

    /**
     * The wrapper is dropped without calling clear, so the next view builds a fresh header on its
     * first emission.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        headerWrapper = null
    }

    override fun onPause() {
        super.onPause()
        systemUiHelper?.onHostPause(isLightStatusBars = true)
    }

    override fun onResume() {
        super.onResume()
        systemUiHelper?.onHostResume(isLightStatusBars = true)
        (requireView().findViewById<AppBarLayout>(ResourceIds.appBarLayout).layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            it.behavior = object : AppBarLayout.Behavior() {}.apply {
                topAndBottomOffset = appBarLayoutOffset
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offset listener is attached to each new view's app bar.
        requireView().findViewById<AppBarLayout>(ResourceIds.appBarLayout).addOnOffsetChangedListener(offsetChangedListener)
        // The child is added only if it is absent, because after recreation the child fragment
        // manager restores the existing feed.
        if (childFragmentManager.findFragmentByTag(FEED_TAG) == null) {
            // The child feed does not show its own action card, because this fragment displays it.
            val feedFragment = FeedFragment.buildArguments(
                deepLink,
                paddingTop = 20.dp,
                showActionCard = false
            ).let {
                // Pairs the class with its argument bundle to fit the add overload that takes a
                // container, class, bundle and tag.
                FeedFragment::class.java to it
            }
            childFragmentManager.beginTransaction()
                .add(ResourceIds.feedContainer, feedFragment.first, feedFragment.second, FEED_TAG)
                .commit()
        }

        observeViewModel(view)
    }

    /**
     * Returns null until the add transaction has run, since commit is asynchronous, or when the
     * tag holds another fragment type.
     */
    internal fun getFeedFragment(): FeedFragment? = childFragmentManager.findFragmentByTag(FEED_TAG) as? FeedFragment
}
