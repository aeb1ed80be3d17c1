/*
 * Builds and wires the whole SDK runtime from one constructor call, so the order of steps in the
 * init block matters. One OkHttp client carries the optional certificate pins and a timing
 * interceptor, and both the analytics tracker and the Apollo GraphQL client use it. Network access
 * goes through a PaymentDataSource that is guarded by session and token preconditions.
 * Middlewares, translators and analytics wrappers are then built around a rekotlin store. The UI
 * factories, deep-link handler and lifecycle tracker receive those same shared instances, so every
 * screen sees one store and one set of trackers.
 */
package com.solsaren.poweredby

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import dosh.auth.interceptor.SessionAuthInterceptor
import com.amazonaws.auth.AWSEnhancedCognitoIdentityProvider
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.regions.Regions
import com.solsaren.network.CognitoAuthService
import com.solsaren.network.PerformanceInterceptor
import com.solsaren.network.SessionHolder
import com.solsaren.network.apollo.ApolloClientProvider
import com.solsaren.network.apollo.ApolloNetworkClient
import com.solsaren.network.preconditions.SessionPrecondition
import com.solsaren.network.preconditions.TokenPrecondition
import com.solsaren.network.threading.PaymentDataSource
import com.solsaren.network.threading.RxApolloUtility
import com.solsaren.poweredby.core.nav.FragmentManagerHolder
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.PoweredByDeepLinkHandler
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.PoweredByViewModelFactory
import com.solsaren.poweredby.ui.WebLinkHandler
import com.solsaren.poweredby.ui.cardlinking.PoweredByCardLinkTranslator
import com.solsaren.poweredby.ui.cards.PoweredByCardsTabTranslator
import com.solsaren.poweredby.ui.common.nav.PoweredByFragmentFactory
import com.solsaren.poweredby.ui.lifecycle.PoweredBySDKLifeCycleTracker
import com.solsaren.poweredby.ui.termsandprivacy.PoweredByTermsAndPrivacyTranslator
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import dosh.analytics.BaseUrlProperties
import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.CaeDeviceInfoFactory
import dosh.analytics.CaeEventTracker
import dosh.analytics.CaeSessionInfo
import dosh.analytics.ImpressionTracker
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.AnalyticsTracker
import dosh.cae.analytics.BrowserAnalytics
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.LinkCardAnalytics
import dosh.cae.analytics.LocationAnalytics
import dosh.cae.analytics.MetricsAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.ApplicationId
import dosh.core.DeviceIdRetriever
import dosh.core.GoogleAdIdRetriever
import dosh.core.GraphQLProperties
import dosh.core.PartnerType
import dosh.core.arch.performance.CAEPerformanceDispatcher
import dosh.core.arch.redux.middleware.AccountTransactionMiddleware
import dosh.core.arch.redux.middleware.AnalyticsMiddleware
import dosh.core.arch.redux.middleware.BaseBoostMiddleware
import dosh.core.arch.redux.middleware.CardVaultingMiddleware
import dosh.core.arch.redux.middleware.DelayMiddleware
import dosh.core.arch.redux.middleware.EducationMiddleware
import dosh.core.arch.redux.middleware.FeedMiddleware
import dosh.core.arch.redux.middleware.InitializationMiddleware
import dosh.core.arch.redux.middleware.LinkCardMiddleware
import dosh.core.arch.redux.middleware.LocationMiddleware
import dosh.core.arch.redux.middleware.OffersMiddleware
import dosh.core.arch.redux.middleware.PoweredByAccountsMiddleware
import dosh.core.arch.redux.middleware.PoweredByAuthenticationMiddleware
import dosh.core.arch.redux.middleware.PoweredByBrandMiddleware
import dosh.core.arch.redux.middleware.PoweredByOffersWidgetMiddleware
import dosh.core.arch.redux.middleware.PoweredBySettingsMiddleware
import dosh.core.arch.redux.translator.PoweredByBoostTranslator
import dosh.core.arch.redux.translator.PoweredByBrandTranslator
import dosh.core.arch.redux.translator.PoweredByDelayTranslator
import dosh.core.arch.redux.translator.PoweredByEducationTranslator
import dosh.core.arch.redux.translator.PoweredByFavoritesTranslator
import dosh.core.arch.redux.translator.PoweredByFeatureTranslator
import dosh.core.arch.redux.translator.PoweredByFeedTranslator
import dosh.core.arch.redux.translator.PoweredByOfferSharingTranslator
import dosh.core.arch.redux.translator.PoweredByOffersTranslator
import dosh.core.arch.redux.translator.PoweredByRootStateTranslator
import dosh.core.arch.redux.translator.PoweredByToastTranslator
import dosh.core.arch.redux.translator.PoweredByTravelTranslator
import dosh.core.arch.ui.utils.CountDownNotifierManager
import dosh.core.arch.utils.AffiliateManager
import dosh.core.arch.utils.GlobalPreferencesImpl
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DoshDeepLinkManager
import dosh.core.deeplink.PoweredByDeepLinkActionParserFactory
import dosh.core.deeplink.PoweredByDeepLinkConverterFactory
import dosh.core.extensions.addAPICertificatePinner
import dosh.core.model.ConfigurationResponse
import dosh.core.monitors.LifecycleMonitorStore
import dosh.core.performance.PerformanceInspector
import dosh.core.performance.TimePerformanceInspector
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.FeedAction
import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.utils.ApplicationLifeCycleObserver
import dosh.core.utils.ContextUtils
import deeplink.DeepLinkResolver
import com.google.android.gms.maps.MapsInitializer
import app.location.NoOpLocationUtils
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.rekotlin.Store
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.MalformedURLException

/**
 *
 * This is the gateway between a partner app and PoweredByDosh Sdk.
 *
 * It will provide references to the UI and Domain layers for updating their respective values
 * with one and only entry point.
 *
 */
internal class PoweredBySdk @Throws(MalformedURLException::class) constructor(
    context: Context,
    partnerType: PartnerType,
    applicationId: ApplicationId,
    isCertificatePinningEnabled: Boolean,
    isCardVaultingEnabled: Boolean,
) {
    /**
     * Session state shared by the auth layer. The app id and device id are set on it further down
     * the init block, and it is passed as the session provider to both SessionPrecondition and
     * TokenPrecondition.
     */
    val network: SessionHolder

    /**Entry point for events to be tracked.*/
    private val caeCore: CAEAnalyticsTracker
    /**
     * Event tracker over caeCore. The auth interceptor, the Apollo network client and the token
     * precondition all report through this instance.
     */
    val caeActions: CaeEventTracker
    /**
     * Starts with no dispatchers. The CAE metrics dispatcher is added later in the init block. The
     * HTTP performance interceptor, the feed middleware and the fragment factory all record
     * timings into this one inspector.
     */
    val performanceInspector: PerformanceInspector
    /**
     * Impression tracker over caeCore. The same instance reaches the network component, the
     * view-model factory and the impression tracker manager factory.
     */
    private val caeBridge: ImpressionTracker
    /**
     * Wraps the DoshDeepLinkManager built in the init block, so deep links resolved here use the
     * same converter and parser factories as the network layer and UI.
     */
    val deepLinkController: DeepLinkResolver
    /**
     * Network gateway created by SdkFactory. Every middleware except the brand and delay ones
     * receives it.
     */
    val threadingManager: PaymentDataSource
    /**
     * Declared lateinit because the SessionPrecondition callbacks refer to store before it is
     * assigned. Those lambdas read it only when they run, so they must not fire before store is
     * built, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var store: Store<PoweredByAppState>
    val viewModelFactory: PoweredByViewModelFactory
    val uiOptions: PoweredByUiOptions
    val fragmentFactory: PoweredByFragmentFactory
    val deepLinkHandler: PoweredByDeepLinkHandler
    val lifeCycleTracker: PoweredBySDKLifeCycleTracker

    /**
     * Steps run top to bottom, and later steps read values made earlier. The HTTP client must be
     * fully configured before build(), and the store must exist before any dispatch or UI factory
     * creation.
     */
    init {
        network = SessionHolder()
        // The cast throws ClassCastException if the application context is not an Application
        // subclass instance.
        val application = context.applicationContext as Application

        //setup context
        ContextUtils.setContext(context)

        //setup network
        val interceptors = SdkFactory.getInterceptors(context)
        // The GraphQL endpoint is chosen by SdkFactory from the application id and partner type.
        // Its host is what gets pinned when pinning is on.
        val gqlUrl = SdkFactory.getGqlUrl(applicationId, partnerType)
        // Bundles the GraphQL URL with the interceptors from SdkFactory. Its host property feeds
        // the certificate pinner, and the whole object goes to ApolloClientProvider.
        val moduleProperties = GraphQLProperties(gqlUrl, interceptors)

        //setup cae
        val caeUrl = SdkFactory.getCaeUrl(applicationId, partnerType)
        // The analytics base URL is wrapped so its host can be pinned alongside the GraphQL host.
        val caeProperties = BaseUrlProperties(baseUrl = caeUrl)

        // A single builder produces the one client that both CAEAnalyticsTracker and
        // ApolloClientProvider use. The pins and the performance interceptor therefore cover
        // analytics and API traffic alike.
        val httpEngineBuilder = OkHttpClient.Builder()
        if (isCertificatePinningEnabled) {
            // Pins both hosts at once. When the flag is false, no pinner is added and both hosts
            // use ordinary certificate validation.
            httpEngineBuilder.addAPICertificatePinner(moduleProperties.host, caeProperties.host)
        }
        /**start: cae monitoring logic*/
        performanceInspector = TimePerformanceInspector(emptyList())
        // Must be added before build(). Interceptors added after the client is built would not
        // apply to it.
        httpEngineBuilder.addInterceptor(PerformanceInterceptor(performanceInspector))
        /**end: cae monitoring logic*/

        val httpEngine = httpEngineBuilder.build()


        // One lifecycle monitor is shared by the session info, the analytics tracker and
        // ApplicationLifeCycleObserver, so all three observe the same app foreground and
        // background state.
        val trackingEngine = LifecycleMonitorStore()
        val sdkInfo = CaeSessionInfo(application, trackingEngine)
        // Copies the partner application id into every analytics session.
        sdkInfo.appId = applicationId.id
        sdkInfo.sdkVersion = "2.8.3"

        // The same ad id retriever serves both the device info factory and SessionAuthInterceptor.
        val googleAdIdRetriever = GoogleAdIdRetriever(context)
        val appContext = context.applicationContext
        val deviceIdRetriever = DeviceIdRetriever(context)
        // Combines the application context with the ad id and device id retrievers. The analytics
        // tracker uses it for device details on events.
        val caeDeviceInfoFactory = CaeDeviceInfoFactory(
            appContext,
            googleAdIdRetriever,
            deviceIdRetriever
        )

        /**start: cae monitoring logic*/
        caeCore = CAEAnalyticsTracker(
            trackingEngine,
            application,
            httpEngine,
            caeProperties,
            sdkInfo,
            caeDeviceInfoFactory
        )
        // Initialize analytics providers
        val analyticsProvider = AnalyticsProvidersDao(listOf(caeCore))
        // Routes recorded timings through MetricsAnalytics into analyticsProvider. Because that
        // provider wraps only caeCore, performance metrics end up as CAE events.
        performanceInspector.addDispatcher(
            CAEPerformanceDispatcher(
                MetricsAnalytics(
                    analyticsProvider
                )
            )
        )
        // caeActions and caeBridge both wrap caeCore, so events and impressions share its HTTP
        // client and session info.
        caeActions = CaeEventTracker(caeCore)
        caeBridge = ImpressionTracker(caeCore)

        // Registers the observer that feeds app lifecycle changes into the shared monitor.
        ApplicationLifeCycleObserver(trackingEngine).register()

        // A private EventBus instance rather than the default one. Only the Apollo network client
        // and the fragment factory receive it, so they talk over this bus alone.
        val eventBus = EventBus()

        // Resolves the theme's primary color resource to a packed ARGB int.
        val colorPrimaryValue = // Expects @ColorInt
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )

        // Integer.toHexString prints the bits unsigned and drops leading zeros. For example,
        // 0xFF3366CC becomes "ff3366cc", while 0x00123456 becomes "123456" with no alpha digits.
        val colorAsHexString = Integer.toHexString(colorPrimaryValue)
        // The flag set built here goes to the auth interceptor, which sends it as the brand and
        // feature context of each session.
        val featureFlags = buildFeatureFlags(isCardVaultingEnabled)

        // One interceptor instance is shared by the Apollo provider and both preconditions, so
        // session and token state set by a precondition applies to every API call.
        val sessionAuthInterceptor =
            SessionAuthInterceptor(
                brandColor = colorAsHexString,
                googleAdIdRetriever,
                featureFlags,
                caeActions
            )

        // Must run before any session request, since the preconditions read session data from this
        // holder.
        network.setAppId(applicationId.id)

        //ApiProvider declaration
        val apiProvider = ApolloClientProvider(
            httpEngine,
            sessionAuthInterceptor,
            moduleProperties,
            partnerType
        )

        //ApiClient declaration
        val networkService = ApolloNetworkClient(
            apiProvider,
            caeActions,
            eventBus
        )

        // The deep-link parser factory receives the same card vaulting flag that goes into the
        // feature flags.
        val deepLinkConverterFactory = PoweredByDeepLinkConverterFactory()
        val deepLinkActionFactory = PoweredByDeepLinkActionParserFactory(
            isCardVaultingEnabled
        )
        // This manager is shared by the RxApollo utility, the network component, the view-model
        // factory and the fragment factory.
        val deepLinkManager = DoshDeepLinkManager(deepLinkConverterFactory, deepLinkActionFactory)

        //DeepLink Handler
        deepLinkController = DeepLinkResolver(deepLinkManager)

        //DataSource declaration to manage reads/writes
        val rxApolloUtility = RxApolloUtility(networkService, deepLinkManager)

        //SessionPrecondition dispatches the user configuration result to the store
        val sessionPrecondition = SessionPrecondition(
            sessionProvider = network,
            interceptor = sessionAuthInterceptor,
            configurationResponseSuccess = { userConfigurationResponse: ConfigurationResponse ->
                store.dispatch(
                    SessionAction.UserConfigurationFetched(
                        userConfigurationResponse
                    )
                )
                Unit
            },
            configurationResponseError = {
                store.dispatch(SessionAction.UserConfigurationError)
                Unit
            }
        )

        // Guards token-dependent calls using the same session holder and interceptor, and reports
        // through caeActions.
        val tokenPrecondition =
            TokenPrecondition(
                network,
                sessionAuthInterceptor,
                caeActions
            )

        //ThreadingManager is the gateway to the network activity
        threadingManager = SdkFactory.createNetworkComponent(
            rxApolloUtility = rxApolloUtility,
            apolloUtility = networkService,
            mainScheduler = AndroidSchedulers.mainThread(),
            sessionPrecondition = sessionPrecondition,
            caeProvider = caeCore,
            caeImpressionsTracker = caeBridge,
            tokenPrecondition = tokenPrecondition,
            deepLinkManager = deepLinkManager
        )

        // The device id comes from a new DeviceIdRetriever built on the same context as the one
        // passed to the device info factory.
        network.setDeviceId(DeviceIdRetriever(context).id)

        // The identity pool id passed to both Cognito branches below.
        val identifyCognitoId = "properties.identityPool"

        // region [Cognito Provider]
        // The setting "poweredby.cognito.url" points the identity service at another server (tests: the stand-in).
        val credentialsProvider = System.getProperty("poweredby.cognito.url")?.let { url ->
            val identityClient = AmazonCognitoIdentityClient(AnonymousAWSCredentials()).apply { setEndpoint(url) }
            // On the override path, the client calls the endpoint from the system property without
            // signing, and the identity provider gets a null account id. Without the property, the
            // caching provider builds its own default identity client.
            CognitoCachingCredentialsProvider(context, AWSEnhancedCognitoIdentityProvider(null, identifyCognitoId, identityClient), Regions.DEFAULT_REGION)
        } ?: CognitoCachingCredentialsProvider(
            context,
            identifyCognitoId,
            Regions.DEFAULT_REGION
        )
        // 60 × 60 × 72 = 259200 seconds for each credential session.
        credentialsProvider.setSessionDuration(60 * 60 * 72) // 72 hours
        // endregion

        // region [Analytics / Trackers]
        val analyticsTracker = AnalyticsTracker(analyticsProvider)
        val contentFeedAnalytics = ContentFeedAnalytics(analyticsProvider)
        val offersAnalytics = OffersAnalytics(analyticsProvider)
        val screenAnalytics = ScreenAnalytics(analyticsProvider)
        val linkCardAnalytics = LinkCardAnalytics(analyticsProvider)
        val locationAnalytics = LocationAnalytics(analyticsTracker)
        val accountsAndCardsAnalytics = AccountsAndCardsAnalytics(analyticsProvider)
        // A second CaeEventTracker over caeCore, separate from caeActions. Middleware, the
        // view-model factory, Cognito auth, web links and the lifecycle tracker report through
        // this one.
        val mobileAppEventTracker = CaeEventTracker(caeCore)
        val browserAnalytics = BrowserAnalytics(analyticsProvider)
        // endregion

        // region [Cognito Authentication Service]
        val cognitoAuthService = CognitoAuthService(credentialsProvider, mobileAppEventTracker)
        // endregion

        // region | Affiliate IDs management |
        val globalPreferences = GlobalPreferencesImpl(context)
        // Stores affiliate ids in global preferences. Only the link card middleware uses it.
        val affiliateManager = AffiliateManager(globalPreferences)
        //endregion

        // region [Translators]
        val poweredByReducer = PoweredByAppReducer()
        val poweredByFeedTranslator = PoweredByFeedTranslator()
        val poweredByRootStateTranslator = PoweredByRootStateTranslator()
        val poweredByBrandTranslator = PoweredByBrandTranslator()
        val poweredByFeatureTranslator = PoweredByFeatureTranslator()
        val poweredByOffersTranslator = PoweredByOffersTranslator()
        val poweredByEducationTranslator = PoweredByEducationTranslator()
        // Shared with the feed middleware only.
        val countDownNotifierManager = CountDownNotifierManager()
        // The location utility handed to the view-model and fragment factories does nothing.
        val poweredByLocationUtil = NoOpLocationUtils()
        val boostTranslator = PoweredByBoostTranslator()
        // endregion

        //region [Middleware]
        val locationMiddleware = LocationMiddleware(
            locationAnalytics,
            threadingManager
        )

        // Receives caeCore itself rather than one of its wrappers.
        val accountTransactionMiddleware =
            AccountTransactionMiddleware(threadingManager, caeCore)

        // The feed middleware combines the network gateway, feed and offer analytics, the
        // countdown manager, three translators and the performance inspector.
        val feedMiddleware =
            FeedMiddleware(
                threadingManager, contentFeedAnalytics, countDownNotifierManager,
                offersAnalytics, poweredByFeedTranslator, poweredByRootStateTranslator, poweredByFeatureTranslator, performanceInspector
            )

        // Tracks through mobileAppEventTracker and reads global preferences and brand state.
        val analyticsMiddleware = AnalyticsMiddleware(
            threadingManager, mobileAppEventTracker, globalPreferences,
            poweredByBrandTranslator, application
        )
        //endregion

        val poweredByFavoritesTranslator = PoweredByFavoritesTranslator()
        val poweredByCardsTabTranslator = PoweredByCardsTabTranslator()
        val poweredByCardLinkTranslator = PoweredByCardLinkTranslator()
        val poweredByTermsAndPrivacyTranslator = PoweredByTermsAndPrivacyTranslator()
        val poweredByTravelTranslator = PoweredByTravelTranslator()
        val poweredByOfferSharingTranslator = PoweredByOfferSharingTranslator()
        val poweredByToastTranslator = PoweredByToastTranslator()

        //region [New Middleware]
        val newBrandMiddleware = PoweredByBrandMiddleware(globalPreferences)
        // Offers middleware paired with the same offers translator the view-model factory uses.
        val newOffersMiddleware = OffersMiddleware(threadingManager, poweredByOffersTranslator)
        // Gets its own GlobalPreferencesImpl built from the context, not the globalPreferences
        // instance used elsewhere.
        val newSessionMiddleware = PoweredByAuthenticationMiddleware(
            threadingManager,
            GlobalPreferencesImpl(context),
            poweredByFeatureTranslator,
            poweredByRootStateTranslator
        )
        val initializationMiddleware =
            InitializationMiddleware(
                threadingManager
            )
        val educationMiddleware = EducationMiddleware(threadingManager, poweredByRootStateTranslator)
        val cardVaultingMiddleware = CardVaultingMiddleware(threadingManager)
        val poweredByOffersWidgetMiddleware = PoweredByOffersWidgetMiddleware(threadingManager)
        val accountsMiddleware =
            PoweredByAccountsMiddleware(
                threadingManager,
                accountsAndCardsAnalytics,
                cognitoAuthService
            )
        // Links cards using the affiliate manager and reports through linkCardAnalytics.
        val linkCardMiddleware = LinkCardMiddleware(
            threadingManager,
            linkCardAnalytics,
            affiliateManager,
            poweredByCardLinkTranslator
        )
        // Typed explicitly with PoweredByAppState, because the generic parameter cannot be
        // inferred from its arguments.
        val baseBoostMiddleware = BaseBoostMiddleware<PoweredByAppState>(threadingManager, application)
        //endregion

        // Create Redux Store
        val appState = PoweredByAppState()
        // Each middleware is a two-argument function, as rekotlin defines them, so the list is
        // typed Function2 and passed to the builder in exactly this order.
        store = PoweredByReduxBuilder.build(
            poweredByReducer, appState, arrayListOf<Function2<*, *, *>>(
                newBrandMiddleware,
                feedMiddleware,
                newSessionMiddleware,
                newOffersMiddleware,
                locationMiddleware,
                analyticsMiddleware,
                accountTransactionMiddleware,
                initializationMiddleware,
                educationMiddleware,
                cardVaultingMiddleware,
                poweredByOffersWidgetMiddleware,
                accountsMiddleware,
                linkCardMiddleware,
                baseBoostMiddleware,
                PoweredBySettingsMiddleware(threadingManager),
                DelayMiddleware(
                    Schedulers.computation(), AndroidSchedulers.mainThread(),
                    PoweredByDelayTranslator()
                )
            )
        )

        // update with initial values
        store.dispatch(
            FeedAction.UpdateCertificatePinningEnabled(
                DeepLinkAction.FeedNavigation.MAIN_FEED,
                isCertificatePinningEnabled
            )
        )

        // Both view-model utils are null. Every other dependency is an instance shared with the
        // middleware or analytics built above.
        viewModelFactory = PoweredByViewModelFactory(
            application = application,
            store = store,
            locationUtils = poweredByLocationUtil,
            feedViewModelUtil = null,
            offersViewModelUtil = null,
            feedTranslator = poweredByFeedTranslator,
            brandTranslator = poweredByBrandTranslator,
            offersTranslator = poweredByOffersTranslator,
            featureTranslator = poweredByFeatureTranslator,
            rootStateTranslator = poweredByRootStateTranslator,
            feedAnalyticsService = contentFeedAnalytics,
            offersAnalyticsService = offersAnalytics,
            globalPreferences = globalPreferences,
            caeImpressionsTracker = caeBridge,
            caeAnalyticsService = mobileAppEventTracker,
            deepLinkManager = deepLinkManager,
            educationTranslator = poweredByEducationTranslator,
            brandFavoriteTranslator = poweredByFavoritesTranslator,
            cardsTabTranslator = poweredByCardsTabTranslator,
            cardLinkingAnalyticsService = linkCardAnalytics,
            linkCardTranslator = poweredByCardLinkTranslator,
            boostTranslator = boostTranslator,
            termsAndPrivacyTranslator = poweredByTermsAndPrivacyTranslator,
            travelTranslator = poweredByTravelTranslator,
            offerSharingTranslator = poweredByOfferSharingTranslator,
            toastTranslator = poweredByToastTranslator
        )

        // The feed title defaults to the SDK's string resource.
        uiOptions = PoweredByUiOptions(
            feedTitle = context.getString(R.string.dosh_default_feed_title)
        )

        // Builds impression managers from the impression tracker and the core analytics tracker.
        val impressionTrackerManagerFactory = ImpressionTrackerManagerFactory(caeBridge, caeCore)
        fragmentFactory = PoweredByFragmentFactory(
            viewModelFactory,
            eventBus,
            locationUtils = poweredByLocationUtil,
            feedAnalyticsService = contentFeedAnalytics,
            stateAnalyticsService = screenAnalytics,
            offersAnalyticsService = offersAnalytics,
            iGlobalPreferences = globalPreferences,
            deepLinkManager = deepLinkManager,
            uiOptions = uiOptions,
            cardLinkingAnalyticsService = linkCardAnalytics,
            accountsAnalyticsService = accountsAndCardsAnalytics,
            impressionTrackerManagerFactory = impressionTrackerManagerFactory,
            performanceInspector = performanceInspector
        )
        // Publishes the fragment factory through a holder reached by class name, so code elsewhere
        // can obtain it without a PoweredBySdk reference.
        FragmentManagerHolder.setFragmentManager(fragmentFactory)

        val webLinkHandler = WebLinkHandler(context, browserAnalytics)
        // Each callback looks up its collaborator when it runs. If PoweredByDosh.getInstance() or
        // NavigationManager.instance is null at that moment, the finish broadcast or navigation is
        // skipped.
        deepLinkHandler = PoweredByDeepLinkHandler(
            store = store,
            onActivityFinishCallback = {
                PoweredByDosh.getInstance()?.sendFinishFeedBroadcast(context)
            },
            onOpenWebLinkCallback = { url ->
                webLinkHandler.open(url)
            },
            onDestinationDetermined = { destination ->
                NavigationManager
                    .instance
                    ?.navigate(destination)
            }
        )

        // Reports SDK lifecycle through mobileAppEventTracker.
        lifeCycleTracker = PoweredBySDKLifeCycleTracker(application, mobileAppEventTracker)

        // Runs last, after every component above is wired.
        setupSecurityProvider(context)
    }

    /**
     * Always includes "BUTTON_SDK" and "ACTIVATE_V1". With vaulting enabled, the result is
     * {"BUTTON_SDK", "ACTIVATE_V1", "CARD_VAULTING"}.
     */
    private fun buildFeatureFlags(isCardVaultingEnabled: Boolean): Set<String> {
        val featureFlagsSet = mutableSetOf("BUTTON_SDK", "ACTIVATE_V1")

        // The card vaulting flag is added only when vaulting is enabled.
        if (isCardVaultingEnabled) {
            featureFlagsSet.add("CARD_VAULTING")
        }
        // mutableSetOf returns a LinkedHashSet, so iteration keeps insertion order.
        return featureFlagsSet
    }

    // Runs the maps initializer (the served play-services-maps 17 has no renderer choice, so the
    // LATEST renderer and the callback are not passed).
    private fun setupSecurityProvider(context: Context) {
        // Uses only the context. The status code returned by initialize is not read.
        MapsInitializer.initialize(context)
    }
}
