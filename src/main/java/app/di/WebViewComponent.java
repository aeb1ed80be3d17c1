/*
 * Builds the object graph for a CordovaViewFragment. A factory checks the AppComponent and
 * Activity for null and creates a component instance, whose constructor wires a set of providers
 * that mostly forward to AppComponent getters. Each inject call then builds one
 * CordovaInterfaceImpl, a fresh set of plugin objects, the plugin entry collections and
 * preferences, and an ADPWebView. It writes these, plus several AppComponent objects, into the
 * fragment through CordovaViewFragmentInjector. Plugins are created anew on every inject, while
 * the coroutine scope is cached per component instance, and every AppComponent lookup goes through
 * checkNotNullFromComponent, so a null from any getter aborts the build with a
 * NullPointerException.
 */
package app.di;

import android.app.Activity;
import android.content.SharedPreferences;

import app.cache.CacheHelper;
import app.geofence.LocationTracker;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import app.share.ExportSharer;
import localization.LocalizationManager;

import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.LoginAnalytics;
import com.galratra.android.injection.modules.BackgroundScopeFactory;
import com.galratra.android.injection.modules.BackgroundScopeModule;
import com.galratra.android.models.AppContext;
import com.galratra.android.models.AppContext_Factory;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.plugins.ADPLocationPlugin;
import com.galratra.android.plugins.ActionPlugin;
import com.galratra.android.plugins.AnalyticsPlugin;
import com.galratra.android.plugins.AuthPlugin;
import com.galratra.android.plugins.CachePlugin;
import com.galratra.android.plugins.CompanionAppPlugin;
import com.galratra.android.plugins.ContainerPlugin;
import com.galratra.android.plugins.EventPlugin;
import com.galratra.android.plugins.ExtensionPlugin;
import com.galratra.android.plugins.FileManagementPlugin;
import com.galratra.android.plugins.MapPlugin;
import com.galratra.android.plugins.MemoryStorePlugin;
import com.galratra.android.plugins.NFCPlugin;
import com.galratra.android.plugins.OCRPlugin;
import com.galratra.android.plugins.PaycardPlugin;
import com.galratra.android.plugins.QrPlugin;
import com.galratra.android.plugins.RESTPlugin;
import com.galratra.android.plugins.SMSPlugin;
import com.galratra.android.plugins.SettingsStorePlugin;
import com.galratra.android.plugins.UIComponentsPlugin;
import com.galratra.android.plugins.ViewPlugin;
import com.galratra.android.plugins.WizardPlugin;
import com.galratra.android.ui.CordovaViewFragment;
import com.galratra.android.ui.CordovaViewFragmentInjector;
import com.galratra.android.webview.ADPWebView;
import com.galratra.android.webview.CaeProvider;
import com.galratra.android.webview.ConfigXmlParserFactory;
import com.galratra.android.webview.CordovaInterfaceFactory;
import com.galratra.android.webview.CordovaPreferencesFactory;
import com.galratra.android.webview.PluginCollectionFactory;
import com.galratra.android.webview.PluginEntryListFactory;
import com.galratra.android.webview.WebViewFactory;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no state of its own; factory() is its only public member, and every injector it hands out is
 * a separate WebViewComponentImpl.
 */
public final class WebViewComponent {

  /**
   * Returns a new factory on each call; the factory holds no fields, so any two instances behave
   * the same.
   */
  public static FragmentInjector.Factory factory() {
    return new WebViewComponentFactory();
  }

  private static final class WebViewComponentFactory
    implements FragmentInjector.Factory {

    @Override
    public FragmentInjector create(AppComponent appComponent, Activity activity){
      // Both arguments are checked before any module is created, so a null fails at once with a
      // NullPointerException instead of surfacing later inside initialize or an inject call.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(activity);
      // A fresh BackgroundScopeModule and CaeProvider are built per create call, so two injectors
      // never share the cached coroutine scope or the CaeProvider handed to the static provide
      // calls.
      return new WebViewComponentImpl(
        new BackgroundScopeModule(),
        new CaeProvider(),
        appComponent,
        activity
      );
    }
  }

  /**
   * One instance can serve any number of inject calls: the Activity, AppComponent and providers
   * are wired once in the constructor, while the plugin graph is rebuilt on every call.
   */
  private static final class WebViewComponentImpl implements FragmentInjector {
    private final WebViewComponentImpl componentSelf = this;

    private Provider<Gson> gsonProvider;

    /**
     * Built from the ten providers assigned before it and not wrapped in DoubleCheck, so nothing
     * in this class caches what it yields; ContainerPlugin and EventPlugin receive this Provider
     * itself, not a resolved AppContext.
     */
    private Provider<AppContext> appContext;

    private Provider<PunchManager> selraTorProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the scope and every later call, including
     * those from OCRPlugin instances built by later inject calls, returns that same object.
     */
    private Provider<CoroutineScope> coroutineScope;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<String> stringProvider;

    /**
     * Passed directly to ExportSharer and to the static provide calls, and held for as long as
     * this component is referenced.
     */
    private final Activity activity;
    private final AppComponent appComponent;

    /**
     * Handed as the first argument to every static provide call in this class: web view, plugin
     * collection, config parser, Cordova interface, preferences and plugin entry list.
     */
    private final CaeProvider webViewFactory;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Its only consumer is createAuthPlugin, which wraps it in DoubleCheck.lazy.
     */
    private Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

    private Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

    /**
     * Wraps the constructor's Activity so AppContext_Factory can take it as a Provider like its
     * other nine inputs.
     */
    private Provider<Activity> activityProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private WebViewComponentImpl(
      BackgroundScopeModule backgroundScopeModule,
      CaeProvider webViewFactoryParam,
      AppComponent appComponentParam,
      Activity activityParam) {
      // These fields are assigned before initialize runs; the inject-time methods read activity,
      // appComponent and webViewFactory from the fields, not from the parameters.
      this.webViewFactory = webViewFactoryParam;
      this.activity = activityParam;
      this.appComponent = appComponentParam;
      initialize(backgroundScopeModule, webViewFactoryParam, appComponentParam, activityParam);
    }

    private void initialize(
      final BackgroundScopeModule backgroundScopeModule,
      final CaeProvider webViewFactoryParam,
      final AppComponent appComponentParam,
      final Activity activityParam) {
      // Each forwarding provider captures appComponentParam and calls its getter only inside
      // get(), so no AppComponent object is fetched while the component is being built.
      this.splitSharedPreferencesProvider = new SplitSharedPreferencesProvider(appComponentParam);
      // InstanceFactory.create rejects null, but the factory's checkNotNull has already guaranteed
      // a non-null activity by this point.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.localizationManagerProvider = new LocalizationManagerProvider(appComponentParam);
      this.networkConnectivityManagerProvider = new NetworkConnectivityManagerProvider(appComponentParam);
      this.locationTrackerProvider = new LocationTrackerProvider(appComponentParam);
      this.selraTorProvider = new SelraTorProvider(appComponentParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.stringProvider = new StringProvider(appComponentParam);
      this.featureManagerProvider = new AppConfigProvider(appComponentParam);
      // Must stay after the ten assignments above, because Java passes the fields' current values;
      // moving this line up would hand null providers to AppContext_Factory.
      this.appContext = AppContext_Factory.create(activityProvider, sessionManagerProvider, localizationManagerProvider, networkConnectivityManagerProvider, locationTrackerProvider, selraTorProvider, sharedPreferencesProvider, gsonProvider, stringProvider, featureManagerProvider);
      // BackgroundScopeFactory.create only describes how to build the scope; DoubleCheck.provider
      // defers the build until the first get() and keeps the result for every later call.
      this.coroutineScope = DoubleCheck.provider(BackgroundScopeFactory.create(backgroundScopeModule));
    }

    @Override
    public void inject(CordovaViewFragment fragment) {
      // The fragment returned by injectFragment is dropped because it is the same instance that
      // was passed in and filled.
      injectFragment(fragment);
    }

    private CordovaViewFragment injectFragment(CordovaViewFragment instance) {
      // The whole plugin set is constructed before the first field is injected.
      // createCordovaInterface runs once here, and the same interface is shared by the web view
      // and the fragment.
      CordovaInterfaceImpl cordovaInterface = createCordovaInterface();
      // If any AppComponent getter on the following lines returns null, the NullPointerException
      // leaves the fragment holding only the fields injected before that line, starting with this
      // web view.
      CordovaViewFragmentInjector.injectWebViewFactory(instance, createWebViewClient(cordovaInterface));
      CordovaViewFragmentInjector.injectCordovaInterface(instance, cordovaInterface);
      // These getters are called again here, separately from the calls made while building the web
      // view, so a getter that creates a new object per call gives the fragment a different
      // instance from the one the web view received.
      CordovaViewFragmentInjector.injectMaffManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getMaffRepository()));
      CordovaViewFragmentInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      CordovaViewFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      CordovaViewFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      CordovaViewFragmentInjector.injectDelegate(instance, Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore()));
      CordovaViewFragmentInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()));
      CordovaViewFragmentInjector.injectPluginManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      return instance;
    }

    /**
     * Each plugin method here calls new directly, so every inject call produces new plugin
     * instances, and only objects coming from AppComponent can be shared between them.
     */
    private QrPlugin createQrPlugin() {
      return new QrPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private RESTPlugin createRestPlugin() {
      // The last argument is a LoginAnalytics built just for this RESTPlugin by
      // createAnalyticsTracker, not one shared with any other plugin.
      return new RESTPlugin(Preconditions.checkNotNullFromComponent(appComponent.getGson()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getCipher()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore()), Preconditions.checkNotNullFromComponent(appComponent.getLocaleStore()), createAnalyticsTracker());
    }

    private SMSPlugin createSmsPlugin() {
      return new SMSPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private SettingsStorePlugin createSettingsStorePlugin() {
      return new SettingsStorePlugin(Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
    }

    /**
     * Only createRestPlugin calls this, and a new LoginAnalytics is built on each of those calls.
     */
    private LoginAnalytics createAnalyticsTracker() {
      return new LoginAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private WizardPlugin createWizardPlugin() {
      return new WizardPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Takes the Activity straight from the field rather than through activityProvider; its only
     * caller is createActionPlugin, so each ActionPlugin gets its own instance.
     */
    private ExportSharer createPluginHelper() {
      return new ExportSharer(activity, Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private ADPLocationPlugin createLocationPlugin() {
      return new ADPLocationPlugin(Preconditions.checkNotNullFromComponent(appComponent.getLogger()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
    }

    /**
     * createViewPlugins and createCordovaPreferences each call createConfigXmlParser, so one web
     * view build asks ConfigXmlParserFactory for a parser twice, and nothing here caches the
     * parser between those calls.
     */
    private ADPWebView createWebViewClient(CordovaInterfaceImpl cordovaInterface) {
      // The plugin lists and preferences passed here come from their own factory calls.
      // They are not the objects injected into the fragment by the later injector calls.
      return WebViewFactory.provideWebView(webViewFactory, activity, Preconditions.checkNotNullFromComponent(appComponent.getMaffRepository()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), cordovaInterface, createViewPlugins(), createCordovaPreferences(), createPluginEntries(), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private ActionPlugin createActionPlugin() {
      // createPluginHelper runs while the arguments are evaluated, after the network and file
      // store lookups and before the punch repository lookup.
      return new ActionPlugin(Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), createPluginHelper(), Preconditions.checkNotNullFromComponent(appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
    }

    private AnalyticsPlugin createAnalyticsPlugin() {
      return new AnalyticsPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getBaseUrl()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
    }

    /**
     * The Lazy from DoubleCheck.lazy resolves the provider on its first get() and returns that
     * object afterwards, so the session store lookup and its null check happen when the plugin
     * first uses it, not while the plugin graph is built.
     */
    private AuthPlugin createAuthPlugin() {
      // Receives splitSharedPreferencesProvider wrapped rather than a resolved SplitSharedPreferences.
      return new AuthPlugin(Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), DoubleCheck.lazy(splitSharedPreferencesProvider), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    }

    /**
     * Built anew for each CachePlugin, and createCachePlugin is its only caller.
     */
    private CacheHelper createCacheStore() {
      return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()));
    }

    private CachePlugin createCachePlugin() {
      return new CachePlugin(createCacheStore());
    }

    private Collection<PluginEntry> createPluginEntries() {
      // Java evaluates these arguments left to right, so the plugins are constructed in the listed
      // order, and a null from any AppComponent getter stops the build before
      // PluginCollectionFactory is called; UIComponentsPlugin and ViewPlugin take no dependencies
      // and are created inline.
      return PluginCollectionFactory.providePluginCollection(webViewFactory, createActionPlugin(), createAnalyticsPlugin(), createAuthPlugin(), createCachePlugin(), createCompanionAppPlugin(), createContainerPlugin(), createEventPlugin(), createExtensionPlugin(), createFileManagementPlugin(), createLocationPlugin(), createMapPlugin(), createMemoryStorePlugin(), createNfcPlugin(), createOcrPlugin(), createPaycardPlugin(), createQrPlugin(), createRestPlugin(), createSettingsStorePlugin(), createSmsPlugin(), new UIComponentsPlugin(), new ViewPlugin(), createWizardPlugin());
    }

    private CompanionAppPlugin createCompanionAppPlugin() {
      return new CompanionAppPlugin(Preconditions.checkNotNullFromComponent(appComponent.getSsoClient()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    }

    /**
     * Returns whatever the factory yields for the held Activity; both createViewPlugins and
     * createCordovaPreferences call this.
     */
    private ConfigXmlParser createConfigXmlParser() {
      return ConfigXmlParserFactory.provideConfigXmlParser(webViewFactory, activity);
    }

    private ContainerPlugin createContainerPlugin() {
      // appContext is passed as the Provider field, so the plugin decides when, and how often, to
      // resolve an AppContext.
      return new ContainerPlugin(Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), appContext, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    }

    /**
     * Its only caller is the start of injectFragment.
     */
    private CordovaInterfaceImpl createCordovaInterface() {
      return CordovaInterfaceFactory.provideCordovaInterface(webViewFactory, activity);
    }

    private CordovaPreferences createCordovaPreferences() {
      return CordovaPreferencesFactory.provideCordovaPreferences(webViewFactory, createConfigXmlParser());
    }

    /**
     * The second of the two plugins that receive the appContext Provider rather than an instance.
     */
    private EventPlugin createEventPlugin() {
      return new EventPlugin(Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient()), appContext, Preconditions.checkNotNullFromComponent(appComponent.getLifecycleHandler()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    }

    private ExtensionPlugin createExtensionPlugin() {
      return new ExtensionPlugin(Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationCenter()));
    }

    private FileManagementPlugin createFileManagementPlugin() {
      return new FileManagementPlugin(Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    }

    /**
     * The returned list goes to the web view as its own argument and is a separate object from the
     * Collection built by createPluginEntries.
     */
    private List<PluginEntry> createViewPlugins() {
      return PluginEntryListFactory.providePluginEntryList(webViewFactory, createConfigXmlParser());
    }

    private MapPlugin createMapPlugin() {
      return new MapPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getGson()), Preconditions.checkNotNullFromComponent(appComponent.getLogger()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private MemoryStorePlugin createMemoryStorePlugin() {
      return new MemoryStorePlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsStore()));
    }

    private NFCPlugin createNfcPlugin() {
      return new NFCPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private OCRPlugin createOcrPlugin() {
      // coroutineScope.get() runs during argument evaluation, so the first OCRPlugin built by this
      // component triggers scope creation, and every later one, across inject calls, reuses that
      // scope.
      return new OCRPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(appComponent.getGson()), this.coroutineScope.get());
    }

    private PaycardPlugin createPaycardPlugin() {
      return new PaycardPlugin(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Forwards to an AppComponent getter on every get() with no caching, and
     * checkNotNullFromComponent turns a null result into a NullPointerException at the moment of
     * use.
     */
    private static final class SplitSharedPreferencesProvider implements Provider<SplitSharedPreferences> {
      private final AppComponent appComponent;

      SplitSharedPreferencesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SplitSharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
      }
    }

    /**
     * Like the other forwarding providers except SplitSharedPreferencesProvider, it is consumed
     * only by AppContext_Factory in initialize.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore());
      }
    }

    /**
     * Holds only the AppComponent reference, so each get() repeats the lookup, and any caching is
     * up to AppComponent.
     */
    private static final class LocalizationManagerProvider implements Provider<LocalizationManager> {
      private final AppComponent appComponent;

      LocalizationManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
      }
    }

    /**
     * Being a static nested class, it captures the AppComponent explicitly instead of the
     * enclosing component, so it keeps no reference to the Activity.
     */
    private static final class NetworkConnectivityManagerProvider implements Provider<NetworkConnectivityManager> {
      private final AppComponent appComponent;

      NetworkConnectivityManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public NetworkConnectivityManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    /**
     * Each get() calls the getter afresh; whether the same object comes back each time depends on
     * AppComponent.
     */
    private static final class LocationTrackerProvider implements Provider<LocationTracker> {
      private final AppComponent appComponent;

      LocationTrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public LocationTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
      }
    }

    private static final class SelraTorProvider implements Provider<PunchManager> {
      private final AppComponent appComponent;

      SelraTorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PunchManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore());
      }
    }

    /**
     * ADPLocationPlugin reads the same getSharedPreferences() getter directly instead of going
     * through this provider.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

    /**
     * Serves only AppContext; plugins that need Gson call appComponent.getGson() themselves.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Supplies getBaseUrl() in the String slot that AppContext_Factory receives as
     * stringProvider.
     */
    private static final class StringProvider implements Provider<String> {
      private final AppComponent appComponent;

      StringProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBaseUrl());
      }
    }

    /**
     * Bound to the featureManagerProvider field, the last argument given to
     * AppContext_Factory.create.
     */
    private static final class AppConfigProvider implements Provider<FeatureManager> {
      private final AppComponent appComponent;

      AppConfigProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public FeatureManager get() {
        // Serves getAppFeatures() as the FeatureManager consumed by AppContext.
        return Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures());
      }
    }
  }
}
