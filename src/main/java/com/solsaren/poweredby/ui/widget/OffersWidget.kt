/*
 * Hosts an offers list inside a ConstraintLayout. It inflates the offers_widget layout, observes a
 * view model's UI model and passes each state to OffersWidgetRenderer, which fills the loading,
 * offers, empty and error layers. Configuration (style, ID, optional enter/exit animations) comes
 * from XML attributes or setConfiguration and has to be set before the first layout pass, because
 * the style and widgetId getters throw when it is missing. After layout, the widget sizes its
 * items from its measured width, records initialization and asks the view model to load offers. A
 * single listener turns user actions into offer activation, retries, program education or a
 * deep-linked feed, and toasts from a second view model appear over the root view.
 */
package com.solsaren.poweredby.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.toast.ToastManagerFactory
import com.solsaren.poweredby.ui.toast.ToastViewModel
import deeplink.DeepLinkContext
import dosh.core.deeplink.DeepLinkAction
import dosh.core.log.DoshLogger
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.UrlAction
import dosh.core.model.getUriWithPoweredByDoshScheme
import dosh.core.model.toast.ToastInfo

class OffersWidget : ConstraintLayout {

    private var offersWidgetConfiguration: OffersWidgetConfiguration? = null
    /**
     * initialize() reads this from every constructor, so creating the widget before PoweredByDosh
     * is initialized throws IllegalStateException at construction time, not at first render.
     */
    private val offersWidgetViewModel by lazy {
        val viewModelFactory = poweredByDosh?.dependencies?.viewModelFactory
            ?: throw IllegalStateException(WIDGET_VIEW_MODEL_CREATION_EXCEPTION)
        OffersWidgetViewModelProvider(context, viewModelFactory).provideViewModel<OffersWidgetViewModel>()
    }
    private val toastViewModel by lazy {
        val viewModelFactory = poweredByDosh?.dependencies?.viewModelFactory
            ?: throw IllegalStateException(WIDGET_VIEW_MODEL_CREATION_EXCEPTION)
        OffersWidgetViewModelProvider(context, viewModelFactory).provideViewModel<ToastViewModel>()
    }
    private val offerWidgetListener = object: OfferWidgetListener {
        override fun onOfferActivationStarted(offerItemActivationDetails: OfferItemActivationDetails) =
            offersWidgetViewModel.onOfferActivation(offerItemActivationDetails)

        override fun onEmptyStateButtonClick() = presentWidgetAlert()

        override fun onDeepLinkTriggered(urlAction: UrlAction) {
            // A NoOp means that no deep link should occur - so we should do nothing here
            if(urlAction.deepLinkAction is DeepLinkAction.NoOp){
                return
            }

            // Both the scheme conversion and DeepLinkContext.fromDeepLink may yield null, and
            // either null silently drops the link.
            urlAction.getUriWithPoweredByDoshScheme()?.let {
                val deepLinkContext = DeepLinkContext.fromDeepLink(it)
                deepLinkContext?.let{
                    // The feed opens only when the view's context is itself an Activity, so a
                    // widget inflated with a wrapped context (a ContextThemeWrapper, for example)
                    // ignores deep links.
                    val options = PoweredByUiOptions(
                        feedTitle = context.getString(R.string.dosh_default_feed_title),
                        enterAnimationId = offersWidgetConfiguration?.enterAnimationId,
                        exitAnimationId = offersWidgetConfiguration?.exitAnimationId
                    )

                    (context as? Activity)?.let { activity ->
                        poweredByDosh?.openFeedWithDeepLink(activity, deepLinkContext, options)
                    }
                }
            }
        }

        // The throwable is ignored; a retry simply reloads offers for the configured widget ID.
        override fun onTryAgainClicked(throwable: Throwable?) =
            offersWidgetViewModel.onTryAgain(widgetId)
    }

    /**
     * Lazy, so the adapter receives whatever style is configured on first access (the first render
     * or the post-layout sizing), and a later setConfiguration does not change that adapter's
     * style.
     */
    private val widgetRenderer by lazy {
        OffersWidgetRenderer(
            OffersWidgetAdapter(style, offerWidgetListener),
            findViewById(R.id.offersLoadingView),
            findViewById(R.id.offersRecyclerView),
            findViewById(R.id.offersButton),
            findViewById(R.id.offersLayer),
            findViewById(R.id.emptyTitleTextView),
            findViewById(R.id.emptyBodyTextView),
            findViewById(R.id.emptyButton),
            findViewById(R.id.emptyLayer),
            findViewById(R.id.errorLogoImageView),
            findViewById(R.id.errorTitleTextView),
            findViewById(R.id.errorBodyTextView),
            findViewById(R.id.errorButton),
            findViewById(R.id.errorLayer),
            offerWidgetListener
        )
    }

    /**
     * Reads the singleton on every access rather than caching it, so a null instance shows up as a
     * skipped action or as a view model creation failure.
     */
    private val poweredByDosh: PoweredByDosh?
        get() = PoweredByDosh.getInstance()

    /**
     * Throws unless a configuration with a non-null ID exists, so loading and tracking need
     * setConfiguration or attributes that provide an ID.
     */
    private val widgetId: String
        get() = offersWidgetConfiguration?.id
            ?: throw IllegalStateException("Ensure a widget ID has been set")

    private val style: Style
        get() = offersWidgetConfiguration?.style
            ?: throw IllegalStateException("Ensure a widget Style has been set")

    /**
     * Only the XML constructors read attributes, and they do so after initialize(). This works
     * because initialize() defers its style and ID reads until layout in the usual case.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.offers_widget, this)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.offers_widget, this)
        initialize()

        buildConfiguration(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.offers_widget, this)
        initialize()

        buildConfiguration(context, attrs)
    }

    /**
     * Replaces any attribute-built configuration completely; invalid input fails fast with
     * IllegalStateException from check.
     */
    fun setConfiguration(offersWidgetConfiguration: DoshOffersWidgetConfiguration) {
        check(!offersWidgetConfiguration.isInvalid()) { "Provided WidgetConfiguration is invalid. Please check a Style is provided" }
        this@OffersWidget.offersWidgetConfiguration = offersWidgetConfiguration.toInternalConfig()
    }

    private fun buildConfiguration(context: Context, attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.OffersWidget, 0, 0
        ).apply {
            try {
                // -1 marks an absent attribute, and takeIf turns it into null so the animation
                // stays unset.
                val enterAnimationId = getResourceId(R.styleable.OffersWidget_enterAnimation, -1).takeIf { it != -1 }
                val exitAnimationId = getResourceId(R.styleable.OffersWidget_exitAnimation, -1).takeIf { it != -1 }
                // The integer is matched against each style's attrValue in turn, and a value
                // matching none of them yields null.
                val style = getInteger(R.styleable.OffersWidget_widgetStyle, -1).let { styleInt ->
                    Style.Grid.takeIf { styleInt == Style.Grid.attrValue }
                        ?: Style.VerticalList.takeIf { styleInt == Style.VerticalList.attrValue }
                        ?: Style.HorizontalList.takeIf { styleInt == Style.HorizontalList.attrValue }
                }
                // Only an attribute set with a known style produces a configuration
                style?.let {
                    offersWidgetConfiguration = OffersWidgetConfiguration(
                        style = it,
                        enterAnimationId = enterAnimationId,
                        exitAnimationId = exitAnimationId
                    )
                }
            } finally {
                // Runs in finally so the TypedArray is released even when reading an attribute
                // throws.
                recycle()
            }
        }
    }

    private fun initialize() {
        offersWidgetViewModel.uiModel.observe(
            context.getLifecycleOwner(),
            Observer { uiModel ->
                TransitionManager.endTransitions(this)
                // Pending transitions are ended first so rapid state changes do not stack
                // animations; each new state then animates over 175 ms.
                TransitionManager.beginDelayedTransition(this, AutoTransition().apply {
                    duration = 175
                })
                widgetRenderer.render(uiModel)
            }
        )

        registerToastLiveEvent(toastViewModel)

        // A widget that is still being constructed has normally not been laid out yet, so the
        // listener branch below is the usual path, and width is only meaningful after layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val widgetMeasurementHelper = WidgetMeasurementHelper(context, width)
            widgetRenderer.adjustUiFor(style, widgetMeasurementHelper.calculateWidgetViewBounds())
            checkWidgetHeight()
            offersWidgetViewModel.trackWidgetInitialized(widgetId, style)
            offersWidgetViewModel.loadOffers(widgetId)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the sizing and loadOffers run once per
                    // widget even though layout changes repeat.
                    v.removeOnLayoutChangeListener(this)
                    val widgetMeasurementHelper = WidgetMeasurementHelper(context, width)
                    widgetRenderer.adjustUiFor(style, widgetMeasurementHelper.calculateWidgetViewBounds())
                    checkWidgetHeight()
                    offersWidgetViewModel.trackWidgetInitialized(widgetId, style)
                    offersWidgetViewModel.loadOffers(widgetId)
                }
            })
        }
    }

    private fun presentWidgetAlert() {
        // Program education needs an AppCompatActivity context and an existing configuration;
        // otherwise the empty-state button does nothing.
        if (context is AppCompatActivity) {
            val currentActivity = context as AppCompatActivity

            offersWidgetConfiguration?.let { internalWidgetConfig ->
                poweredByDosh?.showProgramEducation(
                    internalWidgetConfig.toExternalConfig(),
                    currentActivity
                )
            }
        }
    }

    private fun registerToastLiveEvent(toastViewModel: ToastViewModel) {
        toastViewModel.toastLiveData.observe(
            context.getLifecycleOwner(),
            Observer { toast ->
                if (toast != null) {
                    // Null values are skipped, and the toast is marked as shown before it is
                    // displayed. If no toast manager is found for the root view, the toast is
                    // dropped.
                    toastViewModel.onToastShown()

                    ToastManagerFactory.getToastManager(this.rootView)
                        ?.showToast(ToastInfo(toast.title, toast.message, toast.duration, toast.theme))
                }
            }
        )
    }

    private fun checkWidgetHeight() {
        val params = this@OffersWidget.layoutParams
        // This only logs a warning; missing layout params count as not wrap_content, and no size
        // is changed.
        if (params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            DoshLogger.w(WIDGET_HEIGHT_NOT_WRAP_CONTENT_MESSAGE)
        }
    }

    private companion object {
        /**
         * Message for the lazy view models when PoweredByDosh has no instance or view model
         * factory.
         */
        const val WIDGET_VIEW_MODEL_CREATION_EXCEPTION =
            "Ensure PoweredByDosh is initialized before rendering OffersWidget"
        const val WIDGET_HEIGHT_NOT_WRAP_CONTENT_MESSAGE =
            "Widget height is not set to wrap_content. Please update to ensure correct item rendering."
    }
}
