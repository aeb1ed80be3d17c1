/*
 * Wires the dependencies of a single activity. The factory builds one graph from the parent
 * AppComponent and the activity. The graph then fills the injected members of MainActivity,
 * CordovaViewActivity or WizardingCordovaViewActivity. The constructor runs initialize, which
 * builds a chain of Provider objects: small classes that read app-wide services from the parent on
 * every get(), plus plugins, the web view and managers made by factories fed those providers. Five
 * providers (coroutine scope, rating manager, auth model, FlutterManager, SSO manager) are wrapped
 * in DoubleCheck, so each is built once per graph and shared by every injection into it. The
 * inject methods read most members straight from the parent and take the rest from these providers
 * or from create helpers that build a fresh object on every call.
 */
package app.di;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.analytics.AnalyticsTrackerFactory;
import com.galratra.android.analytics.LoginAnalytics;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.auth.model.AuthModelComponentFactory;
import com.galratra.android.auth.model.AuthModelFactory;
import com.galratra.android.auth.model.OneLoginHelper;
import com.galratra.android.database.AdpDatabase;
import com.galratra.android.injection.modules.CoroutineScopeFactory;
import com.galratra.android.injection.modules.CoroutineScopeModule;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.models.AppContext;
import com.galratra.android.models.AppContext_Factory;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.plugins.ADPLocationPlugin;
import com.galratra.android.plugins.ADPLocationPluginFactory;
import com.galratra.android.plugins.ActionPlugin;
import com.galratra.android.plugins.ActionPluginFactory;
import com.galratra.android.plugins.AnalyticsPlugin;
import com.galratra.android.plugins.AnalyticsPluginFactory;
import com.galratra.android.plugins.AuthPlugin;
import com.galratra.android.plugins.AuthPluginFactory;
import com.galratra.android.plugins.CachePlugin;
import com.galratra.android.plugins.CachePluginFactory;
import com.galratra.android.plugins.CompanionAppPlugin;
import com.galratra.android.plugins.CompanionAppPluginFactory;
import com.galratra.android.plugins.ContainerPlugin;
import com.galratra.android.plugins.ContainerPluginFactory;
import com.galratra.android.plugins.EventPlugin;
import com.galratra.android.plugins.EventPluginFactory;
import com.galratra.android.plugins.ExtensionPlugin;
import com.galratra.android.plugins.ExtensionPluginFactory;
import com.galratra.android.plugins.FileManagementPlugin;
import com.galratra.android.plugins.FileManagementPluginFactory;
import com.galratra.android.plugins.MapPlugin;
import com.galratra.android.plugins.MapPluginFactory;
import com.galratra.android.plugins.MemoryStorePlugin;
import com.galratra.android.plugins.MemoryStorePluginFactory;
import com.galratra.android.plugins.NFCPlugin;
import com.galratra.android.plugins.NFCPluginFactory;
import com.galratra.android.plugins.OCRPlugin;
import com.galratra.android.plugins.OCRPluginFactory;
import com.galratra.android.plugins.PaycardPlugin;
import com.galratra.android.plugins.PaycardPluginFactory;
import com.galratra.android.plugins.QrPlugin;
import com.galratra.android.plugins.QrPluginFactory;
import com.galratra.android.plugins.RESTPlugin;
import com.galratra.android.plugins.RESTPluginFactory;
import com.galratra.android.plugins.SMSPlugin;
import com.galratra.android.plugins.SMSPluginFactory;
import com.galratra.android.plugins.SettingsStorePlugin;
import com.galratra.android.plugins.SettingsStorePluginFactory;
import com.galratra.android.plugins.UIComponentsPluginFactory;
import com.galratra.android.plugins.ViewPluginFactory;
import com.galratra.android.plugins.WizardPlugin;
import com.galratra.android.plugins.WizardPluginFactory;
import com.galratra.android.rating.RatingSolicitationManager;
import com.galratra.android.rating.RatingSolicitationManagerFactory;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.galratra.android.sso.ADPNativeSSOManager;
import com.galratra.android.sso.OutboundSsoManager;
import com.galratra.android.sso.FederatedFlowInterface;
import com.galratra.android.ui.BaseActivityMembersInjector;
import com.galratra.android.ui.CordovaAbstractActivityInjector;
import com.galratra.android.ui.CordovaViewActivity;
import com.galratra.android.ui.MainActivity;
import com.galratra.android.ui.MainActivityInjector;
import com.galratra.android.ui.WizardingCordovaViewActivity;
import com.galratra.android.ui.WizardingCordovaViewActivityInjector;
import com.galratra.android.webview.ADPWebView;
import com.galratra.android.webview.CaeProvider;
import com.galratra.android.webview.ConfigXmlParserFactory;
import com.galratra.android.webview.CordovaInterfaceFactory;
import com.galratra.android.webview.CordovaPreferencesFactory;
import com.galratra.android.webview.PluginCollectionFactory;
import com.galratra.android.webview.PluginEntryListFactory;
import com.galratra.android.webview.WebViewEventListenerFactory;
import com.galratra.android.webview.WebViewFactory;

import app.cache.CacheHelperFactory;
import app.cache.CacheHelper;
import app.cache.EncryptedCacheManager;
import app.cache.GlobalUnencryptedCacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.cache.SessionUnencryptedCacheManager;
import app.cache.UnencryptedCacheManager;
import app.download.DownloadManager;
import app.download.DownloadManagerFactory;
import app.flutter.FlutterManager;
import app.flutter.FlutterManagerFactory;
import app.flutter.NativeDashboardConfig;
import app.geofence.LocationTracker;
import app.security.prefs.SecureKeyStoreManager;
import app.selrator.module.SelraTorModule;
import app.selrator.module.SsoManagerFactory;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import app.share.ActivityFactory;
import app.share.ExportSharer;
import app.shortcuts.DynamicShortcutStore;
import app.state.AppState;
import biometric.BiometricManager;
import cache.di.LruEntryCache;
import cache.di.RestMemoryCache;
import localization.LocalizationManager;
import wizard.WizardFactories;
import wizard.WizardGsonModule;

import java.util.Collection;
import java.util.List;

import javax.crypto.Cipher;

import kotlinx.coroutines.CoroutineScope;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DependencyGraph {
  // Returns a new ActivityInjectorFactory on each call. That factory has no fields, so a caller
  // can keep one and reuse it for any number of activities.
  public static ActivityInjector.Factory factory() {
    return new ActivityInjectorFactory();
  }

  // Builds a fresh graph on every create call. Two activities therefore never share the objects
  // held by DoubleCheck, such as the coroutine scope or the FlutterManager.
  private static final class ActivityInjectorFactory implements ActivityInjector.Factory {
    @Override
    public ActivityInjector create(AppComponent plus, Activity activity) {
      // Throws NullPointerException on a null parent or activity before any module is built, so a
      // half-built graph never exists.
      Preconditions.checkNotNull(plus);
      Preconditions.checkNotNull(activity);
      // The activity is cast to FragmentActivity with no check, so create requires a
      // FragmentActivity and throws ClassCastException otherwise. SelraTorModule receives the same
      // activity a second time as FederatedFlowInterface only when it implements that interface;
      // otherwise it receives null. Every module instance is new per call, so no module state
      // crosses graphs.
      return new ActivityInjectorImpl(new CoroutineScopeModule(), new SelraTorModule((FragmentActivity) activity, activity instanceof FederatedFlowInterface ? (FederatedFlowInterface) activity : null), new RatingSolicitationManagerFactory(), new CaeProvider(), new WizardFactories(), plus, activity);
    }
  }

  // Per-activity graph. It holds the parent component, the activity, the two modules the inject
  // helpers still need, and one Provider field per binding, all assigned once by initialize during
  // construction.
  private static final class ActivityInjectorImpl implements ActivityInjector {
    /**
     * Kept after construction because webViewCallback and the Cordova create helpers pass it to
     * static provide methods on every injection.
     */
    private final CaeProvider webViewModule;

    /**
     * Parent component. The inject methods and every parent-backed Provider class call its getters
     * when a value is needed, not when the graph is built.
     */
    private final AppComponent plus;

    /**
     * The activity this graph was created for. createConfigXmlParser reads it directly, while the
     * factories reach it through activityProvider.
     */
    private final Activity activity;

    /**
     * Used only by injectWizardingCordovaViewActivity, which asks WizardGsonModule for a Gson
     * built from it.
     */
    private final WizardFactories hostModule;

    private final ActivityInjectorImpl activityInjectorImpl = this;

    /**
     * Wrapped in DoubleCheck, so one CoroutineScope serves the OCR plugin, the FlutterManager and
     * every activity injected by this graph.
     */
    private Provider<CoroutineScope> coroutineScopeProvider;

    private Provider<Activity> activityProvider;

    private Provider<MaffManager> maffManagerProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<ADPNetworkManager> networkingProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<AnalyticsManager> analyticsProvider;

    private Provider<CordovaInterfaceImpl> cordovaInterfaceProvider;

    private Provider<ConfigXmlParser> configXmlParserProvider;

    /**
     * Plugin entries read through the Cordova config parser. They are passed to WebViewFactory
     * alongside the plugin collection in pluginEntriesProvider.
     */
    private Provider<List<PluginEntry>> pluginListProvider;

    private Provider<CordovaPreferences> cordovaPreferencesProvider;

    private Provider<ExportSharer> exportSharerProvider;

    private Provider<EncryptedCacheManager> encryptedCacheManagerProvider;

    private Provider<PunchManager> selraTorProvider;

    private Provider<ActionPlugin> actionPluginProvider;

    /**
     * The only String binding in this graph, filled with the parent's base URL. Any factory that
     * asks for a String (analytics plugin, AppContext, SSO manager) receives that value.
     */
    private Provider<String> stringProvider;

    private Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

    private Provider<AnalyticsPlugin> analyticsPluginProvider;

    private Provider<Gson> gsonProvider;

    private Provider<AuthPlugin> authPluginProvider;

    private Provider<SessionEncryptedCacheManager> sessionEncryptedCacheManagerProvider;

    private Provider<CacheHelper> cacheHelperProvider;

    private Provider<CachePlugin> cachePluginProvider;

    private Provider<OutboundSsoManager> outboundSsoManagerProvider;

    private Provider<CompanionAppPlugin> companionAppPluginProvider;

    private Provider<NetworkConnectivityManager> networkClientProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<AppContext> appContextProvider;

    private Provider<ContainerPlugin> containerPluginProvider;

    private Provider<ADPLifecycleHandler> lifecycleHandlerProvider;

    private Provider<EventPlugin> eventPluginProvider;

    private Provider<NotificationRepository> notificationCenterProvider;

    private Provider<ExtensionPlugin> extensionPluginProvider;

    private Provider<FileManagementPlugin> fileManagementPluginProvider;

    private Provider<ADPLocationPlugin> locationPluginProvider;

    private Provider<MapPlugin> mapPluginProvider;

    private Provider<LruEntryCache> lruEntryCacheProvider;

    private Provider<MemoryStorePlugin> memoryStorePluginProvider;

    private Provider<NFCPlugin> nfcPluginProvider;

    private Provider<OCRPlugin> ocrPluginProvider;

    private Provider<PaycardPlugin> paycardPluginProvider;

    private Provider<QrPlugin> qrPluginProvider;

    private Provider<Cipher> cipherProvider;

    private Provider<BiometricManager> biometricManagerProvider;

    private Provider<RestMemoryCache> restMemoryCacheProvider;

    /**
     * Feeds the REST plugin and the auth model. MainActivity does not take its LoginAnalytics from
     * here; it receives a separate one from createAnalyticsModel.
     */
    private Provider<LoginAnalytics> loginAnalyticsProvider;

    private Provider<RESTPlugin> restPluginProvider;

    private Provider<SettingsStorePlugin> settingsStorePluginProvider;

    private Provider<SMSPlugin> smsPluginProvider;

    private Provider<WizardPlugin> wizardPluginProvider;

    /**
     * Collection of every plugin provider, given to WebViewFactory. It must be assigned before
     * webViewProvider.
     */
    private Provider<Collection<PluginEntry>> pluginEntriesProvider;

    /**
     * Not wrapped in DoubleCheck here, so whether repeated get() calls return the same web view is
     * decided by WebViewFactory alone.
     */
    private Provider<ADPWebView> webViewProvider;

    /**
     * Memoized rating manager. Only MainActivity injection reads it.
     */
    private Provider<RatingSolicitationManager> ratingProvider;

    private Provider<NativeDashboardConfig> nativeDashboardConfigProvider;

    private Provider<UnencryptedCacheManager> unencryptedCacheManagerProvider;

    private Provider<DynamicShortcutStore> dynamicShortcutStoreProvider;

    private Provider<AppState> appStateProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<SessionUnencryptedCacheManager> sessionUnencryptedCacheManagerProvider;

    private Provider<GlobalUnencryptedCacheManager> globalUnencryptedCacheManagerProvider;

    private Provider<SecureKeyStoreManager> secureKeyStoreManagerProvider;

    private Provider<AdpDatabase> databaseProvider;

    private Provider<RemoteConfigRepository> remoteConfigProvider;

    /**
     * The OneLoginHelper the auth-model factory consumes. MainActivity instead receives a new
     * helper from createAuthModel.
     */
    private Provider<OneLoginHelper> oneLoginHelperProvider;

    /**
     * Memoized auth model. It is reached only through flutterManagerProvider, which takes this
     * provider as an input.
     */
    private Provider<AuthModel> authModelProvider;

    private Provider<FlutterManager> flutterManagerProvider;

    /**
     * Memoized SSO manager, injected only into MainActivity.
     */
    private Provider<ADPNativeSSOManager> ssoManagerProvider;

    /**
     * Takes every module explicitly, so the graph never creates a module itself apart from what
     * create already built.
     */
    private ActivityInjectorImpl(CoroutineScopeModule coroutineScopeModuleParam,
        SelraTorModule ssoModuleParam,
        RatingSolicitationManagerFactory ratingSolicitationManagerFactoryParam,
        CaeProvider webViewModuleParam, WizardFactories hostModuleParam, AppComponent plusParam,
        Activity activityParam) {
      // These four fields are the only state the inject helpers use besides the provider fields.
      this.webViewModule = webViewModuleParam;
      this.plus = plusParam;
      this.activity = activityParam;
      this.hostModule = hostModuleParam;
      // initialize reads only its parameters. It runs inside the constructor so that every
      // provider field is set before any caller can hold the graph and inject with it; a field
      // passed while still unassigned would reach its factory as null.
      initialize(coroutineScopeModuleParam, ssoModuleParam, ratingSolicitationManagerFactoryParam, webViewModuleParam, hostModuleParam, plusParam, activityParam);

    }

    /**
     * Passes the provider rather than a web view, so building the listener creates no web view
     * here. initialize has already assigned webViewProvider, because the constructor runs it
     * before any inject method can be called.
     */
    private ADPWebView.WebViewHolder webViewCallback() {
      return WebViewEventListenerFactory.provideEventListener(webViewModule, webViewProvider);
    }

    /**
     * Builds a new OneLoginHelper on every call from the parent's session store and network store.
     * Each MainActivity injection therefore gets its own instance, separate from the one that
     * oneLoginHelperProvider gives the auth model.
     */
    private OneLoginHelper createAuthModel() {
      return new OneLoginHelper(Preconditions.checkNotNullFromComponent(plus.getSessionStore()), Preconditions.checkNotNullFromComponent(plus.getNetworkStore()));
    }

    /**
     * Asks the module each time, using the activity field. Nothing in this class caches the
     * result, so each caller gets whatever the module returns for that call.
     */
    private ConfigXmlParser createConfigXmlParser() {
      return ConfigXmlParserFactory.provideConfigXmlParser(webViewModule, activity);
    }

    /**
     * Builds a parser first and passes it in, so every call runs createConfigXmlParser again. All
     * three inject helpers use this method, not cordovaPreferencesProvider.
     */
    private CordovaPreferences createCordovaPreferences() {
      return CordovaPreferencesFactory.provideCordovaPreferences(webViewModule, createConfigXmlParser());
    }

    /**
     * Returns a new LoginAnalytics per call from the parent's analytics tracker and session store.
     * It is distinct from loginAnalyticsProvider, which AnalyticsTrackerFactory builds from the
     * analytics and split-preferences providers.
     */
    private LoginAnalytics createAnalyticsModel() {
      return new LoginAnalytics(Preconditions.checkNotNullFromComponent(plus.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(plus.getSessionStore()));
    }

    // Builds every provider of this activity graph; later providers depend on earlier ones.
    @SuppressWarnings("unchecked")
    private void initialize(final CoroutineScopeModule coroutineScopeModuleParam,
        final SelraTorModule ssoModuleParam,
        final RatingSolicitationManagerFactory ratingSolicitationManagerFactoryParam,
        final CaeProvider webViewModuleParam, final WizardFactories hostModuleParam,
        final AppComponent plusParam, final Activity activityParam) {
      // DoubleCheck memoizes with locking, so even concurrent first calls to get() end up with a
      // single scope.
      this.coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(coroutineScopeModuleParam));
      // InstanceFactory wraps the existing activity. Every get() returns that same object and
      // never builds a new one.
      this.activityProvider = InstanceFactory.create(activityParam);
      // The parent-backed providers hold only the component reference and fetch nothing when
      // created. Assigning them early costs nothing and lets the factories below take them as
      // inputs.
      this.maffManagerProvider = new MaffManagerProvider(plusParam);
      this.localizationManagerProvider = new LocalizationManagerProvider(plusParam);
      this.networkingProvider = new NetworkingProvider(plusParam);
      this.sessionManagerProvider = new SessionManagerProvider(plusParam);
      this.analyticsProvider = new AnalyticsProvider(plusParam);
      // Built from the module and the activity provider only, so it could move anywhere after
      // activityProvider.
      this.cordovaInterfaceProvider = CordovaInterfaceFactory.create(webViewModuleParam, activityProvider);
      // The parser provider is shared by pluginListProvider and cordovaPreferencesProvider, so
      // both must be assigned after it.
      this.configXmlParserProvider = ConfigXmlParserFactory.create(webViewModuleParam, activityProvider);
      this.pluginListProvider = PluginEntryListFactory.create(webViewModuleParam, configXmlParserProvider);
      this.cordovaPreferencesProvider = CordovaPreferencesFactory.create(webViewModuleParam, configXmlParserProvider);
      // ExportSharer takes the activity, networking, localization and analytics providers, so all
      // four must already be set.
      this.exportSharerProvider = ActivityFactory.create(activityProvider, networkingProvider, localizationManagerProvider, analyticsProvider);
      this.encryptedCacheManagerProvider = new EncryptedCacheManagerProvider(plusParam);
      this.selraTorProvider = new SelraTorProvider(plusParam);
      // The ActionPlugin needs exportSharerProvider, so ActivityFactory must be assigned first.
      this.actionPluginProvider = ActionPluginFactory.create(sessionManagerProvider, localizationManagerProvider, exportSharerProvider, encryptedCacheManagerProvider, analyticsProvider, selraTorProvider);
      this.stringProvider = new StringProvider(plusParam);
      this.splitSharedPreferencesProvider = new SettingsProvider(plusParam);
      // Besides analytics, session, split preferences and selraTor, the analytics plugin receives
      // the base-URL String from stringProvider.
      this.analyticsPluginProvider = AnalyticsPluginFactory.create(analyticsProvider, stringProvider, sessionManagerProvider, splitSharedPreferencesProvider, selraTorProvider);
      this.gsonProvider = new GsonProvider(plusParam);
      this.authPluginProvider = AuthPluginFactory.create(sessionManagerProvider, splitSharedPreferencesProvider, gsonProvider);
      this.sessionEncryptedCacheManagerProvider = new SessionEncryptedCacheManagerProvider(plusParam);
      // CacheHelper combines the encrypted and session-encrypted cache managers. It feeds both the
      // cache plugin and the FlutterManager, so it must come before both.
      this.cacheHelperProvider = CacheHelperFactory.create(encryptedCacheManagerProvider, sessionEncryptedCacheManagerProvider);
      this.cachePluginProvider = CachePluginFactory.create(cacheHelperProvider);
      // Shared by the companion app plugin and the FlutterManager, and handed as a Provider to
      // MainActivity.
      this.outboundSsoManagerProvider = new SsoSessionProvider(plusParam);
      this.companionAppPluginProvider = CompanionAppPluginFactory.create(outboundSsoManagerProvider, analyticsProvider, localizationManagerProvider, gsonProvider);
      this.networkClientProvider = new NetworkClientProvider(plusParam);
      this.locationTrackerProvider = new LocationTrackerProvider(plusParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(plusParam);
      this.featureManagerProvider = new AppConfigProvider(plusParam);
      // AppContext takes ten providers and is not wrapped in DoubleCheck here. It feeds the
      // container plugin, the event plugin and the FlutterManager, so all three follow it.
      this.appContextProvider = AppContext_Factory.create(activityProvider, sessionManagerProvider, localizationManagerProvider, networkClientProvider, locationTrackerProvider, selraTorProvider, sharedPreferencesProvider, gsonProvider, stringProvider, featureManagerProvider);
      this.containerPluginProvider = ContainerPluginFactory.create(localizationManagerProvider, appContextProvider, sessionManagerProvider, gsonProvider);
      this.lifecycleHandlerProvider = new LifecycleHandlerProvider(plusParam);
      this.eventPluginProvider = EventPluginFactory.create(networkClientProvider, appContextProvider, lifecycleHandlerProvider, gsonProvider);
      this.notificationCenterProvider = new NotificationCenterProvider(plusParam);
      this.extensionPluginProvider = ExtensionPluginFactory.create(sessionManagerProvider, notificationCenterProvider);
      this.fileManagementPluginProvider = FileManagementPluginFactory.create(networkingProvider, sessionManagerProvider, analyticsProvider, localizationManagerProvider, gsonProvider);
      this.locationPluginProvider = ADPLocationPluginFactory.create(locationTrackerProvider, localizationManagerProvider, sessionManagerProvider, networkingProvider, sharedPreferencesProvider);
      this.mapPluginProvider = MapPluginFactory.create(analyticsProvider, gsonProvider, locationTrackerProvider, splitSharedPreferencesProvider);
      // The memory store plugin's only input.
      this.lruEntryCacheProvider = new LruEntryCacheProvider(plusParam);
      this.memoryStorePluginProvider = MemoryStorePluginFactory.create(lruEntryCacheProvider);
      this.nfcPluginProvider = NFCPluginFactory.create(analyticsProvider);
      this.ocrPluginProvider = OCRPluginFactory.create(analyticsProvider, networkingProvider, sessionManagerProvider, localizationManagerProvider, gsonProvider, coroutineScopeProvider);
      this.paycardPluginProvider = PaycardPluginFactory.create(analyticsProvider);
      this.qrPluginProvider = QrPluginFactory.create(analyticsProvider);
      // Shared by the REST plugin and the auth model.
      this.cipherProvider = new CipherProvider(plusParam);
      this.biometricManagerProvider = new BiometricManagerProvider(plusParam);
      this.restMemoryCacheProvider = new RestMemoryCacheProvider(plusParam);
      // LoginAnalytics for the REST plugin and the auth model, built from the analytics and
      // split-preferences providers.
      this.loginAnalyticsProvider = AnalyticsTrackerFactory.create(analyticsProvider, splitSharedPreferencesProvider);
      // The REST plugin takes nine providers, including cipher, biometric, REST memory cache and
      // login analytics. Each of them must be assigned above this line.
      this.restPluginProvider = RESTPluginFactory.create(gsonProvider, sessionManagerProvider, analyticsProvider, networkingProvider, cipherProvider, localizationManagerProvider, biometricManagerProvider, restMemoryCacheProvider, loginAnalyticsProvider);
      this.settingsStorePluginProvider = SettingsStorePluginFactory.create(sessionManagerProvider);
      this.smsPluginProvider = SMSPluginFactory.create(analyticsProvider);
      this.wizardPluginProvider = WizardPluginFactory.create(analyticsProvider);
      // Takes each plugin provider built above, plus the objects returned by
      // UIComponentsPluginFactory.getInstance() and ViewPluginFactory.getInstance(). Neither of
      // those two takes any dependency from this graph.
      this.pluginEntriesProvider = PluginCollectionFactory.create(webViewModuleParam, actionPluginProvider, analyticsPluginProvider, authPluginProvider, cachePluginProvider, companionAppPluginProvider, containerPluginProvider, eventPluginProvider, extensionPluginProvider, fileManagementPluginProvider, locationPluginProvider, mapPluginProvider, memoryStorePluginProvider, nfcPluginProvider, ocrPluginProvider, paycardPluginProvider, qrPluginProvider, restPluginProvider, settingsStorePluginProvider, smsPluginProvider, UIComponentsPluginFactory.getInstance(), ViewPluginFactory.getInstance(), wizardPluginProvider);
      // The web view comes last among the Cordova pieces because it needs pluginEntriesProvider.
      // webViewCallback passes this field, so it must be non-null by the time anything is
      // injected.
      this.webViewProvider = WebViewFactory.create(webViewModuleParam, activityProvider, maffManagerProvider, localizationManagerProvider, networkingProvider, sessionManagerProvider, analyticsProvider, cordovaInterfaceProvider, pluginListProvider, cordovaPreferencesProvider, pluginEntriesProvider, splitSharedPreferencesProvider);
      // The lambda puts off all four get() calls until the first ratingProvider.get(), and
      // DoubleCheck then keeps that result. The factory parameter stays alive inside the lambda
      // for the life of the graph.
      this.ratingProvider = DoubleCheck.provider(() -> ratingSolicitationManagerFactoryParam.create(activityProvider.get(), localizationManagerProvider.get(), analyticsProvider.get(), splitSharedPreferencesProvider.get()));
      this.nativeDashboardConfigProvider = new NativeDashboardConfigProvider(plusParam);
      this.unencryptedCacheManagerProvider = new UnencryptedCacheManagerProvider(plusParam);
      this.dynamicShortcutStoreProvider = new DynamicShortcutStoreProvider(plusParam);
      this.appStateProvider = new AppStateProvider(plusParam);
      // The DownloadManager is consumed only by the auth-model factory.
      this.downloadManagerProvider = DownloadManagerFactory.create(activityProvider, networkingProvider, sharedPreferencesProvider, gsonProvider);
      this.sessionUnencryptedCacheManagerProvider = new SessionUnencryptedCacheManagerProvider(plusParam);
      this.globalUnencryptedCacheManagerProvider = new GlobalUnencryptedCacheManagerProvider(plusParam);
      this.secureKeyStoreManagerProvider = new SecureKeyStoreManagerProvider(plusParam);
      this.databaseProvider = new DatabaseProvider(plusParam);
      this.remoteConfigProvider = new RemoteConfigProvider(plusParam);
      // Built from split preferences and the session manager. Its only consumer is the auth-model
      // factory on the next line.
      this.oneLoginHelperProvider = AuthModelFactory.create(splitSharedPreferencesProvider, sessionManagerProvider);
      // DoubleCheck keeps one auth model per graph, built on the first get(). flutterManagerProvider
      // takes this provider, so it must be assigned first.
      this.authModelProvider = DoubleCheck.provider(AuthModelComponentFactory.create(activityProvider, sessionManagerProvider, maffManagerProvider, networkingProvider, localizationManagerProvider, downloadManagerProvider, selraTorProvider, dynamicShortcutStoreProvider, biometricManagerProvider, encryptedCacheManagerProvider, unencryptedCacheManagerProvider, sessionEncryptedCacheManagerProvider, sessionUnencryptedCacheManagerProvider, globalUnencryptedCacheManagerProvider, secureKeyStoreManagerProvider, databaseProvider, networkClientProvider, gsonProvider, splitSharedPreferencesProvider, analyticsProvider, loginAnalyticsProvider, remoteConfigProvider, cipherProvider, oneLoginHelperProvider, nativeDashboardConfigProvider, featureManagerProvider));
      // One FlutterManager per graph, memoized like the auth model. Both authModelProvider and
      // cacheHelperProvider must already be assigned above.
      this.flutterManagerProvider = DoubleCheck.provider(FlutterManagerFactory.create(coroutineScopeProvider, activityProvider, nativeDashboardConfigProvider, networkingProvider, unencryptedCacheManagerProvider, appContextProvider, localizationManagerProvider, dynamicShortcutStoreProvider, appStateProvider, sessionManagerProvider, notificationCenterProvider, gsonProvider, analyticsProvider, outboundSsoManagerProvider, authModelProvider, cacheHelperProvider));
      // SSO manager memoized per graph. The SelraTorModule passed in carries the activity and the
      // optional FederatedFlowInterface chosen in create.
      this.ssoManagerProvider = DoubleCheck.provider(SsoManagerFactory.create(ssoModuleParam, activityProvider, stringProvider, sessionManagerProvider, networkingProvider, biometricManagerProvider, localizationManagerProvider, analyticsProvider, splitSharedPreferencesProvider, gsonProvider));
    }

    /**
     * Public entry point. The helper's return value is dropped because the members are set on the
     * instance that was passed in.
     */
    @Override
    public void injectWizardingActivity(WizardingCordovaViewActivity instance) {
      injectWizardingCordovaViewActivity(instance);
    }

    /**
     * Delegates to the Cordova helper; the caller's instance is filled in place.
     */
    @Override
    public void injectCordovaActivity(CordovaViewActivity instance) {
      injectCordovaViewActivity(instance);
    }

    /**
     * Delegates to the MainActivity helper, which sets every member the Cordova helper sets and
     * then more.
     */
    @Override
    public void injectMainActivity(MainActivity instance) {
      injectMainActivity2(instance);
    }

    /**
     * Sets the base-activity members straight from the parent, then the Cordova members. Each
     * checkNotNullFromComponent throws NullPointerException when the parent returns null, so a
     * missing binding fails here at injection rather than later in the activity.
     */
    private CordovaViewActivity injectCordovaViewActivity(CordovaViewActivity instance) {
      // These six parent objects are the same ones the provider classes bind as
      // LocalizationManager, SessionManager, AnalyticsManager, ADPNetworkManager,
      // SplitSharedPreferences and FeatureManager.
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(plus.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(plus.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(plus.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(plus.getRemoteConfigClient()));
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(plus.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(plus.getAppFeatures()));
      // Uses fresh preferences per injection from createCordovaPreferences.
      CordovaAbstractActivityInjector.injectPreferences(instance, createCordovaPreferences());
      // Shares the graph's single scope with the plugins and the FlutterManager.
      CordovaAbstractActivityInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
      CordovaAbstractActivityInjector.injectMaffManager(instance, Preconditions.checkNotNullFromComponent(plus.getMaffRepository()));
      // The listener holds the web view provider, so no web view is built at injection time.
      CordovaAbstractActivityInjector.injectEventListener(instance, webViewCallback());
      return instance;
    }

    /**
     * Sets the same members in the same order as the Cordova helper, then the MainActivity-only
     * members below.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(plus.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(plus.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(plus.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(plus.getRemoteConfigClient()));
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(plus.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(plus.getAppFeatures()));
      CordovaAbstractActivityInjector.injectPreferences(instance, createCordovaPreferences());
      CordovaAbstractActivityInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
      CordovaAbstractActivityInjector.injectMaffManager(instance, Preconditions.checkNotNullFromComponent(plus.getMaffRepository()));
      CordovaAbstractActivityInjector.injectEventListener(instance, webViewCallback());
      // injectSettings receives the parent's image loader, which is the same object
      // DynamicShortcutStoreProvider returns.
      MainActivityInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(plus.getImageLoader()));
      // Receives the same object SelraTorProvider returns.
      MainActivityInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(plus.getSelraTorStore()));
      // Receives the same object NetworkClientProvider returns.
      MainActivityInjector.injectApiClient(instance, Preconditions.checkNotNullFromComponent(plus.getNetworkClient()));
      // The first MainActivity injection in this graph builds the rating manager; any later
      // injection reuses it.
      MainActivityInjector.injectRatingManager(instance, ratingProvider.get());
      // Receives the same object SharedPreferencesProvider returns.
      MainActivityInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(plus.getSharedPreferences()));
      // Receives the same object NotificationCenterProvider returns.
      MainActivityInjector.injectNotificationCenter(instance, Preconditions.checkNotNullFromComponent(plus.getNotificationCenter()));
      // Passes the provider itself, so the activity can fetch the OutboundSsoManager later. Each
      // get() on it asks the parent again.
      MainActivityInjector.injectSsoProvider(instance, outboundSsoManagerProvider);
      MainActivityInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(plus.getGson()));
      // Gets a new LoginAnalytics on each injection from createAnalyticsModel.
      MainActivityInjector.injectAnalyticsTracker(instance, createAnalyticsModel());
      // Memoized. The first get() builds the FlutterManager from its sixteen providers, including
      // authModelProvider and cacheHelperProvider; later injections reuse that instance.
      MainActivityInjector.injectTracker(instance, flutterManagerProvider.get());
      // Gets a fresh OneLoginHelper per injection, separate from the auth model's helper.
      MainActivityInjector.injectAuthModel(instance, createAuthModel());
      // The first get() builds the SSO manager; later calls reuse it.
      MainActivityInjector.injectSsoManager(instance, ssoManagerProvider.get());
      return instance;
    }

    /**
     * Sets the same base and Cordova members as the Cordova helper, then two wizard-only members.
     */
    private WizardingCordovaViewActivity injectWizardingCordovaViewActivity(
        WizardingCordovaViewActivity instance) {
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(plus.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(plus.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(plus.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(plus.getRemoteConfigClient()));
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(plus.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(plus.getAppFeatures()));
      CordovaAbstractActivityInjector.injectPreferences(instance, createCordovaPreferences());
      CordovaAbstractActivityInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
      CordovaAbstractActivityInjector.injectMaffManager(instance, Preconditions.checkNotNullFromComponent(plus.getMaffRepository()));
      CordovaAbstractActivityInjector.injectEventListener(instance, webViewCallback());
      // Receives the parent's session store, the object SettingsProvider binds as
      // SplitSharedPreferences.
      WizardingCordovaViewActivityInjector.injectPluginManager(instance, Preconditions.checkNotNullFromComponent(plus.getSessionStore()));
      // Takes its Gson from hostModule through WizardGsonModule, not the parent's Gson that
      // MainActivity receives.
      WizardingCordovaViewActivityInjector.injectGson(instance, WizardGsonModule.provideGson(hostModule));
      return instance;
    }

    // Each provider below hands out one dependency exposed by the parent component.
    private static final class MaffManagerProvider implements Provider<MaffManager> {
      /**
       * This reference is the provider's only state. Nothing is cached, so each get() asks the
       * parent again.
       */
      private final AppComponent plus;

      MaffManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public MaffManager get() {
        // The same parent object that injectMaffManager sets on each Cordova activity. It also
        // reaches the web view and the auth model through maffManagerProvider.
        return Preconditions.checkNotNullFromComponent(plus.getMaffRepository());
      }
    }

    /**
     * The same file-store object is set on each activity by setLocalizedStrings.
     */
    private static final class LocalizationManagerProvider implements Provider<LocalizationManager> {
      private final AppComponent plus;

      LocalizationManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public LocalizationManager get() {
        // The parent's file store is bound as LocalizationManager. Most factories in this graph
        // receive it as localizationManagerProvider.
        return Preconditions.checkNotNullFromComponent(plus.getFileStore());
      }
    }

    private static final class NetworkingProvider implements Provider<ADPNetworkManager> {
      private final AppComponent plus;

      NetworkingProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public ADPNetworkManager get() {
        // The parent's remote config client, bound as ADPNetworkManager. The same object is set on
        // activities by setNetworkClient.
        return Preconditions.checkNotNullFromComponent(plus.getRemoteConfigClient());
      }
    }

    /**
     * The same network-store object is set on each activity by setAuthService and passed to
     * createAuthModel.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent plus;

      SessionManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SessionManager get() {
        // The parent's network store is bound as SessionManager and passed as
        // sessionManagerProvider.
        return Preconditions.checkNotNullFromComponent(plus.getNetworkStore());
      }
    }

    private static final class AnalyticsProvider implements Provider<AnalyticsManager> {
      private final AppComponent plus;

      AnalyticsProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public AnalyticsManager get() {
        // The same tracker that setAnalyticsTracker and createAnalyticsModel use directly.
        return Preconditions.checkNotNullFromComponent(plus.getAnalyticsTracker());
      }
    }

    private static final class SelraTorProvider implements Provider<PunchManager> {
      private final AppComponent plus;

      SelraTorProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public PunchManager get() {
        // Consumed by the action plugin, the analytics plugin, AppContext and the auth model.
        // MainActivity receives it through injectNetworkManager.
        return Preconditions.checkNotNullFromComponent(plus.getSelraTorStore());
      }
    }

    private static final class EncryptedCacheManagerProvider implements Provider<EncryptedCacheManager> {
      private final AppComponent plus;

      EncryptedCacheManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public EncryptedCacheManager get() {
        // The parent's punch repository, bound as EncryptedCacheManager. It feeds the action
        // plugin, the cache helper and the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getPunchRepository());
      }
    }

    private static final class StringProvider implements Provider<String> {
      private final AppComponent plus;

      StringProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public String get() {
        // Read on each get(). Consumers receive whatever base URL the parent holds at that moment.
        return Preconditions.checkNotNullFromComponent(plus.getBaseUrl());
      }
    }

    /**
     * Also read directly from the parent by setUserPreferences, createAuthModel's sibling
     * createAnalyticsModel and the wizard plugin manager.
     */
    private static final class SettingsProvider implements Provider<SplitSharedPreferences> {
      private final AppComponent plus;

      SettingsProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SplitSharedPreferences get() {
        // The session store is bound as SplitSharedPreferences. The analytics, auth, map, rating,
        // SSO and auth-model factories receive it through splitSharedPreferencesProvider.
        return Preconditions.checkNotNullFromComponent(plus.getSessionStore());
      }
    }

    /**
     * The wizarding activity does not use this Gson; it gets one from WizardGsonModule.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent plus;

      GsonProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public Gson get() {
        // The parent's Gson, passed around as gsonProvider.
        return Preconditions.checkNotNullFromComponent(plus.getGson());
      }
    }

    private static final class SessionEncryptedCacheManagerProvider implements Provider<SessionEncryptedCacheManager> {
      private final AppComponent plus;

      SessionEncryptedCacheManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SessionEncryptedCacheManager get() {
        // The parent's cache store, bound as SessionEncryptedCacheManager. It feeds the cache
        // helper and the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getCacheStore());
      }
    }

    private static final class SsoSessionProvider implements Provider<OutboundSsoManager> {
      private final AppComponent plus;

      SsoSessionProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public OutboundSsoManager get() {
        // The parent's SSO client. An instance of this class is also handed as-is to MainActivity.
        return Preconditions.checkNotNullFromComponent(plus.getSsoClient());
      }
    }

    private static final class NetworkClientProvider implements Provider<NetworkConnectivityManager> {
      private final AppComponent plus;

      NetworkClientProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public NetworkConnectivityManager get() {
        // Consumed by AppContext, the event plugin and the auth model; MainActivity's
        // injectApiClient gets the same object.
        return Preconditions.checkNotNullFromComponent(plus.getNetworkClient());
      }
    }

    private static final class LocationTrackerProvider implements Provider<LocationTracker> {
      private final AppComponent plus;

      LocationTrackerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public LocationTracker get() {
        // The parent's logger, bound as LocationTracker. It feeds AppContext, the location plugin
        // and the map plugin.
        return Preconditions.checkNotNullFromComponent(plus.getLogger());
      }
    }

    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent plus;

      SharedPreferencesProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SharedPreferences get() {
        // Feeds AppContext, the location plugin and the download manager, and is also injected
        // into MainActivity.
        return Preconditions.checkNotNullFromComponent(plus.getSharedPreferences());
      }
    }

    private static final class AppConfigProvider implements Provider<FeatureManager> {
      private final AppComponent plus;

      AppConfigProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public FeatureManager get() {
        // Feeds AppContext and the auth model; setAppSettings reads the same object.
        return Preconditions.checkNotNullFromComponent(plus.getAppFeatures());
      }
    }

    private static final class LifecycleHandlerProvider implements Provider<ADPLifecycleHandler> {
      private final AppComponent plus;

      LifecycleHandlerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public ADPLifecycleHandler get() {
        // Its only consumer is the event plugin.
        return Preconditions.checkNotNullFromComponent(plus.getLifecycleHandler());
      }
    }

    private static final class NotificationCenterProvider implements Provider<NotificationRepository> {
      private final AppComponent plus;

      NotificationCenterProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public NotificationRepository get() {
        // Feeds the extension plugin and the FlutterManager; injectNotificationCenter reads the
        // same object.
        return Preconditions.checkNotNullFromComponent(plus.getNotificationCenter());
      }
    }

    private static final class LruEntryCacheProvider implements Provider<LruEntryCache> {
      private final AppComponent plus;

      LruEntryCacheProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public LruEntryCache get() {
        // The parent's analytics store, bound as LruEntryCache. Its only consumer is the memory
        // store plugin.
        return Preconditions.checkNotNullFromComponent(plus.getAnalyticsStore());
      }
    }

    private static final class CipherProvider implements Provider<Cipher> {
      private final AppComponent plus;

      CipherProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public Cipher get() {
        // Returns whatever the parent holds; this provider never builds a Cipher itself. The REST
        // plugin and the auth model both receive it.
        return Preconditions.checkNotNullFromComponent(plus.getCipher());
      }
    }

    /**
     * Whatever object the parent returns is shared by the three consumers, because this provider
     * creates nothing itself.
     */
    private static final class BiometricManagerProvider implements Provider<BiometricManager> {
      private final AppComponent plus;

      BiometricManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public BiometricManager get() {
        // plus.getNotificationStore() supplies the BiometricManager. The REST plugin, auth-model
        // and SSO factories take it as biometricManagerProvider.
        return Preconditions.checkNotNullFromComponent(plus.getNotificationStore());
      }
    }

    private static final class RestMemoryCacheProvider implements Provider<RestMemoryCache> {
      private final AppComponent plus;

      RestMemoryCacheProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public RestMemoryCache get() {
        // The parent's locale store, bound as RestMemoryCache. Its only consumer is the REST
        // plugin.
        return Preconditions.checkNotNullFromComponent(plus.getLocaleStore());
      }
    }

    private static final class NativeDashboardConfigProvider implements Provider<NativeDashboardConfig> {
      private final AppComponent plus;

      NativeDashboardConfigProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public NativeDashboardConfig get() {
        // The parent's auth store, bound as NativeDashboardConfig. It feeds the auth model and the
        // FlutterManager.
        return Preconditions.checkNotNullFromComponent(plus.getAuthStore());
      }
    }

    private static final class UnencryptedCacheManagerProvider implements Provider<UnencryptedCacheManager> {
      private final AppComponent plus;

      UnencryptedCacheManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public UnencryptedCacheManager get() {
        // The parent's session state store, bound as UnencryptedCacheManager. It feeds the auth
        // model and the FlutterManager.
        return Preconditions.checkNotNullFromComponent(plus.getSessionStateStore());
      }
    }

    private static final class DynamicShortcutStoreProvider implements Provider<DynamicShortcutStore> {
      private final AppComponent plus;

      DynamicShortcutStoreProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public DynamicShortcutStore get() {
        // The same image-loader object that MainActivity receives through injectSettings. It feeds
        // the auth model and the FlutterManager.
        return Preconditions.checkNotNullFromComponent(plus.getImageLoader());
      }
    }

    private static final class AppStateProvider implements Provider<AppState> {
      private final AppComponent plus;

      AppStateProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public AppState get() {
        // The parent's encrypted store, bound as AppState. Its only consumer is the
        // FlutterManager.
        return Preconditions.checkNotNullFromComponent(plus.getEncryptedStore());
      }
    }

    private static final class SessionUnencryptedCacheManagerProvider implements Provider<SessionUnencryptedCacheManager> {
      private final AppComponent plus;

      SessionUnencryptedCacheManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SessionUnencryptedCacheManager get() {
        // The parent's device store, bound as SessionUnencryptedCacheManager. Its only consumer is
        // the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getDeviceStore());
      }
    }

    private static final class GlobalUnencryptedCacheManagerProvider implements Provider<GlobalUnencryptedCacheManager> {
      private final AppComponent plus;

      GlobalUnencryptedCacheManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public GlobalUnencryptedCacheManager get() {
        // The parent's config store, bound as GlobalUnencryptedCacheManager. Its only consumer is
        // the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getConfigStore());
      }
    }

    private static final class SecureKeyStoreManagerProvider implements Provider<SecureKeyStoreManager> {
      private final AppComponent plus;

      SecureKeyStoreManagerProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public SecureKeyStoreManager get() {
        // The parent's secret store, bound as SecureKeyStoreManager. Its only consumer is the auth
        // model.
        return Preconditions.checkNotNullFromComponent(plus.getSecretStore());
      }
    }

    private static final class DatabaseProvider implements Provider<AdpDatabase> {
      private final AppComponent plus;

      DatabaseProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public AdpDatabase get() {
        // Its only consumer is the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getDatabase());
      }
    }

    private static final class RemoteConfigProvider implements Provider<RemoteConfigRepository> {
      private final AppComponent plus;

      RemoteConfigProvider(AppComponent plus) {
        this.plus = plus;
      }

      @Override
      public RemoteConfigRepository get() {
        // The parent's getMaffManager result, bound as RemoteConfigRepository. Its only consumer
        // is the auth model.
        return Preconditions.checkNotNullFromComponent(plus.getMaffManager());
      }
    }
  }
}
