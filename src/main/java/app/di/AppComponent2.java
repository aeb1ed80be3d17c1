/*
 * Builds and holds the object graph for one Application. BuilderImpl creates fresh module
 * instances and passes them to AppComponentImpl, whose constructor wires every Provider once, in
 * dependency order. Bindings wrapped in DoubleCheck are built on their first get() and then shared
 * for the life of the component; the others build a new object on each request. Accessor methods
 * hand out these objects, and the inject methods fill fields of services, receivers, activities, a
 * fragment and a content provider whose constructors the component does not call. Callers obtain
 * the component through builder().create(application) before using any accessor or inject method.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.util.LruCache;

import androidx.security.crypto.MasterKey;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.EndpointConfig;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsFactory;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.analytics.AnalyticsModule;
import com.galratra.android.broadcastreceivers.AppUpgradedReceiver;
import com.galratra.android.broadcastreceivers.AppUpgradedReceiver_MembersInjector;
import com.galratra.android.broadcastreceivers.LocaleChangedReceiver;
import com.galratra.android.broadcastreceivers.LocaleChangedReceiver_MembersInjector;
import com.galratra.android.controlgenerators.PageFragment;
import com.galratra.android.controlgenerators.PageFragmentMembersInjector;
import com.galratra.android.database.AdpDatabase;
import com.galratra.android.database.AdpDatabaseFactory;
import com.galratra.android.database.DatabaseModule;
import com.galratra.android.database.NotificationCenterFactory;
import com.galratra.android.database.NotificationDaoFactory;
import com.galratra.android.injection.modules.AppModule;
import com.galratra.android.injection.modules.CipherFactory;
import com.galratra.android.injection.modules.ConfigServiceFactory;
import com.galratra.android.injection.modules.ContextFactory;
import com.galratra.android.injection.modules.CryptoModule;
import com.galratra.android.injection.modules.EncryptedStoreFactory;
import com.galratra.android.injection.modules.EndpointConfigFactory;
import com.galratra.android.injection.modules.ErrorListFactory;
import com.galratra.android.injection.modules.FileFactory;
import com.galratra.android.injection.modules.FirebaseRemoteConfigFactory;
import com.galratra.android.injection.modules.GsonFactory;
import com.galratra.android.injection.modules.KeyStoreFactory;
import com.galratra.android.injection.modules.KeyStoreWrapperFactory;
import com.galratra.android.injection.modules.LifecycleHandlerFactory;
import com.galratra.android.injection.modules.LocationManagerFactory;
import com.galratra.android.injection.modules.MasterKeyFactory;
import com.galratra.android.injection.modules.MoshiFactory;
import com.galratra.android.injection.modules.NetworkClientFactory;
import com.galratra.android.injection.modules.RemoteConfigFactory;
import com.galratra.android.injection.modules.SecondCipherFactory;
import com.galratra.android.injection.modules.SecureStorageFactory;
import com.galratra.android.injection.modules.SharedPreferencesFactory;
import com.galratra.android.injection.modules.StorageRepositoryFactory;
import com.galratra.android.injection.modules.StringPreferenceFactory;
import com.galratra.android.injection.modules.StringValueFactory;
import com.galratra.android.maffmanager.ApplicationServiceFactory;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.maffmanager.MaffManagerFactory;
import com.galratra.android.models.networking.BackgroundProcessErrorList;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.ApiGuardCallbackFactory;
import com.galratra.android.networking.ApiGuardFactory;
import com.galratra.android.networking.ApiServiceFactory;
import com.galratra.android.networking.CacheFactory;
import com.galratra.android.networking.ClientProviderFactory;
import com.galratra.android.networking.HttpStackFactory;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.NetworkConnectivityManagerFactory;
import com.galratra.android.networking.NetworkModule;
import com.galratra.android.networking.NetworkRequestQueueFactory;
import com.galratra.android.networking.OkHttpClientFactory;
import com.galratra.android.networking.OkHttpStackFactory;
import com.galratra.android.networking.RequestQueueFactory;
import com.galratra.android.networking.SettingsFactory;
import com.galratra.android.networking.tokenauth.NetworkErrorTracker;
import com.galratra.android.networking.tokenauth.NetworkErrorTrackerFactory;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.networking.tokenauth.TokenStoreFactory;
import com.galratra.android.notificationcenter.NotificationCategoryChecker;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.notificationcenter.NotificationRepositoryFactory;
import com.galratra.android.notificationcenter.dataentities.NotificationDao;
import com.galratra.android.selrator.SelraTorCoordinatorFactory;
import com.galratra.android.selrator.OfflineSyncServiceFactory;
import com.galratra.android.selrator.PunchBroadcastReceiver;
import com.galratra.android.selrator.PunchBroadcastReceiverMembersInjector;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.TimeManager;
import com.galratra.android.selrator.model.SelraTorManager;
import com.galratra.android.selrator.model.SelraTorManager_Factory;
import com.galratra.android.selrator.model.OnlinePunchManager;
import com.galratra.android.selrator.model.OnlinePunchManager_Factory;
import com.galratra.android.selrator.model.PunchContentProvider;
import com.galratra.android.selrator.model.PunchContentProvider_MembersInjector;
import com.galratra.android.selrator.model.PunchContentProvider_SelraTorOpenHelper_Factory;
import com.galratra.android.push.ADPNotificationCoordinator;
import com.galratra.android.push.ADPNotificationCoordinatorFactory;
import com.galratra.android.push.AdpFcmListenerService;
import com.galratra.android.push.AdpFcmListenerService_MembersInjector;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.galratra.android.session.SessionService;
import com.galratra.android.sso.OutboundSsoManager;
import com.galratra.android.ui.BaseActivity;
import com.galratra.android.ui.BaseActivityMembersInjector;
import com.galratra.android.ui.IntentForwardingActivity;
import com.galratra.android.ui.IntentForwardingActivityInjector;
import com.android.volley.RequestQueue;
import com.apiguard3.APIGuard;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import app.di.factories.UserIdProvider;
import app.di.factories.TokenAuthProvider;
import app.auth.TokenAuthenticatorFactory;
import biometric.BiometricManager;
import app.cache.EncryptedCacheManager;
import app.cache.GlobalUnencryptedCacheManager;
import app.cache.KeyFactory2;
import app.cache.MetadataFactory;
import app.cache.ServiceFactory;
import app.cache.SessionEncryptedCacheManager;
import app.cache.SessionFactory;
import app.cache.SessionUnencryptedCacheManager;
import app.cache.StoreFactory;
import app.cache.UnencryptedCacheManager;
import app.client.ClientProvider;
import app.flutter.NativeDashboardConfig;
import app.util2.DispatcherProviderFactory;
import app.http.VolleyStack;
import app.geofence.LocationTracker;
import app.location.LocationTrackerFactory;
import cache.di.CacheModule;
import cache.di.CacheProvider;
import cache.di.LruEntryCacheProvider;
import cache.di.LruEntryCache;
import cache.di.RestMemoryCache;
import cache.di.RestMemoryCacheProvider;
import app.network.OkHttpStack;
import app.network.Settings;
import app.analytics.AnalyticsHelperFactory;
import app.analytics.AnalyticsTrackerFactory;
import app.analytics.OfflineTimeAnalytics;
import app.analytics.QuickClockAnalytics;
import app.requestcache.RequestCache;
import app.security.prefs.SecureKeyStoreManager;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import com.galratra.android.injection.modules.SessionManagerFactory;
import app.session.SessionService_MembersInjector;
import app.shortcuts.DynamicShortcutStore;
import app.state.State;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import localization.LocalizationManager;
import localization.LocalizationManagerFactory;

import java.io.File;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppComponent2 {

    /**
     * Returns a new factory on each call. The factory is stateless, so two create calls yield two
     * independent graphs, each with its own scoped instances such as SharedPreferences and the
     * network manager.
     */
    public static AppComponent.AppComponentFactory builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements AppComponent.AppComponentFactory {
        @Override
        public AppComponent create(final Application application) {
            // Throws NullPointerException on a null Application before any module or provider
            // exists, since many bindings read the application or a Context derived from it.
            Preconditions.checkNotNull(application);
            // New module objects are made on every create call, so two components never share
            // module state.
            return new AppComponentImpl(
                    new AppModule(),
                    new MaffManagerFactory(),
                    new CacheModule(),
                    new NetworkModule(),
                    new CryptoModule(),
                    new DatabaseModule(),
                    new AnalyticsModule(),
                    new TokenAuthenticatorFactory(),
                    application
            );
        }
    }

    /**
     * Objects are reached in two ways. Accessors and inject helpers read the Provider fields. The
     * private create helpers and several accessors instead call the static module helpers with the
     * stored module fields, which yields what the matching unscoped provider would return, but
     * without caching.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl self;
        /**
         * The module and application references are kept after construction because the
         * direct-construction helpers below pass them to static factory helpers; the
         * MaffManagerFactory, CacheModule, NetworkModule and AnalyticsModule are used only while
         * wiring and are not stored.
         */
        private final AppModule appComponentModule;
        private final Application application;
        /**
         * Holds the TokenAuthenticatorFactory passed to the constructor; createBaseUrl and
         * createTokenAuth hand it to UserIdProvider and TokenAuthProvider.
         */
        private final TokenAuthenticatorFactory cryptoModule;
        /**
         * Holds the CryptoModule passed to the constructor; cipher() and secureKeyStoreManager()
         * use it to build a Cipher, a KeyStore and a SecureKeyStoreManager on each call.
         */
        private final CryptoModule networkModule;
        private final DatabaseModule databaseModule;
        /**
         * Every Provider field is set exactly once, in initializeBindings. Each holds either a
         * DoubleCheck wrapper, which caches one instance for this component, or a plain factory,
         * which builds a new object on every get().
         */
        private Provider<Application> applicationProvider;
        private Provider<android.content.Context> contextProvider;
        private Provider<MasterKey> encryptedPrefsProvider;
        /**
         * Scoped SplitSharedPreferences. The SharedPreferences binding is built from this single
         * instance, so both views read the same underlying store within a component.
         */
        private Provider<SplitSharedPreferences> gsonProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<File> cacheDirProvider;
        private Provider<LocalizationManager> sessionManagerProvider;
        private Provider<Gson> gsonBuilderProvider;
        private Provider<EndpointConfig> appSettingsProvider;
        private Provider<EncryptedCacheManager> dataSourceProvider;
        private Provider<UnencryptedCacheManager> repositoryProvider;
        private Provider<SessionEncryptedCacheManager> retrofitProvider;
        private Provider<SessionUnencryptedCacheManager> interceptorProvider;
        private Provider<GlobalUnencryptedCacheManager> loggerProvider;
        /**
         * Unscoped. The RestMemoryCache and LruEntryCache providers each pull from it once, when
         * they are first built, so the component does not hand one shared LruCache to both.
         */
        private Provider<LruCache> lruCacheProvider;
        private Provider<RestMemoryCache> cacheProvider;
        private Provider<LruEntryCache> cacheManagerProvider;
        private Provider<NativeDashboardConfig> eventBusProvider;
        private Provider<SessionManager> networkProvider;
        private Provider<AnalyticsManager> analyticsManagerProvider;
        private Provider<APIGuard.Callback> apiGuardCallbackProvider;
        private Provider<APIGuard> apiGuardProvider;
        /**
         * Scoped OkHttpClient. The OkHttpStack chain and the ADPNetworkManager binding both
         * receive this single client.
         */
        private Provider<OkHttpClient> injectPunchContentProvider;
        private Provider<RequestCache> getNetworkInfo;
        private Provider<ClientProvider> credentialsProvider;
        private Provider<OkHttpStack> featureFlagsProvider;
        private Provider<VolleyStack> getSessionRepository;
        /**
         * One of two scoped RequestQueue bindings; the other is getLogger. Both take the same
         * VolleyStack provider but differ in their first input: RequestCache here, Settings there.
         */
        private Provider<RequestQueue> getRetrofit;
        private Provider<Settings> cookieStoreProvider;
        private Provider<RequestQueue> getLogger;
        private Provider<String> baseUrlProvider;
        private Provider<ADPNetworkManager> apiServiceProvider;
        private Provider<FirebaseRemoteConfig> getRemoteConfig;
        private Provider<RemoteConfigRepository> getRemoteConfigManager;
        private Provider<FeatureManager> appProvider;
        private Provider<MaffManager> getMaffManager;
        private Provider<Moshi> getDatabaseAsset;
        private Provider<DynamicShortcutStore> dynamicShortcutStoreProvider;
        private Provider<ADPLifecycleHandler> createTokenAuthInterceptor;
        private Provider<OfflineTimeAnalytics> getApplicationContext;
        private Provider<NetworkConnectivityManager> createNotificationStore;
        private Provider<SelraTorManager> initialize;
        private Provider<LocationManager> injectAppUpgradedReceiver;
        private Provider<QuickClockAnalytics> injectAdpFcmListenerService;
        private Provider<LocationTracker> injectBaseActivity;
        private Provider<OnlinePunchManager> injectIntentForwardingActivity;
        private Provider<String> injectLocaleChangedReceiver;
        private Provider<TokenAnalytics> injectPageFragment;
        private Provider<NetworkErrorTracker> injectPunchBroadcastReceiver;
        private Provider<BackgroundProcessErrorList> errorListProvider;
        private Provider<TokenAuth> injectSessionService;
        private Provider<PunchManager> getLocationManager;
        private Provider<AdpDatabase> databaseProvider;
        private Provider<NotificationDao> getNotificationDao;
        private Provider<NotificationRepository> createTokenAuthHelper;
        private Provider<NotificationCategoryChecker> createTokenAuthManager;
        private Provider<ADPNotificationCoordinator> pushManagerProvider;
        private Provider<TimeManager> punchSyncProvider;
        private Provider<PunchContentProvider.SelraTorOpenHelper> selraTorOpenHelperProvider;
        private Provider<Cipher> cipherProvider;
        private Provider<Cipher> cipher2Provider;
        private Provider<KeyStore> keyStoreProvider;
        private Provider<SecureKeyStoreManager> cryptoProvider;
        private Provider<BiometricManager> keyManagerProvider;

        /**
         * Stores the modules that later direct calls need, then wires all providers. No scoped
         * object is built here, because DoubleCheck defers creation to the first get().
         */
        private AppComponentImpl(
                final AppModule appComponentModule,
                final MaffManagerFactory maffManagerModule,
                final CacheModule cacheModule,
                final NetworkModule networkModule,
                final CryptoModule cryptoModule,
                final DatabaseModule databaseModule,
                final AnalyticsModule analyticsModule,
                final TokenAuthenticatorFactory tokenAuthFactory,
                final Application application
        ) {
            this.self = this;
            this.appComponentModule = appComponentModule;
            this.application = application;
            // Assignment goes by type: the CryptoModule parameter lands in the field typed
            // CryptoModule, and the TokenAuthenticatorFactory parameter in the field typed
            // TokenAuthenticatorFactory.
            this.networkModule = cryptoModule;
            this.databaseModule = databaseModule;
            this.cryptoModule = tokenAuthFactory;
            initializeBindings(appComponentModule, maffManagerModule, cacheModule, networkModule, cryptoModule, databaseModule, analyticsModule, tokenAuthFactory, application);
        }

        // Providers are created in dependency order: each factory receives the providers built before it.
        private void initializeBindings(final AppModule appComponentModule,
                                        final MaffManagerFactory maffManagerModule,
                                        final CacheModule cacheModule,
                                        final NetworkModule networkModule,
                                        final CryptoModule cryptoModule,
                                        final DatabaseModule databaseModule,
                                        final AnalyticsModule analyticsModule,
                                        final TokenAuthenticatorFactory tokenAuthFactory,
                                        final Application application) {
            // Wraps the Application so it can be passed wherever a Provider is expected;
            // InstanceFactory rejects null and returns the same object on every get().
            applicationProvider = InstanceFactory.create(application);
            contextProvider = ContextFactory.create(appComponentModule, applicationProvider);
            // MasterKey is unscoped, but its only consumer is the scoped SplitSharedPreferences
            // provider, so one key is requested per component, when the store is first built.
            encryptedPrefsProvider = MasterKeyFactory.create(appComponentModule, applicationProvider);
            // Scoped: the first get() builds the store from the Application and the master key.
            // Later calls from any thread return that instance, because DoubleCheck guards
            // creation with double-checked locking.
            gsonProvider = DoubleCheck.provider(EncryptedStoreFactory.create(appComponentModule, applicationProvider, encryptedPrefsProvider));
            // Must come after the SplitSharedPreferences provider is assigned. The factory
            // captures that field's current value now, so reversing the two lines would pass it a
            // null reference.
            sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appComponentModule, gsonProvider));
            cacheDirProvider = FileFactory.create(appComponentModule, applicationProvider);
            // Scoped LocalizationManager built from the Context, the shared SharedPreferences and
            // a File from the unscoped cache-directory provider. The File is requested only when
            // the manager is first built.
            sessionManagerProvider = DoubleCheck.provider(LocalizationManagerFactory.create(contextProvider, sharedPreferencesProvider, cacheDirProvider));
            // Unscoped Gson: each get() calls the module again. The accessors and helpers that
            // call GsonFactory.proxyProvideGson directly follow the same rule.
            gsonBuilderProvider = GsonFactory.create(appComponentModule);
            // Scoped EndpointConfig, built from the Application, a module Gson and the shared
            // SharedPreferences. RemoteConfigRepository and SessionManager both read this single
            // instance.
            appSettingsProvider = DoubleCheck.provider(EndpointConfigFactory.create(appComponentModule, applicationProvider, gsonBuilderProvider, sharedPreferencesProvider));
            // The five cache-manager bindings depend only on the Context and are scoped, so each
            // type has one instance per component. All five also feed the SessionManager below.
            dataSourceProvider = DoubleCheck.provider(StoreFactory.create(contextProvider));
            repositoryProvider = DoubleCheck.provider(MetadataFactory.create(contextProvider));
            retrofitProvider = DoubleCheck.provider(KeyFactory2.create(contextProvider));
            interceptorProvider = DoubleCheck.provider(SessionFactory.create(contextProvider));
            loggerProvider = DoubleCheck.provider(ServiceFactory.create(contextProvider));
            lruCacheProvider = CacheProvider.create(cacheModule);
            // Both memory caches are scoped, and each receives an LruCache from the unscoped
            // provider above when it is first built.
            cacheProvider = DoubleCheck.provider(RestMemoryCacheProvider.create(cacheModule, lruCacheProvider));
            cacheManagerProvider = DoubleCheck.provider(LruEntryCacheProvider.create(cacheModule, lruCacheProvider));
            // Unscoped NativeDashboardConfig built from the split store. nativeDashboardConfig()
            // builds one directly on each call rather than reading this provider.
            eventBusProvider = NetworkClientFactory.create(appComponentModule, gsonProvider);
            // Scoped SessionManager whose factory receives eleven providers: the application,
            // EndpointConfig, the five cache managers, both memory caches, the split store and
            // NativeDashboardConfig. Many bindings below depend on it, so it is wired before the
            // network and punch chains.
            this.networkProvider = DoubleCheck.provider(SessionManagerFactory.create(applicationProvider, appSettingsProvider, dataSourceProvider, repositoryProvider, retrofitProvider, interceptorProvider, loggerProvider, cacheProvider, cacheManagerProvider, gsonProvider, eventBusProvider));
            // Scoped AnalyticsManager built from the Application and the split store. Most later
            // bindings and every inject helper share this one instance.
            analyticsManagerProvider = DoubleCheck.provider(AnalyticsFactory.create(analyticsModule, applicationProvider, gsonProvider));
            apiGuardCallbackProvider = DoubleCheck.provider(ApiGuardCallbackFactory.create(networkModule));
            // The guard binding is unscoped, and only the scoped OkHttpClient consumes it, so one
            // guard is requested when the client is first built. Its callback is scoped
            // separately, so the callback object is reused.
            apiGuardProvider = ApiGuardFactory.create(networkModule, applicationProvider, apiGuardCallbackProvider, sharedPreferencesProvider);
            injectPunchContentProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, applicationProvider, apiGuardProvider, networkProvider, gsonProvider));
            getNetworkInfo = CacheFactory.create(networkModule, applicationProvider);
            credentialsProvider = DoubleCheck.provider(ClientProviderFactory.create(networkModule, applicationProvider));
            // OkHttpStack and the VolleyStack wrapping it are unscoped. Each of the two scoped
            // RequestQueues pulls its own stack on first build, giving two stacks in total that
            // share one OkHttpClient and one ClientProvider.
            featureFlagsProvider = OkHttpStackFactory.create(networkModule, injectPunchContentProvider, credentialsProvider);
            getSessionRepository = HttpStackFactory.create(networkModule, featureFlagsProvider);
            getRetrofit = DoubleCheck.provider(RequestQueueFactory.create(networkModule, getNetworkInfo, getSessionRepository));
            cookieStoreProvider = SettingsFactory.create(networkModule);
            getLogger = DoubleCheck.provider(NetworkRequestQueueFactory.create(networkModule, cookieStoreProvider, getSessionRepository));
            // Scoped String from the module. baseUrl(), the ADPNetworkManager and the TokenAuth
            // bindings all read this same value for the life of the component.
            baseUrlProvider = DoubleCheck.provider(StringValueFactory.create(appComponentModule));
            // Scoped ADPNetworkManager that combines the OkHttpClient, both RequestQueues,
            // AnalyticsManager, the split store and the scoped String. Most accessors and inject
            // helpers reach the network through this one instance.
            apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModule, applicationProvider, injectPunchContentProvider, getRetrofit, getLogger, analyticsManagerProvider, gsonProvider, baseUrlProvider));
            getRemoteConfig = DoubleCheck.provider(FirebaseRemoteConfigFactory.create(appComponentModule));
            // Unscoped RemoteConfigRepository. The FeatureManager, the SelraTorManager and
            // OnlinePunchManager providers, and remoteConfigRepository() each get a separate
            // repository over the same scoped FirebaseRemoteConfig, SharedPreferences, network
            // manager and EndpointConfig.
            getRemoteConfigManager = RemoteConfigFactory.create(appComponentModule, getRemoteConfig, gsonBuilderProvider, sharedPreferencesProvider, apiServiceProvider, appSettingsProvider);
            appProvider = DoubleCheck.provider(ConfigServiceFactory.create(appComponentModule, getRemoteConfigManager, gsonProvider));
            // Scoped MaffManager. The dispatcher argument is the single instance returned by
            // DispatcherProviderFactory.getInstance(), not a provider built here.
            getMaffManager = DoubleCheck.provider(ApplicationServiceFactory.create(maffManagerModule, applicationProvider, analyticsManagerProvider, networkProvider, apiServiceProvider, DispatcherProviderFactory.getInstance()));
            getDatabaseAsset = MoshiFactory.create(appComponentModule);
            // Scoped DynamicShortcutStore. It takes the unscoped Moshi provider, so a Moshi is
            // requested only when the store is first built.
            dynamicShortcutStoreProvider = DoubleCheck.provider(StorageRepositoryFactory.create(appComponentModule, applicationProvider, sharedPreferencesProvider, getDatabaseAsset));
            // Scoped ADPLifecycleHandler. Notification coordinators, IntentForwardingActivity and
            // PunchBroadcastReceiver all receive this one instance.
            createTokenAuthInterceptor = DoubleCheck.provider(LifecycleHandlerFactory.create(appComponentModule, applicationProvider, networkProvider, analyticsManagerProvider, dynamicShortcutStoreProvider));
            getApplicationContext = AnalyticsHelperFactory.create(analyticsManagerProvider);
            // Scoped NetworkConnectivityManager, shared by both punch managers, the PunchManager,
            // the TimeManager and networkConnectivityManager().
            createNotificationStore = DoubleCheck.provider(NetworkConnectivityManagerFactory.create(networkModule, applicationProvider));
            // The SelraTorManager provider and the OnlinePunchManager provider are both
            // unscoped. Their only consumer is the scoped PunchManager, so each is built once for
            // it.
            initialize = SelraTorManager_Factory.create(contextProvider, networkProvider, apiServiceProvider, getApplicationContext, createNotificationStore, sharedPreferencesProvider, gsonBuilderProvider, getRemoteConfigManager);
            injectAdpFcmListenerService = AnalyticsTrackerFactory.create(analyticsManagerProvider);
            // Unscoped LocationManager. The location-tracker chain and locationTracker() each
            // request their own from the module.
            injectAppUpgradedReceiver = LocationManagerFactory.create(appComponentModule, applicationProvider);
            // Unscoped LocationTracker. Through providers it reaches only OnlinePunchManager,
            // while locationTracker() constructs one directly on every call.
            injectBaseActivity = LocationTrackerFactory.create(injectAppUpgradedReceiver, analyticsManagerProvider, gsonProvider, contextProvider);
            injectIntentForwardingActivity = OnlinePunchManager_Factory.create(contextProvider, networkProvider, apiServiceProvider, injectAdpFcmListenerService, createNotificationStore, sharedPreferencesProvider, gsonBuilderProvider, injectBaseActivity, getRemoteConfigManager);
            // This String comes from UserIdProvider using the SessionManager and split store. It
            // is unscoped and recomputed on every get(), unlike the scoped baseUrlProvider, and
            // the TokenAuth binding receives both.
            injectLocaleChangedReceiver = UserIdProvider.create(tokenAuthFactory, networkProvider, gsonProvider);
            // TokenAnalytics and NetworkErrorTracker are both unscoped wrappers around the shared
            // AnalyticsManager; createTokenAnalytics and createNetworkErrorTracker construct the
            // same types directly.
            injectPageFragment = TokenStoreFactory.create(analyticsManagerProvider);
            injectPunchBroadcastReceiver = NetworkErrorTrackerFactory.create(analyticsManagerProvider);
            // Scoped BackgroundProcessErrorList built from the Context and a module Gson. The
            // TokenAuth bindings and backgroundProcessErrorList() share it.
            errorListProvider = DoubleCheck.provider(ErrorListFactory.create(appComponentModule, contextProvider, gsonBuilderProvider));
            // Unscoped TokenAuth. Each consumer here (the PunchManager, the
            // notification-coordinator provider and the TimeManager) gets its own instance with a
            // fresh user id String and fresh analytics wrappers. The network manager,
            // SessionManager, scoped String and error list are shared among them.
            injectSessionService = TokenAuthProvider.create(tokenAuthFactory, gsonProvider, apiServiceProvider, gsonBuilderProvider, injectLocaleChangedReceiver, injectPageFragment, injectPunchBroadcastReceiver, networkProvider, baseUrlProvider, errorListProvider);
            // Scoped PunchManager. The first get() builds one SelraTorManager and one
            // OnlinePunchManager and keeps them inside this single instance.
            getLocationManager = DoubleCheck.provider(SelraTorCoordinatorFactory.create(contextProvider, initialize, injectIntentForwardingActivity, createNotificationStore, injectSessionService, networkProvider));
            // The scoped AdpDatabase provider is assigned inside this argument list. The
            // NotificationDao factory and the NotificationCenterFactory call below therefore share
            // one database, and that call must stay after this line so the field is set when it is
            // captured.
            getNotificationDao = NotificationDaoFactory.create(databaseModule, databaseProvider = DoubleCheck.provider(AdpDatabaseFactory.create(databaseModule, applicationProvider)));
            // Unscoped NotificationRepository built from a DAO, the shared LocalizationManager and
            // a module Gson; getNotificationCenter() builds the same type directly.
            createTokenAuthHelper = NotificationRepositoryFactory.create(getNotificationDao, sessionManagerProvider, gsonBuilderProvider);
            createTokenAuthManager = NotificationCenterFactory.create(databaseModule, databaseProvider);
            // Unscoped coordinator. Through providers only the scoped TimeManager uses it; the
            // inject helpers build their coordinators with createNotificationCoordinator instead.
            pushManagerProvider = ADPNotificationCoordinatorFactory.create(contextProvider, createTokenAuthHelper, createTokenAuthManager, gsonBuilderProvider, sharedPreferencesProvider, analyticsManagerProvider, sessionManagerProvider, createTokenAuthInterceptor, injectSessionService);
            // Scoped TimeManager. Its first get() builds one coordinator and one TokenAuth for it
            // to keep.
            punchSyncProvider = DoubleCheck.provider(OfflineSyncServiceFactory.create(contextProvider, createNotificationStore, apiServiceProvider, pushManagerProvider, injectSessionService, networkProvider, gsonBuilderProvider));
            // Unscoped; injectPunchContentProviderMembers wraps it in a Lazy so that creating the
            // helper waits for first use.
            selraTorOpenHelperProvider = PunchContentProvider_SelraTorOpenHelper_Factory.create(applicationProvider);
            // Two Cipher bindings from different factories on the same CryptoModule. Both are
            // unscoped and reach only the scoped BiometricManager.
            cipherProvider = SecondCipherFactory.create(cryptoModule);
            cipher2Provider = CipherFactory.create(cryptoModule);
            keyStoreProvider = KeyStoreFactory.create(cryptoModule);
            // KeyStore and SecureKeyStoreManager are unscoped. The BiometricManager keeps the pair
            // it receives when first built, while secureKeyStoreManager() builds a separate pair
            // on each call.
            cryptoProvider = KeyStoreWrapperFactory.create(cryptoModule, keyStoreProvider);
            // Scoped BiometricManager built from both ciphers, SharedPreferences, the key-store
            // wrapper and the LocalizationManager.
            keyManagerProvider = DoubleCheck.provider(SecureStorageFactory.create(cryptoModule, cipherProvider, cipher2Provider, sharedPreferencesProvider, cryptoProvider, sessionManagerProvider));
        }

        /**
         * Builds the LocationManager straight from the stored module and Application, without
         * going through a provider. The result matches what the unscoped LocationManager provider
         * yields.
         */
        private LocationManager createLocationManager() {
            return LocationManagerFactory.proxyProvideLocationManager(appComponentModule, application);
        }

        /**
         * Returns a DAO from the single scoped database; the first call anywhere triggers creation
         * of that database.
         */
        private NotificationDao createNotificationDao() {
            return NotificationDaoFactory.provideNotificationDao(databaseModule, databaseProvider.get());
        }

        /**
         * Constructed directly around the shared AnalyticsManager; it is equivalent to one get()
         * on the unscoped NetworkErrorTracker provider.
         */
        private NetworkErrorTracker createNetworkErrorTracker() {
            return new NetworkErrorTracker(analyticsManagerProvider.get());
        }

        /**
         * Returns the String that UserIdProvider derives from the current SessionManager and split
         * store. This is not the scoped baseUrlProvider value, and it is recomputed on every call.
         */
        private String createBaseUrl() {
            return UserIdProvider.provideUserId(cryptoModule, networkProvider.get(), gsonProvider.get());
        }

        /**
         * Constructed directly around the shared AnalyticsManager, so each call yields a new
         * TokenAnalytics.
         */
        private TokenAnalytics createTokenAnalytics() {
            return new TokenAnalytics(analyticsManagerProvider.get());
        }

        /**
         * Builds a new TokenAuth with its arguments in the same order as the TokenAuth provider.
         * The Gson comes straight from the module, and the user id String, TokenAnalytics and
         * NetworkErrorTracker are made per call; the scoped objects are shared. Two coordinators
         * built this way therefore never share a TokenAuth.
         */
        private TokenAuth createTokenAuth() {
            return TokenAuthProvider.provideTokenAuth(cryptoModule, gsonProvider.get(), apiServiceProvider.get(), GsonFactory.proxyProvideGson(appComponentModule), createBaseUrl(), createTokenAnalytics(), createNetworkErrorTracker(), networkProvider.get(), baseUrlProvider.get(), errorListProvider.get());
        }

        /**
         * A new checker on each call, wrapping the single scoped database.
         */
        public NotificationCategoryChecker createNotificationCategoryChecker() {
            return NotificationCenterFactory.provideNotificationCenter(databaseModule, databaseProvider.get());
        }

        /**
         * Builds the Context from the stored module and Application on each call, matching the
         * unscoped Context provider.
         */
        private Context getContext() {
            return ContextFactory.proxyProvideContext(appComponentModule, application);
        }

        /**
         * Each inject method only delegates to its private helper and discards the returned
         * instance. Injecting the same object again resets all of its fields and creates new
         * unscoped values such as coordinators.
         */
        @Override
        public void inject(final AdpFcmListenerService arg0) {
            injectFcmListenerServiceMembers(arg0);
        }

        @Override
        public void inject(final LocaleChangedReceiver arg0) {
            injectLocaleChangedReceiverMembers(arg0);
        }

        @Override
        public void inject(final PageFragment arg0) {
            injectPageFragmentMembers(arg0);
        }

        @Override
        public void inject(final SessionService arg0) {
            injectSessionServiceMembers(arg0);
        }

        @Override
        public void inject(final PunchContentProvider arg0) {
            injectPunchContentProviderMembers(arg0);
        }

        @Override
        public void inject(final BaseActivity arg0) {
            injectBaseActivityMembers(arg0);
        }

        @Override
        public void inject(final IntentForwardingActivity arg0) {
            injectIntentForwardingActivityMembers(arg0);
        }

        @Override
        public void inject(final AppUpgradedReceiver arg0) {
            injectAppUpgradedReceiverMembers(arg0);
        }

        @Override
        public void inject(final PunchBroadcastReceiver arg0) {
            injectPunchBroadcastReceiverMembers(arg0);
        }

        @Override
        public SessionManager sessionManager() {
            // The first call anywhere creates the SessionManager, together with any scoped
            // dependencies not yet built; later calls return that instance.
            return networkProvider.get();
        }

        @Override
        public LocalizationManager localizationManager() {
            return sessionManagerProvider.get();
        }

        @Override
        public FeatureManager featureManager() {
            return appProvider.get();
        }

        @Override
        public MaffManager maffManager() {
            return getMaffManager.get();
        }

        @Override
        public LocationTracker locationTracker() {
            // Builds a new LocationTracker on each call, with its own LocationManager and Context
            // and the shared AnalyticsManager and split store.
            return new LocationTracker(createLocationManager(), analyticsManagerProvider.get(), gsonProvider.get(), getContext());
        }

        @Override
        public AnalyticsManager analyticsManager() {
            return analyticsManagerProvider.get();
        }

        @Override
        public ADPNetworkManager networkManager() {
            return apiServiceProvider.get();
        }

        @Override
        public RemoteConfigRepository remoteConfigRepository() {
            // Builds a new repository on each call with the same arguments as the unscoped
            // provider, so repeated calls share only the scoped inputs.
            return RemoteConfigFactory.proxyProvideRemoteConfig(appComponentModule, getRemoteConfig.get(), GsonFactory.proxyProvideGson(appComponentModule), sharedPreferencesProvider.get(), apiServiceProvider.get(), appSettingsProvider.get());
        }

        @Override
        public String baseUrl() {
            // Returns the scoped String, which stays fixed for the component's lifetime.
            return baseUrlProvider.get();
        }

        @Override
        public SharedPreferences sharedPreferences() {
            return sharedPreferencesProvider.get();
        }

        @Override
        public Gson gson() {
            // Not cached by the component. Each call goes back to the module, which decides
            // whether two calls return the same Gson.
            return GsonFactory.proxyProvideGson(appComponentModule);
        }

        @Override
        public NativeDashboardConfig nativeDashboardConfig() {
            // Builds a new NativeDashboardConfig on each call from the shared split store.
            return NetworkClientFactory.proxyProvideNetworkClient(appComponentModule, gsonProvider.get());
        }

        @Override
        public DynamicShortcutStore dynamicShortcutStore() {
            return dynamicShortcutStoreProvider.get();
        }

        @Override
        public EndpointConfig endpointConfig() {
            return appSettingsProvider.get();
        }

        @Override
        public RestMemoryCache restMemoryCache() {
            return cacheProvider.get();
        }

        @Override
        public LruEntryCache lruEntryCache() {
            return cacheManagerProvider.get();
        }

        @Override
        public UnencryptedCacheManager unencryptedCacheManager() {
            return repositoryProvider.get();
        }

        @Override
        public SessionEncryptedCacheManager sessionEncryptedCacheManager() {
            return retrofitProvider.get();
        }

        @Override
        public SessionUnencryptedCacheManager sessionUnencryptedCacheManager() {
            return interceptorProvider.get();
        }

        @Override
        public GlobalUnencryptedCacheManager globalUnencryptedCacheManager() {
            return loggerProvider.get();
        }

        @Override
        public EncryptedCacheManager encryptedCacheManager() {
            return dataSourceProvider.get();
        }

        @Override
        public SplitSharedPreferences splitSharedPreferences() {
            // Returns the scoped SplitSharedPreferences, the same instance BaseActivity and
            // AppUpgradedReceiver receive.
            return gsonProvider.get();
        }

        @Override
        public Cipher cipher() {
            // Built on each call from the CryptoModule; it is not the Cipher the BiometricManager
            // received.
            return SecondCipherFactory.proxyProvideSecondCipher(networkModule);
        }

        @Override
        public BackgroundProcessErrorList backgroundProcessErrorList() {
            return errorListProvider.get();
        }

        @Override
        public SecureKeyStoreManager secureKeyStoreManager() {
            // Builds a new KeyStore and wrapper on every call. The BiometricManager keeps the
            // wrapper it received when it was first built.
            return KeyStoreWrapperFactory.proxyProvideKeyStoreWrapper(networkModule, KeyStoreFactory.proxyProvideKeyStore(networkModule));
        }

        @Override
        public State state() {
            // A new State around the Application on each call; the component keeps no reference to
            // it.
            return new State(application);
        }

        @Override
        public NotificationRepository getNotificationCenter() {
            // A new repository on each call, built from a new DAO, the shared LocalizationManager
            // and a Gson from the module. It matches the unscoped repository provider.
            return new NotificationRepository(createNotificationDao(), sessionManagerProvider.get(), GsonFactory.proxyProvideGson(appComponentModule));
        }

        @Override
        public OutboundSsoManager outboundSsoManager() {
            // Constructed on each call around the shared network manager and SessionManager.
            return new OutboundSsoManager(apiServiceProvider.get(), networkProvider.get());
        }

        @Override
        public BiometricManager biometricManager() {
            return keyManagerProvider.get();
        }

        @Override
        public AdpDatabase database() {
            return databaseProvider.get();
        }

        @Override
        public NetworkConnectivityManager networkConnectivityManager() {
            return createNotificationStore.get();
        }

        @Override
        public PunchManager punchManager() {
            // Returns the scoped PunchManager, the same instance injected into
            // IntentForwardingActivity and PunchBroadcastReceiver.
            return getLocationManager.get();
        }

        @Override
        public ADPNotificationCoordinator createNotificationCoordinator() {
            // Builds a new coordinator on each call, with a new notification repository, category
            // checker and TokenAuth around the shared SharedPreferences, AnalyticsManager,
            // LocalizationManager and lifecycle handler. The FCM service and punch receiver
            // helpers both call it, so each injected object holds its own coordinator.
            return new ADPNotificationCoordinator(getContext(), getNotificationCenter(), createNotificationCategoryChecker(), GsonFactory.proxyProvideGson(appComponentModule), sharedPreferencesProvider.get(), analyticsManagerProvider.get(), sessionManagerProvider.get(), createTokenAuthInterceptor.get(), createTokenAuth());
        }

        @Override
        public ADPLifecycleHandler lifecycleHandler() {
            return createTokenAuthInterceptor.get();
        }

        @Override
        public String stringPreference() {
            // Derived from SharedPreferences on each call and not cached by the component.
            return StringPreferenceFactory.proxyProvideStringPreference(appComponentModule, sharedPreferencesProvider.get());
        }

        /**
         * Sets five fields. The coordinator and the RemoteConfigRepository are built for this
         * service alone; SharedPreferences, SessionManager and AnalyticsManager are the shared
         * instances.
         */
        private AdpFcmListenerService injectFcmListenerServiceMembers(final AdpFcmListenerService instance) {
            AdpFcmListenerService_MembersInjector.injectNotificationCoordinator(instance, createNotificationCoordinator());
            AdpFcmListenerService_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
            AdpFcmListenerService_MembersInjector.injectSessionManager(instance, networkProvider.get());
            AdpFcmListenerService_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
            AdpFcmListenerService_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Injects the shared LocalizationManager and SharedPreferences, plus a Gson obtained from
         * the module.
         */
        private LocaleChangedReceiver injectLocaleChangedReceiverMembers(final LocaleChangedReceiver instance) {
            LocaleChangedReceiver_MembersInjector.injectRepository(instance, sessionManagerProvider.get());
            LocaleChangedReceiver_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
            LocaleChangedReceiver_MembersInjector.injectGson(instance, GsonFactory.proxyProvideGson(appComponentModule));
            return instance;
        }

        private PageFragment injectPageFragmentMembers(final PageFragment instance) {
            PageFragmentMembersInjector.injectLocalizer(instance, sessionManagerProvider.get());
            PageFragmentMembersInjector.injectAnalytics(instance, analyticsManagerProvider.get());
            return instance;
        }

        /**
         * All four values are scoped, so every SessionService instance sees the same
         * SessionManager, network manager, analytics and preferences.
         */
        private SessionService injectSessionServiceMembers(final SessionService instance) {
            SessionService_MembersInjector.injectSessionManager(instance, networkProvider.get());
            SessionService_MembersInjector.injectNetworkManager(instance, apiServiceProvider.get());
            SessionService_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
            SessionService_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
            return instance;
        }

        private PunchContentProvider injectPunchContentProviderMembers(final PunchContentProvider instance) {
            // DoubleCheck.lazy delays building the SelraTorOpenHelper until the content
            // provider first calls get(), then keeps that instance inside this Lazy. The helper's
            // provider is unscoped, so each injected PunchContentProvider gets its own Lazy and
            // its own helper.
            PunchContentProvider_MembersInjector.injectSelraTorOpenHelper(instance, DoubleCheck.lazy(selraTorOpenHelperProvider));
            // SharedPreferences is fetched immediately rather than lazily, so injecting the
            // provider builds the scoped preferences store if it does not exist yet.
            PunchContentProvider_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
            return instance;
        }

        /**
         * Receives only scoped objects: setUserPreferences gets the SplitSharedPreferences
         * instance and setAppSettings the FeatureManager, so every activity shares them.
         */
        private BaseActivity injectBaseActivityMembers(final BaseActivity instance) {
            BaseActivityMembersInjector.setLocalizedStrings(instance, sessionManagerProvider.get());
            BaseActivityMembersInjector.setAuthService(instance, networkProvider.get());
            BaseActivityMembersInjector.setAnalyticsTracker(instance, analyticsManagerProvider.get());
            BaseActivityMembersInjector.setNetworkClient(instance, apiServiceProvider.get());
            BaseActivityMembersInjector.setUserPreferences(instance, gsonProvider.get());
            BaseActivityMembersInjector.setAppSettings(instance, appProvider.get());
            return instance;
        }

        /**
         * The first injection may build the PunchManager, the TimeManager and the chains behind
         * them. Only the notification repository is new per injection; every other value here is
         * scoped.
         */
        private IntentForwardingActivity injectIntentForwardingActivityMembers(final IntentForwardingActivity instance) {
            IntentForwardingActivityInjector.injectSettings(instance, networkProvider.get());
            IntentForwardingActivityInjector.injectAnalytics(instance, analyticsManagerProvider.get());
            IntentForwardingActivityInjector.injectLifecycleHandler(instance, createTokenAuthInterceptor.get());
            IntentForwardingActivityInjector.injectNotificationCenter(instance, getNotificationCenter());
            IntentForwardingActivityInjector.injectSelraTor(instance, getLocationManager.get());
            IntentForwardingActivityInjector.injectOfflineStore(instance, punchSyncProvider.get());
            IntentForwardingActivityInjector.injectPreferences(instance, sharedPreferencesProvider.get());
            IntentForwardingActivityInjector.injectNetworkManager(instance, apiServiceProvider.get());
            IntentForwardingActivityInjector.injectAppConfig(instance, appProvider.get());
            return instance;
        }

        /**
         * Injects the shared MaffManager, AnalyticsManager and SplitSharedPreferences instance.
         */
        private AppUpgradedReceiver injectAppUpgradedReceiverMembers(final AppUpgradedReceiver instance) {
            AppUpgradedReceiver_MembersInjector.injectMaffManager(instance, getMaffManager.get());
            AppUpgradedReceiver_MembersInjector.injectAnalytics(instance, analyticsManagerProvider.get());
            AppUpgradedReceiver_MembersInjector.injectPreferences(instance, gsonProvider.get());
            return instance;
        }

        /**
         * Injects the shared PunchManager and lifecycle handler and the LocalizationManager as its
         * preferences. It also adds a coordinator built for this receiver, so each injection
         * creates a new coordinator and TokenAuth.
         */
        private PunchBroadcastReceiver injectPunchBroadcastReceiverMembers(final PunchBroadcastReceiver instance) {
            PunchBroadcastReceiverMembersInjector.injectSelraTorManager(instance, getLocationManager.get());
            PunchBroadcastReceiverMembersInjector.injectPreferences(instance, sessionManagerProvider.get());
            PunchBroadcastReceiverMembersInjector.injectAnalytics(instance, analyticsManagerProvider.get());
            PunchBroadcastReceiverMembersInjector.injectLifecycleHandler(instance, createTokenAuthInterceptor.get());
            PunchBroadcastReceiverMembersInjector.injectPushManager(instance, createNotificationCoordinator());
            return instance;
        }
    }
}
