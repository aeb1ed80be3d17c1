/*
 * Shows a brand's details screen, driven by a required brand deep-link argument and an optional
 * location read from the fragment arguments. onAttach reports the screen as opened and onCreate
 * asks the fragment-scoped details view model to fetch the brand. onViewCreated then registers
 * LiveData observers on four view models (details and participating locations scoped to this
 * fragment, offers list and favorites shared with the activity), paints the name, logo and banner
 * straight from the deep link, and wires clicks and scroll handling. Every started animator is
 * handed to a pending task manager, which onDestroyView cancels together with the loading dialog.
 */
package com.solsaren.poweredby.ui.brand

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.ViewCompat
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.NavDestination
import com.solsaren.poweredby.core.nav.Navigator
import systemui.SystemUiHelper
import com.solsaren.poweredby.ui.brand.cards.BrandDetailsSupportedCardsUiModel
import com.solsaren.poweredby.ui.brand.cards.BrandDetailsSupportedCardsView
import com.solsaren.poweredby.ui.brand.header.BrandDetailsHeaderUiModel
import com.solsaren.poweredby.ui.brand.header.BrandDetailsHeaderView
import com.solsaren.poweredby.ui.brand.offers.BrandOffersListViewModel
import com.solsaren.poweredby.ui.brand.offers.BrandOffersListener
import com.solsaren.poweredby.ui.brand.offers.BrandWaysToEarnUiModel
import com.solsaren.poweredby.ui.brand.offers.BrandWaysToEarnView
import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsView
import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsViewModel
import com.solsaren.poweredby.ui.common.ActionCardView
import com.solsaren.poweredby.ui.common.CustomCropImageView
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.ShareButton
import com.solsaren.poweredby.ui.common.dialogs.LoadingDialogUtil
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import com.solsaren.poweredby.ui.favorites.FavoritesViewModel
import com.solsaren.poweredby.ui.favorites.HeartAnimatorHelper
import com.solsaren.poweredby.ui.utils.OfferNavBarScrollUtil
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.feed.FloatingActionCard
import dosh.core.redux.action.FavoriteAction
import dosh.core.redux.action.FeedAction
import org.greenrobot.eventbus.EventBus

/**
 * Has no no-argument constructor, so when the system recreates it, a FragmentFactory has to supply
 * the view model factory and event bus.
 */
public open class BrandDetailsFragment : Fragment {

    /**
     * Handed to the participating locations view each time a location list is bound.
     */
    internal val eventBus: EventBus

    constructor(factory: ViewModelProvider.Factory, eventBus: EventBus) : super() {
        this.factory = factory
        this.eventBus = eventBus
    }

    /**
     * Used for every view model here: the details and participating locations models are scoped to
     * this fragment, the offers list and favorites models to the activity.
     */
    private val factory: ViewModelProvider.Factory
    /**
     * Built in onViewCreated from the activity window, so it stays null until a view exists or if
     * there is no activity; every use is null-safe.
     */
    private var systemUiHelper: SystemUiHelper? = null
    private val loadingDialogUtil = LoadingDialogUtil()
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Collects the animators started below so onDestroyView can cancel them before their update
     * listeners, which call requireView, run without a view.
     */
    private val pendingTaskManager by lazy { PendingTaskManager() }
    /**
     * Built once per fragment instance on first access, which must come after the view exists.
     */
    private val insetsHelper by lazy { buildInsetsHelper() }
    /**
     * Open so a subclass can inflate a different layout; that layout has to contain the ids looked
     * up below, since several lookups are not null-safe.
     */
    protected open val brandLayoutRes = R.layout.doshui_fragment_brand_details

    /**
     * Optional; null when the argument is missing or holds another type, and passed through as is
     * to the fetch.
     */
    private val location by lazy {
        arguments?.getParcelable<Location>(ARG_LOCATION) as? Location
    }

    /**
     * Required: the first access throws IllegalStateException if the argument is missing or holds
     * another type. onCreate makes that first access.
     */
    private val brandDeepLink by lazy {
        arguments?.getParcelable<DeepLinkAction.FeedNavigation.BrandOffers>(ARG_BRAND_ACTION) as? DeepLinkAction.FeedNavigation.BrandOffers
                ?: throw IllegalStateException("No ARG_BRAND_ACTION found.")
    }

    /**
     * Lazy so it can be reached as early as onAttach; scoping to this fragment keeps the same
     * instance across configuration changes.
     */
    internal val brandDetailsViewModel by lazy {
        ViewModelProvider(this, factory).get(BrandDetailsViewModel::class.java)
    }

    /**
     * Shared with the activity, so other fragments of the same activity see the same instance and
     * its LiveData values.
     */
    internal open val brandOffersListViewModel by activityViewModels<BrandOffersListViewModel> { factory }
    private val favoritesViewModel by activityViewModels<FavoritesViewModel> { factory }
    internal val participatingLocationsViewModel by lazy {
        ViewModelProvider(this, factory).get(ParticipatingLocationsViewModel::class.java)
    }

    /**
     * The open observers can be swapped by a subclass, but only before onViewCreated registers
     * them; replacing one afterwards leaves the already registered object in place.
     */
    protected open var moreInfoTextObserver = Observer<String?> {
        setMoreInfo(it)
    }
    /**
     * Share messages produce no effect here unless a subclass overrides this observer.
     */
    protected open var shareMessageObserver = Observer<String> { }
    /**
     * The header is bound again with the details view model's action listener, shop-online tap
     * handler, and the URL action and boost listeners below.
     */
    protected open var headerObserver = Observer<BrandDetailsHeaderUiModel> { model ->
        requireView().findViewById<BrandDetailsHeaderView?>(R.id.brand_details_header_view)
                ?.bind(model, true, brandDetailsViewModel.doshActionListener, { brandDetailsViewModel.shopOnlineHeaderButtonTapped() }, deepLinkActionListener, boostListener)
    }
    /**
     * URL actions coming from the header and supported cards views are ignored in this class.
     */
    internal val deepLinkActionListener: (UrlAction?) -> Unit = { }
    internal val boostListener: () -> Unit = {
        brandDetailsViewModel.onBoost()
    }
    /**
     * Registered on both the details and offers list view models. A null URL is skipped, and
     * urlOpened is reported only when the website helper returns a source.
     */
    private val openUrlObserver = Observer<String?> { url ->
        if (url != null) {
            val source = BrandDetailsWebSiteHelper.goToOfferDetailWebsite(activity, url)
            if (source != null) {
                brandDetailsViewModel.urlOpened(source)
            }
        }
    }

    /**
     * Interstitial flow signals from both view models are observed, but nothing happens on them
     * here.
     */
    private val openInterstitialFlowObserver = Observer<Boolean> { }

    /**
     * A null model changes nothing; an empty ways-to-earn list hides the section and its top
     * divider together.
     */
    internal open var brandOffersListViewModelObserver: Observer<BrandWaysToEarnUiModel> = Observer { model ->
        if (model != null) {
            if (model.waysToEarn.isNotEmpty()) {
                // The section is bound before it is made visible, so it never appears with stale
                // content.
                requireView().findViewById<BrandWaysToEarnView>(R.id.brandOffersSection)?.bind(model, brandOffersListener)
                requireView().findViewById<BrandWaysToEarnView>(R.id.brandOffersSection).visible()
                requireView().findViewById<View>(R.id.topDivider).visible()
            } else {
                requireView().findViewById<BrandWaysToEarnView>(R.id.brandOffersSection).gone()
                requireView().findViewById<View>(R.id.topDivider).gone()
            }
        }
    }
    private val brandOffersListener = object : BrandOffersListener {
        override fun actionButtonClicked(brandId: Int) {
            // Tagging the tap with BRAND_DETAILS lets the shared offers view model tell it apart
            // from taps made on other screens.
            brandOffersListViewModel.shopOnlineButtonTapped(brandId, BrandOfferSelectionSource.BRAND_DETAILS)
        }

        override fun restrictionsButtonClicked(brandId: Int) {
            // The tap is recorded first, so it is still reported when no Navigator instance exists
            // and no navigation happens.
            brandDetailsViewModel.onBrandDetailsRestrictionsTapped()
            Navigator.getInstance()?.navigate(NavDestination.BrandRestrictions(brandId))
        }
    }

    /**
     * Only nullness is checked: any non-null FeedAction makes the header rebind from its current
     * state, and the action's contents are not read.
     */
    protected open var modifierViewModelObserver = Observer<FeedAction> { modifier ->
        if (modifier != null) {
            requireView().findViewById<BrandDetailsHeaderView>(R.id.brand_details_header_view)
                .bindAccordingState(deepLinkActionListener, boostListener)
        }
    }

    internal open var supportedCardsViewModelObserver = Observer<BrandDetailsSupportedCardsUiModel> { model ->
        requireView().findViewById<BrandDetailsSupportedCardsView?>(R.id.brand_details_supported_cards_view)?.bind(model, deepLinkActionListener)
    }

    private val navigateToActionObserver = Observer<UrlAction> { }

    /**
     * For a non-null card, fills and shows the card, then pads the root's bottom by the card
     * height plus 20dp so content can scroll clear of it. For example, a 300px card at density 2
     * gives 300 + 40 = 340px of padding. The trailing let returns early only when the card view
     * exists. A null card or a missing card view falls through to hide the card and reset the
     * padding to 0.
     */
    private val actionCardViewModelObserver = Observer<FloatingActionCard?> { actionCard ->
        if (actionCard != null) {
            requireView().findViewById<ActionCardView?>(R.id.brand_details_action_card_view)?.run {
                visible()
                setTitleText(actionCard.title)
                setTitleIcon(actionCard.titleIcon)
                setBodyText(actionCard.body)
                // The primary and secondary buttons are given empty click handlers.
                setPrimaryActionButton(actionCard.primaryActionButton) { }
                setSecondaryActionButton(actionCard.secondaryActionButton) { }

                // Both specs are 0, which is MeasureSpec UNSPECIFIED, so the card reports its
                // wanted height before any layout pass has run.
                measure(0, 0)

                val height = measuredHeight
                requireView().findViewById<LinearLayout?>(R.id.brand_details_root)?.let {
                    // Pad the height of the action card with 20dp for margin.
                    val marginBottom = height + 20.getDp()
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, marginBottom)
                }
            }?.let { return@Observer }
        }
        requireView().findViewById<ActionCardView?>(R.id.brand_details_action_card_view)?.gone()
        requireView().findViewById<LinearLayout?>(R.id.brand_details_root)?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
        }
    }

    /**
     * Reads the argument nullably instead of through the lazy property, so a missing argument does
     * not throw here and null is reported. This runs on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val brandDeepLink = arguments?.getParcelable<DeepLinkAction.FeedNavigation.BrandOffers>(ARG_BRAND_ACTION) as? DeepLinkAction.FeedNavigation.BrandOffers

        brandDetailsViewModel.onBrandDetailsOpened(brandDeepLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change. The retained
        // view model receives the call again at that point.
        brandDetailsViewModel.fetchBrandDetails(brandDeepLink, location)
    }

    /**
     * When the superclass supplies no animation, the resource in nextAnim is loaded, and 0 means
     * there is none. Exit animations are returned untouched. For entry, the status bar turns
     * transparent when the animation ends, or at once if there is no animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val anim = super.onCreateAnimation(transit, enter, nextAnim)
                ?: if (nextAnim != 0) AnimationUtils.loadAnimation(activity, nextAnim) else null

        if (!enter) {
            return anim
        }

        if (anim != null) {
            // setAnimationListener replaces any listener already set on this animation.
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    context?.let {
                        val color = ContextCompat.getColor(it, android.R.color.transparent)
                        systemUiHelper?.setStatusBarColor(color)
                    }
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            context?.let {
                val color = ContextCompat.getColor(it, android.R.color.transparent)
                systemUiHelper?.setStatusBarColor(color)
            }
        }
        return anim
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(brandLayoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt for every new view so it always wraps the current window.
        activity?.window?.let {
            systemUiHelper = SystemUiHelper(it)
        }

        // LiveData delivers to a viewLifecycleOwner observer only once the view lifecycle reaches
        // STARTED. So the deep-link values painted next show first, and the fetched values replace
        // them when delivery begins.
        observeViewModels()
        setUpFromDeepLink()
        setupUI(view)
        sendEvents()

        // The first access builds the helper. It must come after the view exists because the
        // builder looks up the nav bar through view; each recreated view supplies its own nav bar.
        insetsHelper.setTopViewForInsets(view.findViewById<NavigationBarLayout>(R.id.navBarLayout))
        // Applies window insets to the root view through the helper, whose listener pads the
        // scroll view.
        insetsHelper.handleInsets(view, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels running animators because their update listeners call requireView, which throws
        // once the view is destroyed.
        pendingTaskManager.cancelPendingTasks()
        // Dismisses any loading dialog still showing, so it does not outlive the view.
        updateLoading(false)
    }

    override fun onPause() {
        super.onPause()
        // System UI is hidden while paused and shown again in onResume.
        systemUiHelper?.hide()
    }

    override fun onResume() {
        super.onResume()
        systemUiHelper?.show()
    }

    /**
     * Each deep-link field is optional, and a null field leaves its views unchanged until the view
     * model delivers values.
     */
    private fun setUpFromDeepLink() {
        brandDeepLink.brandName?.let {
            requireView().findViewById<TextView?>(R.id.brand_details_header_expanded_name)?.text = it
            requireView().findViewById<TextView?>(R.id.brand_details_header_collapsed_name)?.text = it
        }
        brandDeepLink.logo?.let {
            requireView().findViewById<DoshLogoImageView>(R.id.brandImage).loadLogo(it)
            requireView().findViewById<DoshLogoImageView>(R.id.brand_details_header_collapsed_logo).loadLogo(it)
        }
        brandDeepLink.banner?.let { banner ->
            val logoBanner = requireView().findViewById<CustomCropImageView>(R.id.background)
            LogoImageLoader.loadLogoBanner(logoBanner, banner)
        }
    }

    private fun setupUI(view: View) {
        // The back button starts tinted white, which matches the end state of
        // animateBackButton(false) when the nav bar is hidden.
        val white = ContextCompat.getColor(view.context, android.R.color.white)
        requireView().findViewById<ImageView?>(R.id.brand_details_nav_back_button)?.setColorFilter(white, PorterDuff.Mode.SRC_IN)

        // Captured once per view. The scroll callbacks either OR extra flags onto it or restore
        // it. For example, an original value of 0 becomes 0x100 | 0x2000 = 0x2100 while the nav
        // bar is shown.
        val originalUiVisibility = activity?.window?.decorView?.let {
            ViewCompat.getWindowSystemUiVisibility(it)
        }

        // An empty click listener makes the nav bar clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        requireView().findViewById<NavigationBarLayout>(R.id.navBarLayout).setOnClickListener { }

        // The scroll helper receives the scroll view, nav bar, logo and cutout, and calls back
        // when the nav bar should appear or disappear.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(
                OfferNavBarScrollUtil(requireView().findViewById<NestedScrollView>(R.id.scrollView),
                        requireView().findViewById<NavigationBarLayout>(R.id.navBarLayout),
                        requireView().findViewById<DoshLogoImageView>(R.id.brandImage),
                        requireView().findViewById<ImageView>(R.id.offerDetailCutout),
                        object : OfferNavBarScrollUtil.Callbacks {
                            override fun onNavBarShown() {
                                animateBackButton(true)
                                // The tooltip is only faded to alpha 0, not made gone, so it keeps
                                // its layout space.
                                animateToolTipOut()
                                val uiVisibility = originalUiVisibility?.or(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                                if (uiVisibility != null) activity?.window?.decorView?.systemUiVisibility = uiVisibility
                            }

                            override fun onNavBarHidden() {
                                animateBackButton(false)
                                if (originalUiVisibility != null) activity?.window?.decorView?.systemUiVisibility = originalUiVisibility
                                val statusBarColor = ContextCompat.getColor(view.context, android.R.color.transparent)
                                systemUiHelper?.setStatusBarColor(statusBarColor)
                            }

                            override fun returnInsets(): Int {
                                // Reports 0 until the insets helper has received any insets.
                                return insetsHelper.lastInsets?.systemWindowInsetTop ?: 0
                            }
                        }))

        // Both share buttons, in the header and in the container, trigger the same share call.
        requireView().findViewById<ShareButton?>(R.id.brand_details_header_share_button)?.apply {
            setOnShareButtonClickListener {
                brandDetailsViewModel.share()
            }
        }

        requireView().findViewById<ShareButton?>(R.id.share_button_container)?.apply {
            setOnShareButtonClickListener {
                brandDetailsViewModel.share()
            }
        }

        requireView().findViewById<ImageView>(R.id.brand_details_nav_back_button).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.favoriteButton).apply {
            setOnClickListener {
                // A missing brand name is sent as an empty string.
                favoritesViewModel.onHeartSelected(FavoriteAction.BrandFavoritedSource.BRAND_FAVORITES, brandDeepLink.brandId, brandDeepLink.brandName ?: "")
            }
        }
    }

    /**
     * Sets up the paging and retry actions that go back to the view models.
     */
    private fun sendEvents() {
        requireView().findViewById<ParticipatingLocationsView>(R.id.brand_details_participating_locations_view)?.apply {
            onLoadMore {
                participatingLocationsViewModel.loadMore()
            }
        }

        requireView().findViewById<TextView>(R.id.brand_details_error_retry_button)?.apply {
            setOnClickListener {
                brandDetailsViewModel.retry()
            }
        }
    }

    private fun observeViewModels() {
        observeBrandDetailsViewModel()
        observeBrandOffersListViewModel()
        observeParticipatingLocationsViewModel()
    }

    /**
     * Banner, name and logo observers overwrite whatever the deep link painted. Null banner and
     * logo URLs are skipped, but a null name is written to the text views.
     */
    private fun observeBrandDetailsViewModel() {
        brandDetailsViewModel.bannerURL.observe(viewLifecycleOwner, { url ->
            if (url != null) {
                val logoBanner = requireView().findViewById<CustomCropImageView>(R.id.background)
                LogoImageLoader.loadLogoBanner(logoBanner, url)
            }
        })

        brandDetailsViewModel.name.observe(viewLifecycleOwner, { name ->
            requireView().findViewById<TextView>(R.id.brand_details_header_expanded_name)?.text = name
            requireView().findViewById<TextView>(R.id.brand_details_header_collapsed_name)?.text = name
        })

        brandDetailsViewModel.logoURL.observe(viewLifecycleOwner, { url ->
            if (url != null) {
                requireView().findViewById<DoshLogoImageView>(R.id.brandImage).loadLogo(url)
                requireView().findViewById<DoshLogoImageView>(R.id.brand_details_header_collapsed_logo).loadLogo(url)
            }
        })

        brandDetailsViewModel.moreInfoText.observe(viewLifecycleOwner, moreInfoTextObserver)

        // A null loading value counts as not loading.
        brandDetailsViewModel.loading.observe(viewLifecycleOwner, { loading ->
            updateLoading(loading == true)
        })

        brandDetailsViewModel.loadError.observe(viewLifecycleOwner, { hasError ->
            requireView().findViewById<View?>(R.id.brand_details_error_layout)?.apply {
                if (hasError != null) {
                    visible()
                } else {
                    gone()
                }
            }
        })

        // Reads a pair of (withDescription, visible). If visible is true and the container exists
        // but is not VISIBLE, the container is shown with its description. If visible is true and
        // the container is VISIBLE, the inner button is shown. If visible is false and the
        // container is VISIBLE, the inner button is hidden. In every other case, including a
        // missing container, the header share button is shown only when withDescription is true.
        brandDetailsViewModel.shareButtonVisible.observe(viewLifecycleOwner, { (withDescription, visible) ->
            if (visible && requireView().findViewById<ShareButton?>(R.id.share_button_container)?.let { it.visibility != View.VISIBLE } == true) {
                requireView().findViewById<ShareButton>(R.id.share_button_container)?.isShareDescriptionVisible = true
                requireView().findViewById<ShareButton?>(R.id.share_button_container)?.visible()
            } else if (visible && requireView().findViewById<ShareButton?>(R.id.share_button_container)?.visibility == View.VISIBLE) {
                requireView().findViewById<ShareButton>(R.id.share_button_container)?.isShareButtonVisible = true
            } else if (!visible && requireView().findViewById<ShareButton?>(R.id.share_button_container)?.visibility == View.VISIBLE) {
                requireView().findViewById<ShareButton>(R.id.share_button_container)?.isShareButtonVisible = false
            } else {
                if (withDescription) {
                    requireView().findViewById<ShareButton>(R.id.brand_details_header_share_button)?.visible()
                } else {
                    requireView().findViewById<ShareButton>(R.id.brand_details_header_share_button)?.gone()
                }
            }
        })

        brandDetailsViewModel.shareMessage.observe(viewLifecycleOwner, shareMessageObserver)

        brandDetailsViewModel.headerUiModel.observe(viewLifecycleOwner, headerObserver)

        brandDetailsViewModel.openURL.observe(viewLifecycleOwner, openUrlObserver)

        brandDetailsViewModel.openInterstitialFlow.observe(viewLifecycleOwner, openInterstitialFlowObserver)

        brandDetailsViewModel.modifierLiveData.observe(viewLifecycleOwner, modifierViewModelObserver)

        brandDetailsViewModel.supportedCardsUiModel.observe(viewLifecycleOwner, supportedCardsViewModelObserver)

        brandDetailsViewModel.actionCardLiveData.observe(viewLifecycleOwner, actionCardViewModelObserver)

        brandDetailsViewModel.navigateToAction.observe(viewLifecycleOwner, navigateToActionObserver)

        // The tooltip is hidden by visibility here, separately from the alpha fade done on scroll.
        brandDetailsViewModel.tooltipVisibility.observe(viewLifecycleOwner) { isVisible ->
            requireView().findViewById<TextView>(R.id.tooltip).apply {
                if (isVisible) {
                    visible()
                } else {
                    gone()
                }
            }
        }

        // Favorites observations
        favoritesViewModel.heartHighlighted.observe(viewLifecycleOwner, { heartHighlighted ->
            if (heartHighlighted) {
                requireView().findViewById<ImageView>(R.id.favoriteButton).setImageResource(R.drawable.doshui_favorites_selected_icon)
            } else {
                requireView().findViewById<ImageView>(R.id.favoriteButton).setImageResource(R.drawable.doshui_favorites_not_selected_icon)
            }
        })

        favoritesViewModel.isHeartEnabled.observe(viewLifecycleOwner, { isHeartEnabled ->
            requireView().findViewById<ImageView>(R.id.favoriteButton).isEnabled = isHeartEnabled
        })

        favoritesViewModel.displayHeartLiveData.observe(viewLifecycleOwner, { shouldDisplayHeart ->
            requireView().findViewById<ImageView>(R.id.favoriteButton).apply {
                if (shouldDisplayHeart) {
                    visible()
                } else {
                    gone()
                }
            }
        })

        // Each true value starts a new heart animator set and registers it for cancellation; false
        // does nothing.
        favoritesViewModel.shouldAnimateHeart.observe(viewLifecycleOwner, { shouldAnimateHeart ->
            if (shouldAnimateHeart) {
                requireView().findViewById<ImageView>(R.id.favoriteButton).run {
                    HeartAnimatorHelper.getHeartAnimatorSet(this).apply {
                        start()
                        pendingTaskManager.addPendingAnimator(this)
                    }
                }
            }
        })
    }

    private fun observeBrandOffersListViewModel() {
        brandOffersListViewModel.waysToEarn.observe(viewLifecycleOwner, brandOffersListViewModelObserver)

        brandOffersListViewModel.openURL.observe(viewLifecycleOwner, openUrlObserver)

        brandOffersListViewModel.navigateToAction.observe(viewLifecycleOwner, navigateToActionObserver)

        brandOffersListViewModel.openInterstitialFlow.observe(viewLifecycleOwner, openInterstitialFlowObserver)
    }

    private fun observeParticipatingLocationsViewModel() {
        // The participating locations view and its divider are shown or hidden together.
        participatingLocationsViewModel.showParticipatingLocations.observe(viewLifecycleOwner, { shouldShow ->
            if (shouldShow) {
                requireView().findViewById<ParticipatingLocationsView?>(R.id.brand_details_participating_locations_view)?.visible()
                requireView().findViewById<View?>(R.id.brand_details_participating_locations_divider_view)?.let {
                    it.visible()
                }
            } else {
                requireView().findViewById<ParticipatingLocationsView?>(R.id.brand_details_participating_locations_view)?.gone()
                requireView().findViewById<View?>(R.id.brand_details_participating_locations_divider_view)?.let {
                    it.gone()
                }
            }
        })

        // Phone number presses from the bound list go back to the participating locations view
        // model.
        participatingLocationsViewModel.participatingLocations.observe(viewLifecycleOwner, { locations ->
            requireView().findViewById<ParticipatingLocationsView?>(R.id.brand_details_participating_locations_view)?.bind(locations, eventBus) { participatingLocationsViewModel.phoneNumberPressed(it) }
        })
    }

    /**
     * Null or blank text hides the header and leaves the description text untouched. Otherwise the
     * header is shown and the description set.
     */
    private fun setMoreInfo(moreInfoText: String?) {
        if (moreInfoText.isNullOrBlank()) {
            requireView().findViewById<LinearLayout?>(R.id.brand_details_more_information_header)?.gone()
            return
        } else {
            requireView().findViewById<LinearLayout?>(R.id.brand_details_more_information_header)?.visible()
        }
        requireView().findViewById<TextView?>(R.id.brand_details_more_information_description_text)?.let {
            it.text = moreInfoText
        }
    }

    private fun animateToolTipOut() {
        val toolTip = requireView().findViewById<TextView>(R.id.tooltip)
        // Uses the animator's default duration, since none is set.
        ObjectAnimator.ofFloat(toolTip,
                "alpha", 1f, 0f).apply {
            start()
            pendingTaskManager.addPendingAnimator(this)
        }
    }

    /**
     * The listener pads the scroll view's top with the last top inset and its bottom with the
     * given bottom inset. It zeroes the horizontal padding and does not use the left inset. It
     * calls requireView at callback time, so it always acts on the current view.
     */
    private fun buildInsetsHelper(): WindowInsetsHelper {
        val insetsHelper = WindowInsetsHelper()
        // The view may still be null here; onViewCreated sets the top view again right after
        // building the helper.
        insetsHelper.setTopViewForInsets(view?.findViewById<NavigationBarLayout>(R.id.navBarLayout))
        insetsHelper.setListener(object : WindowInsetsHelper.Listener {
            override fun onWindowInsetsApplied(bottomInset: Int, leftInset: Int) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).apply {
                    setPadding(0, insetsHelper.lastInsets?.systemWindowInsetTop ?: 0, 0, bottomInset)
                }
            }
        })

        return insetsHelper
    }

    /**
     * Animates the back button over BACK_BUTTON_ANIM_DURATION. For collapsed = true, the
     * background alpha goes from 255 to 0, the tint from white to base gray, and the padding from
     * 8dp to 6dp. At fraction 0.5 the alpha is (0.5 * 255).toInt() = 127. collapsed = false plays
     * the same steps in reverse.
     */
    private fun animateBackButton(collapsed: Boolean) {
        // Returns with no animation when the fragment is detached.
        val context = context ?: return

        val white = ContextCompat.getColor(context, android.R.color.white)
        val baseGray = ContextCompat.getColor(context, R.color.doshui_base_gray)

        // Has no target object; the update listener applies each fraction to the button by hand.
        ObjectAnimator.ofFloat(0f, 1f).run {
            addUpdateListener {
                val alpha = if (collapsed) 1.0f - it.animatedFraction else it.animatedFraction
                requireView().findViewById<ImageView?>(R.id.brand_details_nav_back_button)?.background?.let { background ->
                    val alphaInt = (alpha * 255).toInt()
                    background.alpha = alphaInt
                }
                val animatedColor = argbEvaluator.evaluate(if (collapsed) it.animatedFraction else 1.0f - it.animatedFraction, white, baseGray) as Int
                requireView().findViewById<ImageView?>(R.id.brand_details_nav_back_button)?.setColorFilter(animatedColor, PorterDuff.Mode.SRC_IN)
            }

            ValueAnimator.ofInt(if (collapsed) 8.getDp() else 6.getDp(), if (collapsed) 6.getDp() else 8.getDp()).also { anim ->
                anim.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int

                    requireView().findViewById<ImageView>(R.id.brand_details_nav_back_button)?.setPadding(value, value, value, value)
                }
            }.also { paddingAnim ->
                AnimatorSet().apply {
                    // A duration set on the AnimatorSet applies to both child animators.
                    duration = BACK_BUTTON_ANIM_DURATION
                    playTogether(this@run, paddingAnim)
                    start()
                    // The two child animators are registered, so onDestroyView cancels them.
                    pendingTaskManager.addPendingAnimator(this@run)
                    pendingTaskManager.addPendingAnimator(paddingAnim)
                }
            }
        }
    }

    /**
     * Does nothing when there is no activity; the fixed tag identifies the dialog so a later call
     * can find the same one.
     */
    private fun updateLoading(loading: Boolean) {
        activity?.let {
            loadingDialogUtil.updateLoading(loading, it, tag = "AuthedBrandDetailsFragment_loading")
        }
    }

    companion object {
        private const val TAG = "AuthedBrandDetailsFragment"
        private const val ARG_BRAND_ACTION = "brandAction"
        private const val ARG_LOCATION = "location"
        /**
         * Duration of the back button animation, in milliseconds.
         */
        private const val BACK_BUTTON_ANIM_DURATION = 300L // ms
    }
}
