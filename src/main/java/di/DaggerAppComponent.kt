/*
 * Builds the app's object graph by hand. Each module is instantiated once with the component, and
 * most shared objects are lazy properties made from a module method or constructor on first
 * access, so the first getter or inject call that needs one also builds its dependencies. The
 * private functions remoteConfigRepository, tokenAuth, locationTracker and notificationCoordinator
 * build a new object on every call, so two getters or injected fields can hold different
 * instances. Getters hand these objects to callers, and the inject methods write them into the
 * fields of classes Android instantiates. The constructor is private, so a component is made
 * through Factory.
 */
package di

import android.app.Application
import android.content.SharedPreferences
import app.analytics.OfflineTimeAnalytics
import app.analytics.QuickClockAnalytics
import app.cache.EncryptedCacheManager
import app.cache.GlobalUnencryptedCacheManager
import app.cache.SessionEncryptedCacheManager
import app.cache.SessionUnencryptedCacheManager
import app.cache.UnencryptedCacheManager
import app.di.AppComponent
import app.di.factories.TokenAuthenticatorFactory
import app.flutter.NativeDashboardConfig
import app.geofence.LocationTracker
import app.security.prefs.SecureKeyStoreManager
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.shortcuts.DynamicShortcutStore
import app.state.AppState
import app.util2.DispatcherProvider
import biometric.BiometricManager
import cache.di.CacheModule
import cache.di.LruEntryCache
import cache.di.RestMemoryCache
import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.EndpointConfig
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.analytics.AnalyticsModule
import com.galratra.android.broadcastreceivers.AppUpgradedReceiver
import com.galratra.android.broadcastreceivers.LocaleChangedReceiver
import com.galratra.android.controlgenerators.PageFragment
import com.galratra.android.controlgenerators.PageFragmentMembersInjector
import com.galratra.android.database.AdpDatabase
import com.galratra.android.database.DatabaseModule
import com.galratra.android.injection.modules.AppModule
import com.galratra.android.injection.modules.CryptoModule
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.maffmanager.MaffManagerFactory
import com.galratra.android.models.networking.BackgroundProcessErrorList
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.NetworkModule
import com.galratra.android.networking.tokenauth.NetworkErrorTracker
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.push.ADPNotificationCoordinator
import com.galratra.android.push.AdpFcmListenerService
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.galratra.android.selrator.PunchBroadcastReceiver
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.TimeManager
import com.galratra.android.selrator.model.OnlinePunchManager
import com.galratra.android.selrator.model.PunchContentProvider
import com.galratra.android.selrator.model.SelraTorManager
import com.galratra.android.session.SessionService
import com.galratra.android.sso.OutboundSsoManager
import com.galratra.android.ui.BaseActivity
import com.galratra.android.ui.IntentForwardingActivity
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import javax.crypto.Cipher
import localization.LocalizationManager

/**
 * The app's dependency graph, written by hand from the app's modules (the code carries no Dagger
 * annotations on its components): each object is made from the module method that provides it,
 * once when first asked for, or anew for each use where the first commit's generated graph
 * (app/di/AppComponent2.java) has an unscoped provider; inject(...) sets the fields of the classes
 * Android creates.
 */
class DaggerAppComponent private constructor(private val application: Application) : AppComponent {
    /**
     * Plain module instances that hold the provider methods; the component never replaces them.
     */
    private val appModule = AppModule()
    private val cacheModule = CacheModule()
    private val databaseModule = DatabaseModule()
    private val analyticsModule = AnalyticsModule()
    private val maffManagerFactory = MaffManagerFactory()
    private val tokenAuthenticatorFactory = TokenAuthenticatorFactory()
    private val cryptoModule = CryptoModule()
    private val networkModule = NetworkModule()

    /**
     * Built from the master key on first use. Many other properties read it, so it is among the
     * first objects created; Kotlin's default lazy locks during that first computation, so
     * concurrent first reads get one instance.
     */
    private val splitPrefs by lazy {
        appModule.provideEncryptedPreferences(application, appModule.provideMasterKey(application))
    }
    /**
     * The module derives this SharedPreferences from splitPrefs, so reading prefs first builds
     * splitPrefs.
     */
    private val prefs: SharedPreferences by lazy { appModule.provideSharedPreferences(splitPrefs) }
    private val gsonInstance: Gson by lazy { appModule.provideGson() }
    /**
     * Read through prefs once, then kept for the component's lifetime; getBaseUrl and getAdpGuid
     * both return this value.
     */
    private val appGuid: String by lazy { appModule.getAppUuid(prefs) }
    /**
     * A UUID generated once per component instance. It goes to the network manager and each token
     * authenticator, and getAppVersion returns it.
     */
    private val xsrfToken: String by lazy { appModule.generateUuid() }
    private val localizationManagerInstance by lazy {
        LocalizationManager(application, prefs, appModule.providesLocalePathFile(application))
    }
    /**
     * Endpoint settings read with gson and prefs; sessionManager and every
     * remoteConfigRepository() call use this one instance.
     */
    private val endpointConfig by lazy { appModule.provideAppEndpoints(application, gsonInstance, prefs) }
    private val encryptedCache by lazy { EncryptedCacheManager(application) }
    private val unencryptedCache by lazy { UnencryptedCacheManager(application) }
    private val sessionEncryptedCache by lazy { SessionEncryptedCacheManager(application) }
    private val sessionUnencryptedCache by lazy { SessionUnencryptedCacheManager(application) }
    private val globalUnencryptedCache by lazy { GlobalUnencryptedCacheManager(application) }
    /**
     * Each of the two memory caches calls provideCache() on its own rather than sharing one call's
     * result.
     */
    private val lruEntryCacheInstance by lazy { cacheModule.provideLruEntryCache(cacheModule.provideCache()) }
    private val restMemoryCache by lazy { cacheModule.provideRestMemoryCache(cacheModule.provideCache()) }
    /**
     * Its first use creates all five cache managers and both memory caches. Its beta config comes
     * from a separate provideBetaConfig call, not the one getAuthStore makes.
     */
    private val sessionManager by lazy {
        SessionManager(
            application, endpointConfig, encryptedCache, unencryptedCache, sessionEncryptedCache,
            sessionUnencryptedCache, globalUnencryptedCache, restMemoryCache, lruEntryCacheInstance, splitPrefs,
            appModule.provideBetaConfig(splitPrefs)
        )
    }
    /**
     * One analytics manager for the whole graph; the punch managers, token wrappers and injected
     * classes all receive this instance.
     */
    private val analyticsManager by lazy { analyticsModule.provideAnalyticsManager(application, splitPrefs) }
    private val okHttpClient by lazy { networkModule.provideOkHttpClient() }
    /**
     * One OkHttpClient backs both this HTTP stack and the API service, and this httpNetwork feeds
     * both request queues of networkManager.
     */
    private val httpNetwork by lazy {
        networkModule.provideHttpStack(
            networkModule.provideOkHttpStack(okHttpClient, networkModule.provideClientProvider())
        )
    }
    /**
     * xsrfToken is fixed when this manager is built, so it keeps that value for the manager's
     * lifetime.
     */
    private val networkManager by lazy {
        networkModule.provideApiService(
            application, okHttpClient,
            networkModule.provideRequestQueue(networkModule.provideCache(application), httpNetwork),
            networkModule.provideNetworkRequestQueue(networkModule.provideSettings(), httpNetwork),
            analyticsManager, splitPrefs, xsrfToken
        )
    }
    private val networkConnectivityManager by lazy { networkModule.provideNetworkConnectivityManager(application) }
    private val firebaseRemoteConfig by lazy { appModule.provideRemoteConfig() }
    /**
     * Each call builds a new repository over the shared Firebase config, gson, prefs, network
     * manager and endpoints.
     */
    private fun remoteConfigRepository() =
        appModule.provideRemoteConfigRepo(firebaseRemoteConfig, gsonInstance, prefs, networkManager, endpointConfig)
    /**
     * Holds the repository made at its own creation; later remoteConfigRepository() calls return
     * other instances.
     */
    private val featureManager by lazy { appModule.provideSessionRepository(remoteConfigRepository(), splitPrefs) }
    private val maffManager by lazy {
        // The DispatcherProvider is created here for the MaffManager alone.
        maffManagerFactory.createMaffManager(application, analyticsManager, sessionManager, networkManager, DispatcherProvider())
    }
    private val dynamicShortcutStore by lazy {
        appModule.provideDynamicShortcuts(application, prefs, appModule.provideMoshi())
    }
    private val lifecycleHandlerInstance by lazy {
        appModule.provideLifecycleHandler(application, sessionManager, analyticsManager, dynamicShortcutStore)
    }
    private val backgroundProcessErrorList by lazy { appModule.provideBackgroundProcessErrorList(application, gsonInstance) }
    /**
     * Rebuilt on each call, including a new user id lookup and new TokenAnalytics and
     * NetworkErrorTracker wrappers. punchManager, timeManager and every notificationCoordinator()
     * therefore hold distinct authenticators.
     */
    private fun tokenAuth(): TokenAuth =
        tokenAuthenticatorFactory.createTokenAuthenticator(
            splitPrefs, networkManager, gsonInstance, tokenAuthenticatorFactory.getUserId(sessionManager, splitPrefs),
            TokenAnalytics(analyticsManager), NetworkErrorTracker(analyticsManager), sessionManager, xsrfToken,
            backgroundProcessErrorList
        )
    /**
     * Each call makes a new tracker; OnlinePunchManager keeps the one made when punchManager is
     * built, and getLogger returns another each time.
     */
    private fun locationTracker() =
        LocationTracker(appModule.provideLocationManager(application), analyticsManager, splitPrefs, application)
    /**
     * The database is opened once; notificationRepository and every notificationCoordinator() get
     * their DAOs and repository from it.
     */
    private val adpDatabase by lazy { databaseModule.providesAdpDatabase(application) }
    private val notificationRepository by lazy {
        NotificationRepository(databaseModule.provideNotificationDao(adpDatabase), localizationManagerInstance, gsonInstance)
    }
    /**
     * Each call builds a coordinator together with its own token authenticator. timeManager,
     * getPushManager and the PunchBroadcastReceiver and AdpFcmListenerService injections each get
     * a different one.
     */
    private fun notificationCoordinator() =
        ADPNotificationCoordinator(
            application, notificationRepository, databaseModule.provideNotificationRepository(adpDatabase), gsonInstance,
            prefs, analyticsManager, localizationManagerInstance, lifecycleHandlerInstance, tokenAuth()
        )
    /**
     * Building this builds both punch backends, which gives two remoteConfigRepository() results,
     * one locationTracker() and one tokenAuth().
     */
    private val punchManager by lazy {
        PunchManager(
            application,
            SelraTorManager(application, sessionManager, networkManager, OfflineTimeAnalytics(analyticsManager),
                networkConnectivityManager, prefs, gsonInstance, remoteConfigRepository()),
            OnlinePunchManager(application, sessionManager, networkManager, QuickClockAnalytics(analyticsManager),
                networkConnectivityManager, prefs, gsonInstance, locationTracker(), remoteConfigRepository()),
            networkConnectivityManager, tokenAuth(), sessionManager
        )
    }
    /**
     * Builds a coordinator and a token authenticator of its own on first use, apart from those in
     * punchManager.
     */
    private val timeManager by lazy {
        TimeManager(application, networkConnectivityManager, networkManager, notificationCoordinator(), tokenAuth(), sessionManager, gsonInstance)
    }
    private val outboundSsoManager by lazy { OutboundSsoManager(networkManager, sessionManager) }
    private val keyStoreManager by lazy { cryptoModule.keyStoreWrapper(cryptoModule.keyStore()) }
    /**
     * DoubleCheck.lazy defers each cipher until its first get and reuses it afterwards within that
     * wrapper.
     */
    private val biometricManager by lazy {
        cryptoModule.secureStorage(
            DoubleCheck.lazy { cryptoModule.secondCipher() }, DoubleCheck.lazy { cryptoModule.cipher() },
            prefs, keyStoreManager, localizationManagerInstance
        )
    }
    /**
     * AppState is created on first use and then shared; getEncryptedStore returns it.
     */
    private val appState by lazy { AppState(application) }

    /**
     * Several getters share one object: getFileStore and getLocalizationManager both return
     * localizationManagerInstance, and getAnalyticsStore and getLruEntryCache both return
     * lruEntryCacheInstance.
     */
    override fun getAnalyticsTracker(): AnalyticsManager = analyticsManager
    override fun getFileStore(): LocalizationManager = localizationManagerInstance
    override fun getLocalizationManager(): LocalizationManager = localizationManagerInstance
    override fun getRemoteConfigClient(): ADPNetworkManager = networkManager
    override fun getNetworkStore(): SessionManager = sessionManager
    override fun getSessionStore(): SplitSharedPreferences = splitPrefs
    override fun getSharedPreferences(): SharedPreferences = prefs
    override fun getSelraTorStore(): PunchManager = punchManager
    override fun getGson(): Gson = gsonInstance
    override fun getAppFeatures(): FeatureManager = featureManager
    override fun getNotificationStore(): BiometricManager = biometricManager
    /**
     * Calls the module on each use, so it does not share the cipher held inside the biometric
     * storage.
     */
    override fun getCipher(): Cipher = cryptoModule.secondCipher()
    override fun getNetworkClient(): NetworkConnectivityManager = networkConnectivityManager
    override fun getBaseUrl(): String = appGuid
    override fun getAdpGuid(): String = appGuid
    override fun getAppVersion(): String = xsrfToken
    /**
     * Read through sessionManager on each call, building it first if needed.
     */
    override fun appId(): String = sessionManager.getAppId()
    override fun getCacheStore(): SessionEncryptedCacheManager = sessionEncryptedCache
    override fun getLogger(): LocationTracker = locationTracker()
    override fun getSessionStateStore(): UnencryptedCacheManager = unencryptedCache
    override fun getMaffRepository(): MaffManager = maffManager
    /**
     * Both repository getters call remoteConfigRepository(), so every call yields a new instance.
     */
    override fun getMaffManager(): RemoteConfigRepository = remoteConfigRepository()
    override fun getRemoteConfigRepository(): RemoteConfigRepository = remoteConfigRepository()
    override fun getPunchRepository(): EncryptedCacheManager = encryptedCache
    override fun getSsoClient(): OutboundSsoManager = outboundSsoManager
    override fun getLifecycleHandler(): ADPLifecycleHandler = lifecycleHandlerInstance
    override fun getNotificationCenter(): NotificationRepository = notificationRepository
    override fun getAnalyticsStore(): LruEntryCache = lruEntryCacheInstance
    override fun getLruEntryCache(): LruEntryCache = lruEntryCacheInstance
    override fun getLocaleStore(): RestMemoryCache = restMemoryCache
    /**
     * Calls the module on each use instead of caching the result.
     */
    override fun getAuthStore(): NativeDashboardConfig = appModule.provideBetaConfig(splitPrefs)
    override fun getImageLoader(): DynamicShortcutStore = dynamicShortcutStore
    override fun getConfigStore(): GlobalUnencryptedCacheManager = globalUnencryptedCache
    override fun getSecretStore(): SecureKeyStoreManager = keyStoreManager
    override fun getDatabase(): AdpDatabase = adpDatabase
    override fun getDeviceStore(): SessionUnencryptedCacheManager = sessionUnencryptedCache
    override fun getEncryptedStore(): AppState = appState
    override fun getAppSettings(): EndpointConfig = endpointConfig
    override fun getBackgroundErrors(): BackgroundProcessErrorList = backgroundProcessErrorList
    override fun getPushManager(): ADPNotificationCoordinator = notificationCoordinator()

    /**
     * Android creates these classes, so the component writes shared instances into their fields
     * afterwards; the fields hold nothing until inject runs.
     */
    override fun inject(instance: SessionService) {
        instance.mSharedPreference = prefs
        instance.mAnalyticsManager = analyticsManager
        instance.mSessionManager = sessionManager
        instance.mADPNetworkManager = networkManager
    }

    /**
     * featureManager reads remoteConfigRepository() only once, when it is first built, so every
     * activity gets the same instance.
     */
    override fun inject(instance: BaseActivity) {
        instance.localizedStrings = localizationManagerInstance
        instance.authService = sessionManager
        instance.analyticsTracker = analyticsManager
        instance.networkClient = networkManager
        instance.userPreferences = splitPrefs
        instance.featureManager = featureManager
    }

    /**
     * Setting mTimeManager and mPunchManager here builds both graphs on the first injection.
     */
    override fun inject(instance: IntentForwardingActivity) {
        instance.mLifecycleHandler = lifecycleHandlerInstance
        instance.mNotificationRepository = notificationRepository
        instance.mPunchManager = punchManager
        instance.mTimeManager = timeManager
        instance.mSessionManager = sessionManager
        instance.mSharedPreferences = prefs
        instance.mAnalyticsManager = analyticsManager
        instance.mNetworkManager = networkManager
        instance.mFeatureManager = featureManager
    }

    /**
     * PageFragment's fields are set through its members injector rather than by direct assignment.
     */
    override fun inject(instance: PageFragment) {
        PageFragmentMembersInjector.injectAnalytics(instance, analyticsManager)
        PageFragmentMembersInjector.injectLocalizer(instance, localizationManagerInstance)
    }

    /**
     * Each injected receiver gets a new coordinator, and with it a new token authenticator.
     */
    override fun inject(instance: PunchBroadcastReceiver) {
        instance.mAnalyticsManager = analyticsManager
        instance.localizationManager = localizationManagerInstance
        instance.mPunchManager = punchManager
        instance.mADPNotificationCoordinator = notificationCoordinator()
        instance.mLifecycleHandler = lifecycleHandlerInstance
    }

    /**
     * The repository and coordinator injected here are new instances for this service.
     */
    override fun inject(instance: AdpFcmListenerService) {
        instance.mSharedPreferences = prefs
        instance.configStore = sessionManager
        instance.mRemoteConfigRepo = remoteConfigRepository()
        instance.mAnalyticsManager = analyticsManager
        instance.mADPNotificationCoordinator = notificationCoordinator()
    }

    override fun inject(instance: PunchContentProvider) {
        // The open helper is built on the provider's first get and reused after that.
        instance.selraTorOpenHelper = DoubleCheck.lazy { PunchContentProvider.SelraTorOpenHelper(application) }
        instance.sharedPreferences = prefs
    }

    /**
     * Only shared lazy instances are injected here, so this adds no new objects.
     */
    override fun inject(instance: LocaleChangedReceiver) {
        instance.mLocalizationManager = localizationManagerInstance
        instance.mSharedPreference = prefs
        instance.mGson = gsonInstance
    }

    /**
     * Building maffManager here also builds sessionManager and networkManager if they do not exist
     * yet.
     */
    override fun inject(instance: AppUpgradedReceiver) {
        instance.maffManager = maffManager
        instance.mAnalyticsManager = analyticsManager
        instance.mSharedPreferenceManager = splitPrefs
    }

    /**
     * Each create call makes a fresh graph with its own lazy instances, so objects are shared only
     * within one component.
     */
    class Factory : AppComponent.AppComponentFactory {
        override fun create(applicationContext: Application): AppComponent = DaggerAppComponent(applicationContext)
    }

    /**
     * Each call returns a new Factory; factories carry no state, so any of them will do.
     */
    companion object {
        @JvmStatic
        fun factory(): AppComponent.AppComponentFactory = Factory()
    }
}
