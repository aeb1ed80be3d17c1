/*
 * Builds the dependency graph for the auth activity and, through a child graph, for each of its
 * fragments. builder() returns a factory whose create checks its inputs, makes fresh module
 * objects and constructs an activity-level component; that constructor runs initialize, which
 * assigns Provider fields in dependency order. Most providers simply fetch a null-checked object
 * from AppComponent on every call, while a few are wrapped in DoubleCheck so that one AuthModel,
 * AuthManager, SSO manager and CoroutineScope are shared for the component's life. inject fills an
 * AuthAppActivity's fields. createFragmentSubcomponent makes a child that reuses the parent's
 * providers and builds a new web view with its Cordova plugins on each fragment injection.
 */
package app.auth.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.cache.CacheHelper;
import app.cache.EncryptedCacheManager;
import app.cache.GlobalUnencryptedCacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.cache.SessionUnencryptedCacheManager;
import app.cache.UnencryptedCacheManager;
import app.di.AppComponent;
import app.download.DownloadManager;
import app.download.DownloadManagerFactory;
import app.flutter.NativeDashboardConfig;
import app.geofence.LocationTracker;
import localization.LocalizationManager;
import app.security.prefs.SecureKeyStoreManager;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import app.shortcuts.DynamicShortcutStore;
import app.share.ExportSharer;
import biometric.BiometricManager;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.analytics.AnalyticsTrackerFactory;
import com.galratra.android.analytics.LoginAnalytics;
import com.galratra.android.auth.AuthManager;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.auth.model.AuthModelComponentFactory;
import com.galratra.android.auth.model.AuthModelFactory;
import com.galratra.android.auth.model.OneLoginHelper;
import com.galratra.android.auth.ui.AuthAppActivity;
import com.galratra.android.auth.ui.AuthAppActivity_MembersInjector;
import com.galratra.android.auth.ui.AuthAppFragment;
import com.galratra.android.auth.ui.AuthAppFragment_MembersInjector;
import com.galratra.android.database.AdpDatabase;
import com.galratra.android.injection.modules.CoroutineScopeFactory;
import com.galratra.android.injection.modules.CoroutineScopeModule;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.models.AppContext;
import com.galratra.android.models.AppContext_Factory;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenStoreFactory;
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
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.galratra.android.sso.ADPNativeSSOManager;
import com.galratra.android.sso.FederatedFlowInterface;
import com.galratra.android.ui.BaseActivityMembersInjector;
import com.galratra.android.webview.ADPWebView;
import com.galratra.android.webview.CaeProvider;
import com.galratra.android.webview.ConfigXmlParserFactory;
import com.galratra.android.webview.CordovaInterfaceFactory;
import com.galratra.android.webview.CordovaPreferencesFactory;
import com.galratra.android.webview.PluginCollectionFactory;
import com.galratra.android.webview.PluginEntryListFactory;
import com.galratra.android.webview.WebViewFactory;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collection;
import java.util.List;

import javax.crypto.Cipher;

import kotlinx.coroutines.CoroutineScope;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;

import wizard.WizardFactories;
import wizard.WizardFlow;
import app.selrator.module.SelraTorModule;
import app.selrator.module.SsoManagerFactory;

// Generated-style dependency graph for the auth activity and its fragment.
public final class AuthComponent {
  /**
   * Entry point: each factory returned here carries no state, so one can be reused to build any
   * number of activity components.
   */
  public static AuthActivitySubcomponent.AuthActivitySubcomponentFactory builder() {
    return new Factory();
  }

  /**
   * Turns an AppComponent and an Activity into a ready component; every call produces an
   * independent graph with its own cached singletons.
   */
  private static final class Factory implements AuthActivitySubcomponent.AuthActivitySubcomponentFactory {
    @Override
    public AuthActivitySubcomponent create(AppComponent appComponent,
        Activity activity) {
      // Both arguments are rejected with a NullPointerException before any module is made, so
      // nothing downstream has to handle a null activity or app component.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(activity);
      // The activity is cast to FragmentActivity for SelraTorModule, so passing any other Activity
      // fails here with ClassCastException. FederatedFlowInterface is passed only when the
      // activity implements it, and null otherwise. LoginHelper, CoroutineScopeModule and
      // WizardFactories are new per component.
      return new AuthComponentImpl(new LoginHelper(), new CoroutineScopeModule(), new SelraTorModule((FragmentActivity) activity, activity instanceof FederatedFlowInterface ? (FederatedFlowInterface) activity : null), new WizardFactories(), appComponent, activity);
    }
  }

  /**
   * Activity-level graph. Its fields are read directly by FragmentComponentImpl, so the provider
   * fields must stay assigned for as long as any fragment subcomponent is in use.
   */
  private static final class AuthComponentImpl implements AuthActivitySubcomponent {
    private final AppComponent appComponent;

    /**
     * Holds the WizardFactories instance (the constructor's module2), not the SelraTorModule;
     * createUiHelper relies on this field.
     */
    private final WizardFactories module;

    private final Activity activity;

    /**
     * Reference passed to each fragment subcomponent as its parent, giving children access to the
     * private provider fields below.
     */
    private final AuthComponentImpl self = this;

    /**
     * Wraps the already null-checked activity so it can be handed to factories that take a
     * Provider; it returns the same instance on every get().
     */
    private Provider<Activity> activityProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<MaffManager> maffManagerProvider;

    private Provider<ADPNetworkManager> networkManagerProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    private Provider<PunchManager> punchManagerProvider;

    private Provider<DynamicShortcutStore> dynamicShortcutStoreProvider;

    private Provider<BiometricManager> biometricManagerProvider;

    private Provider<EncryptedCacheManager> encryptedCacheManagerProvider;

    private Provider<UnencryptedCacheManager> unencryptedCacheManagerProvider;

    private Provider<SessionEncryptedCacheManager> sessionEncryptedCacheManagerProvider;

    private Provider<SessionUnencryptedCacheManager> sessionUnencryptedCacheManagerProvider;

    private Provider<GlobalUnencryptedCacheManager> globalUnencryptedCacheManagerProvider;

    private Provider<SecureKeyStoreManager> keyStoreManagerProvider;

    private Provider<AdpDatabase> adpDatabaseProvider;

    private Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

    private Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<LoginAnalytics> loginAnalyticsProvider;

    private Provider<RemoteConfigRepository> remoteConfigProvider;

    private Provider<Cipher> cipherProvider;

    private Provider<OneLoginHelper> oneLoginHelperProvider;

    private Provider<NativeDashboardConfig> nativeDashboardConfigProvider;

    private Provider<FeatureManager> featureManagerProvider;

    /**
     * Cached in initialize, so the activity, loginProvider and every fragment's AuthManagerFactory
     * all receive one AuthModel.
     */
    private Provider<AuthModel> authModelProvider;

    private Provider<String> launchSlideProvider;

    private Provider<Boolean> fromLogoutProvider;

    private Provider<String> stringProvider;

    private Provider<ADPNativeSSOManager> ssoManagerProvider;

    private Provider<Boolean> autoLoginProvider;

    private Provider<TokenAnalytics> tokenAnalyticsProvider;

    private Provider<CoroutineScope> coroutineScopeProvider;

    private Provider<AuthManager> loginProvider;

    private Provider<Context> contextProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    /**
     * Note the parameter naming: module is the SelraTorModule, which is used only while wiring in
     * initialize, while module2 is the WizardFactories that is kept in the module field.
     */
    private AuthComponentImpl(LoginHelper authModuleFactory,
        CoroutineScopeModule coroutineScopeModule, SelraTorModule module, WizardFactories module2,
        AppComponent appComponent, Activity activity) {
      this.appComponent = appComponent;
      this.module = module2;
      this.activity = activity;

      // All provider fields are null until this call returns, so no provider is read before
      // construction finishes; inject and createFragmentSubcomponent can only run afterwards.
      initialize(authModuleFactory, coroutineScopeModule, module, module2, appComponent, activity);
    }

    /**
     * Builds a new LoginAnalytics on every call from the app component's analytics tracker and
     * session store. This is separate from loginAnalyticsProvider. createRestPlugin calls it, so
     * each REST plugin gets its own instance.
     */
    private LoginAnalytics createAnalyticsHelper() {
      return new LoginAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    /**
     * Here module is the WizardFactories field. The context comes from the cached contextProvider,
     * so every WizardFactory sees the same activity context. The Gson comes from
     * module.createGson() rather than from gsonProvider. A new WizardFactory results from each
     * call.
     */
    private WizardFlow.WizardFactory createUiHelper() {
      return module.createWizardFactory(contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()), module.createGson());
    }

    /**
     * Inside this method module is the SelraTorModule parameter, which shadows the WizardFactories
     * field, and appComponentParam is the same object stored in appComponent.
     */
    private void initialize(final LoginHelper authModuleFactory,
        final CoroutineScopeModule coroutineScopeModule, final SelraTorModule module,
        final WizardFactories module2, final AppComponent appComponentParam,
        final Activity activity) {

      // InstanceFactory rejects a null instance; Factory.create has already checked the activity,
      // so this cannot fail here.
      this.activityProvider = InstanceFactory.create(activity);
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.maffManagerProvider = new MaffProvider(appComponentParam);
      this.networkManagerProvider = new ADPNetworkManagerProvider(appComponentParam);
      this.localizationManagerProvider = new LocalizationManagerProvider(appComponentParam);
      this.sharedPreferencesProvider = new PreferencesProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      // Java passes each provider field's current value, so activityProvider,
      // networkManagerProvider, sharedPreferencesProvider and gsonProvider must be assigned above
      // this line. Moving one of them below would hand the factory a null. Whether downloads are
      // reused is left to DownloadManagerFactory.
      this.downloadManagerProvider = DownloadManagerFactory.create(activityProvider, networkManagerProvider, sharedPreferencesProvider, gsonProvider);
      this.punchManagerProvider = new SelraTorProvider(appComponentParam);
      this.dynamicShortcutStoreProvider = new DynamicShortcutStoreProvider(appComponentParam);
      this.biometricManagerProvider = new BiometricManagerProvider(appComponentParam);
      this.encryptedCacheManagerProvider = new EncryptedCacheManagerProvider(appComponentParam);
      this.unencryptedCacheManagerProvider = new UnencryptedCacheManagerProvider(appComponentParam);
      this.sessionEncryptedCacheManagerProvider = new SessionEncryptedCacheManagerProvider(appComponentParam);
      this.sessionUnencryptedCacheManagerProvider = new SessionUnencryptedCacheManagerProvider(appComponentParam);
      this.globalUnencryptedCacheManagerProvider = new GlobalUnencryptedCacheManagerProvider(appComponentParam);
      this.keyStoreManagerProvider = new SecureKeyStoreManagerProvider(appComponentParam);
      this.adpDatabaseProvider = new DatabaseProvider(appComponentParam);
      this.networkConnectivityManagerProvider = new NetworkProvider(appComponentParam);
      this.splitSharedPreferencesProvider = new SplitSharedPreferencesProvider(appComponentParam);
      this.analyticsManagerProvider = new AnalyticsProvider(appComponentParam);
      // Not wrapped in DoubleCheck, so whether successive get() calls share one LoginAnalytics
      // depends on AnalyticsTrackerFactory. Both of its inputs are assigned a few lines earlier.
      this.loginAnalyticsProvider = AnalyticsTrackerFactory.create(analyticsManagerProvider, splitSharedPreferencesProvider);
      this.remoteConfigProvider = new RemoteConfigProvider(appComponentParam);
      this.cipherProvider = new CipherProvider(appComponentParam);
      // Uncached, like the line above. authModelProvider and loginProvider both take this same
      // wrapper, so they have to come after this assignment.
      this.oneLoginHelperProvider = AuthModelFactory.create(splitSharedPreferencesProvider, sessionManagerProvider);
      this.nativeDashboardConfigProvider = new NativeDashboardConfigProvider(appComponentParam);
      this.featureManagerProvider = new FeatureManagerProvider(appComponentParam);
      // Wrapped in DoubleCheck.provider. The activity's injectAuthModelComponent, loginProvider
      // and every fragment's AuthManagerFactory all read this one wrapper, so they share whatever
      // AuthModel it holds for the life of this component. Passing the raw factory instead would
      // leave any sharing up to AuthModelComponentFactory.
      this.authModelProvider = DoubleCheck.provider(AuthModelComponentFactory.create(activityProvider, sessionManagerProvider, maffManagerProvider, networkManagerProvider, localizationManagerProvider, downloadManagerProvider, punchManagerProvider, dynamicShortcutStoreProvider, biometricManagerProvider, encryptedCacheManagerProvider, unencryptedCacheManagerProvider, sessionEncryptedCacheManagerProvider, sessionUnencryptedCacheManagerProvider, globalUnencryptedCacheManagerProvider, keyStoreManagerProvider, adpDatabaseProvider, networkConnectivityManagerProvider, gsonProvider, splitSharedPreferencesProvider, analyticsManagerProvider, loginAnalyticsProvider, remoteConfigProvider, cipherProvider, oneLoginHelperProvider, nativeDashboardConfigProvider, featureManagerProvider));
      // DoubleCheck evaluates this value at most once per component; every later read, including
      // loginProvider's, returns the first result computed from authModuleFactory and the
      // activity.
      this.launchSlideProvider = DoubleCheck.provider(ActivityStringFactory.create(authModuleFactory, activityProvider));
      // Same once-only caching as launchSlideProvider, and likewise required before loginProvider
      // is wired.
      this.fromLogoutProvider = DoubleCheck.provider(ActivityFlagFactory.create(authModuleFactory, activityProvider));
      // Left unwrapped, so each get() goes back to the app component. It feeds ssoManagerProvider
      // here and appContextProvider in every fragment subcomponent.
      this.stringProvider = new StringProvider(appComponentParam);
      // Cached per activity component. The activity's injectSsoManager and autoLoginProvider read this
      // one wrapper rather than separate ones.
      this.ssoManagerProvider = DoubleCheck.provider(SsoManagerFactory.create(module, activityProvider, stringProvider, sessionManagerProvider, networkManagerProvider, biometricManagerProvider, localizationManagerProvider, analyticsManagerProvider, splitSharedPreferencesProvider, gsonProvider));
      // Must follow ssoManagerProvider because it takes that wrapper as input; it is cached, so
      // its Boolean is fixed after the first read.
      this.autoLoginProvider = DoubleCheck.provider(SsoLoginFactory.create(authModuleFactory, sharedPreferencesProvider, ssoManagerProvider));
      // Unlike the providers around it, this one is not wrapped in DoubleCheck.provider. Any
      // reuse of the token analytics is left to TokenStoreFactory.
      this.tokenAnalyticsProvider = TokenStoreFactory.create(analyticsManagerProvider);
      // One scope per activity component. It is injected into the activity, passed into
      // loginProvider and each fragment's AuthManagerFactory, and read by every OCRPlugin that is
      // built.
      this.coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(coroutineScopeModule));
      // This is the last of the auth providers to be assigned because it consumes
      // authModelProvider, launchSlideProvider, fromLogoutProvider, autoLoginProvider,
      // tokenAnalyticsProvider, coroutineScopeProvider, oneLoginHelperProvider and featureManagerProvider. All of them
      // must already be set when it is wired.
      this.loginProvider = DoubleCheck.provider(AuthServiceFactory.create(authModuleFactory, authModelProvider, analyticsManagerProvider, splitSharedPreferencesProvider, sessionManagerProvider, launchSlideProvider, fromLogoutProvider, autoLoginProvider, tokenAnalyticsProvider, coroutineScopeProvider, oneLoginHelperProvider, featureManagerProvider));
      // Read only by createUiHelper during injection, so its position after loginProvider does not
      // matter; it is cached, so every WizardFactory gets the same Context.
      this.contextProvider = DoubleCheck.provider(ActivityContextFactory.create(authModuleFactory, activityProvider));
      // Not used by the activity itself; fragment subcomponents pass it to AppContext_Factory.
      this.locationTrackerProvider = new LocationTrackerProvider(appComponentParam);
    }

    @Override
    public void inject(AuthAppActivity activity) {
      // The injected instance that injectAuthAppActivity returns is discarded; callers keep their
      // own reference.
      injectAuthAppActivity(activity);
    }

    /**
     * The base-activity setters run first, then the auth-specific injectors. Each
     * checkNotNullFromComponent throws a NullPointerException if the app component returns null,
     * which can leave the activity partly injected.
     */
    private AuthAppActivity injectAuthAppActivity(AuthAppActivity instance) {
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()));
      // getSessionStore() is read again for injectSession below; the two fields get whatever that
      // getter returns on each call, and no object is cached here.
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures()));
      // loginProvider and authModelProvider are both cached per component. Injecting a second
      // activity through this component hands it the same auth service and the same model.
      AuthAppActivity_MembersInjector.injectAuthDependencies(instance, loginProvider.get());
      AuthAppActivity_MembersInjector.injectSsoManager(instance, ssoManagerProvider.get());
      AuthAppActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      AuthAppActivity_MembersInjector.injectNavigationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      // createUiHelper builds a new WizardFactory per injection, unlike the cached providers used
      // around it.
      AuthAppActivity_MembersInjector.injectAuthStateListener(instance, createUiHelper());
      AuthAppActivity_MembersInjector.injectActivityNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore()));
      AuthAppActivity_MembersInjector.injectCipher(instance, Preconditions.checkNotNullFromComponent(appComponent.getCipher()));
      // The same cached scope that loginProvider was built with, so work launched from the
      // activity and from the auth service share one CoroutineScope.
      AuthAppActivity_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
      AuthAppActivity_MembersInjector.injectAuthModelComponent(instance, authModelProvider.get());
      return instance;
    }

    /**
     * Each call creates a fresh child graph, so the per-fragment caches (enabledProvider,
     * authProvider) are not shared between calls. Parent-level caches such as authModelProvider
     * remain shared.
     */
    @Override
    public AuthFragmentSubcomponent createFragmentSubcomponent(AuthFactory fragment) {
      Preconditions.checkNotNull(fragment);
      return new FragmentComponentImpl(this.self, fragment);
    }

    /**
     * Supplies the UnencryptedCacheManager from appComponent.getSessionStateStore(), calling that
     * getter again on every get(); any reuse therefore depends on the app component.
     */
    private static final class UnencryptedCacheManagerProvider implements Provider<UnencryptedCacheManager> {
      private final AppComponent appComponent;

      UnencryptedCacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UnencryptedCacheManager get() {
        // checkNotNullFromComponent turns a null from the component method into an immediate
        // NullPointerException instead of letting a null reach a factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionStateStore());
      }
    }

    /**
     * Supplies SplitSharedPreferences from getSessionStore() on every call. AuthPlugin receives it
     * through DoubleCheck.lazy, and several parent factories take it directly.
     */
    private static final class SplitSharedPreferencesProvider implements Provider<SplitSharedPreferences> {
      private final AppComponent appComponent;

      SplitSharedPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SplitSharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
      }
    }

    /**
     * Supplies the MaffManager from getMaffRepository() on each get(), with no caching here.
     */
    private static final class MaffProvider implements Provider<MaffManager> {
      private final AppComponent appComponent;

      MaffProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MaffManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMaffRepository());
      }
    }

    /**
     * Supplies NativeDashboardConfig from getAuthStore(); it is used only as an input to
     * authModelProvider.
     */
    private static final class NativeDashboardConfigProvider implements Provider<NativeDashboardConfig> {
      private final AppComponent appComponent;

      NativeDashboardConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NativeDashboardConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthStore());
      }
    }

    /**
     * Supplies RemoteConfigRepository from getRemoteConfigRepository() on each call.
     */
    private static final class RemoteConfigProvider implements Provider<RemoteConfigRepository> {
      private final AppComponent appComponent;

      RemoteConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    /**
     * Supplies DynamicShortcutStore from getImageLoader() on each get().
     */
    private static final class DynamicShortcutStoreProvider implements Provider<DynamicShortcutStore> {
      private final AppComponent appComponent;

      DynamicShortcutStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DynamicShortcutStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
      }
    }

    /**
     * Supplies PunchManager from getSelraTorStore(); that same getter is also called directly by
     * ActionPlugin and AnalyticsPlugin.
     */
    private static final class SelraTorProvider implements Provider<PunchManager> {
      private final AppComponent appComponent;

      SelraTorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PunchManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore());
      }
    }

    /**
     * Supplies the Cipher from getCipher(); injectCipher and RESTPlugin call that getter directly
     * instead of using this provider.
     */
    private static final class CipherProvider implements Provider<Cipher> {
      private final AppComponent appComponent;

      CipherProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Cipher get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCipher());
      }
    }

    /**
     * Supplies SharedPreferences from getSharedPreferences(). It is an input to
     * downloadManagerProvider and autoLoginProvider and to every fragment's AppContext_Factory.
     */
    private static final class PreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      PreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

    /**
     * Supplies GlobalUnencryptedCacheManager from getConfigStore() on each call.
     */
    private static final class GlobalUnencryptedCacheManagerProvider implements Provider<GlobalUnencryptedCacheManager> {
      private final AppComponent appComponent;

      GlobalUnencryptedCacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GlobalUnencryptedCacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConfigStore());
      }
    }

    /**
     * Supplies the app component's Gson via getGson(); createUiHelper does not use it and takes
     * its Gson from WizardFactories instead.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Supplies LocalizationManager from getFileStore(), the same getter that setLocalizedStrings
     * and many plugins call directly.
     */
    private static final class LocalizationManagerProvider implements Provider<LocalizationManager> {
      private final AppComponent appComponent;

      LocalizationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
      }
    }

    /**
     * Supplies EncryptedCacheManager from getPunchRepository(). ActionPlugin and CacheHelper call
     * that getter directly rather than going through this provider.
     */
    private static final class EncryptedCacheManagerProvider implements Provider<EncryptedCacheManager> {
      /**
       * The only state: the app component to delegate to. get() does no caching.
       */
      private final AppComponent appComponent;

      EncryptedCacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EncryptedCacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPunchRepository());
      }
    }

    /**
     * Supplies BiometricManager from getNotificationStore(); injectActivityNavigator and
     * RESTPlugin call that getter directly.
     */
    private static final class BiometricManagerProvider implements Provider<BiometricManager> {
      private final AppComponent appComponent;

      BiometricManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BiometricManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore());
      }
    }

    /**
     * Supplies AnalyticsManager from getAnalyticsTracker(). It feeds loginAnalyticsProvider,
     * tokenAnalyticsProvider, authModelProvider, ssoManagerProvider, loginProvider and each
     * fragment's authProvider.
     */
    private static final class AnalyticsProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Supplies NetworkConnectivityManager from getNetworkClient(); EventPlugin calls that getter
     * directly.
     */
    private static final class NetworkProvider implements Provider<NetworkConnectivityManager> {
      private final AppComponent appComponent;

      NetworkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkConnectivityManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    /**
     * Supplies SecureKeyStoreManager from getSecretStore(); it is used only as an input to
     * authModelProvider.
     */
    private static final class SecureKeyStoreManagerProvider implements Provider<SecureKeyStoreManager> {
      private final AppComponent appComponent;

      SecureKeyStoreManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SecureKeyStoreManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSecretStore());
      }
    }

    /**
     * The String handed out here comes from getBaseUrl(). It reaches SsoManagerFactory and
     * AppContext_Factory through stringProvider.
     */
    private static final class StringProvider implements Provider<String> {
      /**
       * Holds the app component whose getter is called on every get(); nothing is cached.
       */
      private final AppComponent appComponent;

      StringProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBaseUrl());
      }
    }

    /**
     * Supplies FeatureManager from getAppFeatures(), the same getter behind setAppSettings in the
     * activity.
     */
    private static final class FeatureManagerProvider implements Provider<FeatureManager> {
      private final AppComponent appComponent;

      FeatureManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures());
      }
    }

    /**
     * Supplies AdpDatabase from getDatabase() on each call; it is used only as an
     * authModelProvider input.
     */
    private static final class DatabaseProvider implements Provider<AdpDatabase> {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdpDatabase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDatabase());
      }
    }

    /**
     * Supplies SessionManager from getNetworkStore(). That getter also backs setAuthService and
     * several plugins directly.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore());
      }
    }

    /**
     * Supplies SessionUnencryptedCacheManager from getDeviceStore() on each call.
     */
    private static final class SessionUnencryptedCacheManagerProvider implements Provider<SessionUnencryptedCacheManager> {
      private final AppComponent appComponent;

      SessionUnencryptedCacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionUnencryptedCacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDeviceStore());
      }
    }

    /**
     * Supplies networkManagerProvider from getRemoteConfigClient(), which setNetworkClient and
     * several plugins also call directly.
     */
    private static final class ADPNetworkManagerProvider implements Provider<ADPNetworkManager> {
      private final AppComponent appComponent;

      ADPNetworkManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ADPNetworkManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient());
      }
    }

    /**
     * Supplies SessionEncryptedCacheManager from getCacheStore(); CacheHelper calls that getter
     * directly as well.
     */
    private static final class SessionEncryptedCacheManagerProvider implements Provider<SessionEncryptedCacheManager> {
      private final AppComponent appComponent;

      SessionEncryptedCacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionEncryptedCacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
      }
    }

    /**
     * Supplies LocationTracker from getLogger(); the location and map plugins call that getter
     * directly.
     */
    private static final class LocationTrackerProvider implements Provider<LocationTracker> {
      private final AppComponent appComponent;

      LocationTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
      }
    }

    /**
     * Per-fragment child graph. It reads the parent's private fields (activity, appComponent and
     * providers) directly, so every parent-cached object it touches is shared with the activity
     * and with sibling fragments.
     */
    private static final class FragmentComponentImpl implements AuthFragmentSubcomponent {
      private final CaeProvider webViewModule;

      private final AuthComponentImpl component;

      private final FragmentComponentImpl self = this;

      private Provider<Boolean> enabledProvider;

      /**
       * Fully qualified because its simple name matches the enclosing AuthComponent class; it is a
       * different type.
       */
      private Provider<com.galratra.android.auth.AuthComponent> authProvider;

      /**
       * Kept as a Provider rather than a value, because ContainerPlugin and EventPlugin receive
       * the provider itself and call it when they need an AppContext.
       */
      private Provider<AppContext> appContextProvider;

      private FragmentComponentImpl(AuthComponentImpl component, AuthFactory fragmentParam) {

        this.component = component;
        // One CaeProvider per fragment component; every web-view helper below passes this same
        // instance to its factory, so it must exist before any create method runs.
        this.webViewModule = new CaeProvider();

        initialize(fragmentParam);

      }

      /**
       * Builds a new web view on every call. Java evaluates arguments left to right, so the
       * Cordova interface, plugin list, preferences and full plugin collection are created in that
       * order. Each app component getter is null-checked along the way.
       */
      private ADPWebView createWebViewClient() {
        return WebViewFactory.provideWebView(webViewModule, component.activity, Preconditions.checkNotNullFromComponent(component.appComponent.getMaffRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), createCordovaInterface(), createPluginList(), createCordovaPreferences(), createPluginEntries(), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()));
      }

      /**
       * Calls createXmlParser itself, and createCordovaPreferences does the same, so
       * ConfigXmlParserFactory is asked twice per web view and no parser object is shared by this
       * code.
       */
      private List<PluginEntry> createPluginList() {
        return PluginEntryListFactory.providePluginEntryList(webViewModule, createXmlParser());
      }

      private CordovaPreferences createCordovaPreferences() {
        return CordovaPreferencesFactory.provideCordovaPreferences(webViewModule, createXmlParser());
      }

      private ConfigXmlParser createXmlParser() {
        return ConfigXmlParserFactory.provideConfigXmlParser(webViewModule, component.activity);
      }

      /**
       * Nothing in this class caches the result; createWebViewClient and injectAuthAppFragment
       * each make their own call.
       */
      private CordovaInterfaceImpl createCordovaInterface() {
        return CordovaInterfaceFactory.provideCordovaInterface(webViewModule, component.activity);
      }

      /**
       * Builds every plugin anew on each call, 22 in all, passed in a fixed argument order to
       * PluginCollectionFactory. UIComponentsPlugin and ViewPlugin are the two that need no
       * dependencies.
       */
      private Collection<PluginEntry> createPluginEntries() {
        return PluginCollectionFactory.providePluginCollection(webViewModule, createActionPlugin(), createAnalyticsPlugin(), createAuthPlugin(), createCachePlugin(), createCompanionAppPlugin(), createContainerPlugin(), createEventPlugin(), createExtensionPlugin(), createFileManagementPlugin(), createLocationPlugin(), createMapPlugin(), createMemoryStorePlugin(), createNfcPlugin(), createOcrPlugin(), createPaycardPlugin(), createQrPlugin(), createRestPlugin(), createSettingsStorePlugin(), createSmsPlugin(), new UIComponentsPlugin(), new ViewPlugin(), createWizardPlugin());
      }

      /**
       * The ExportSharer comes from createNavigationHelper, so each ActionPlugin gets its own one
       * bound to the parent's activity.
       */
      private ActionPlugin createActionPlugin() {
        return new ActionPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), createNavigationHelper(), Preconditions.checkNotNullFromComponent(component.appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getSelraTorStore()));
      }

      private ExportSharer createNavigationHelper() {
        return new ExportSharer(component.activity, Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      private AnalyticsPlugin createAnalyticsPlugin() {
        return new AnalyticsPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getBaseUrl()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getSelraTorStore()));
      }

      private AuthPlugin createAuthPlugin() {
        // DoubleCheck.lazy delays the getSessionStore() call until the plugin first asks for it,
        // then returns that same object on later reads from this Lazy.
        return new AuthPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), DoubleCheck.lazy(component.splitSharedPreferencesProvider), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
      }

      private CachePlugin createCachePlugin() {
        return new CachePlugin(createDataStoreHelper());
      }

      /**
       * A new CacheHelper per CachePlugin, built from the punch repository and the cache store
       * getters.
       */
      private CacheHelper createDataStoreHelper() {
        return new CacheHelper(Preconditions.checkNotNullFromComponent(component.appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getCacheStore()));
      }

      private CompanionAppPlugin createCompanionAppPlugin() {
        return new CompanionAppPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getSsoClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
      }

      private ContainerPlugin createContainerPlugin() {
        // appContextProvider is not cached, so whether repeated reads by this plugin share one
        // AppContext is left to AppContext_Factory.
        return new ContainerPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), appContextProvider, Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
      }

      private EventPlugin createEventPlugin() {
        // Shares appContextProvider with ContainerPlugin. The connectivity manager and lifecycle
        // handler are fetched once, when the plugin is built.
        return new EventPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkClient()), appContextProvider, Preconditions.checkNotNullFromComponent(component.appComponent.getLifecycleHandler()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
      }

      private ExtensionPlugin createExtensionPlugin() {
        return new ExtensionPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNotificationCenter()));
      }

      private FileManagementPlugin createFileManagementPlugin() {
        return new FileManagementPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
      }

      private ADPLocationPlugin createLocationPlugin() {
        return new ADPLocationPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getLogger()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getSharedPreferences()));
      }

      private MapPlugin createMapPlugin() {
        return new MapPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), Preconditions.checkNotNullFromComponent(component.appComponent.getLogger()), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()));
      }

      private MemoryStorePlugin createMemoryStorePlugin() {
        return new MemoryStorePlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsStore()));
      }

      private NFCPlugin createNfcPlugin() {
        return new NFCPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      private OCRPlugin createOcrPlugin() {
        // Uses the parent's cached CoroutineScope, so OCR work runs in the same scope as the
        // activity and its auth service.
        return new OCRPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), component.coroutineScopeProvider.get());
      }

      private PaycardPlugin createPaycardPlugin() {
        return new PaycardPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      private QrPlugin createQrPlugin() {
        return new QrPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      private RESTPlugin createRestPlugin() {
        // The last argument is a new LoginAnalytics from createAnalyticsHelper, not the object
        // behind loginAnalyticsProvider.
        return new RESTPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getCipher()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNotificationStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getLocaleStore()), component.createAnalyticsHelper());
      }

      private SettingsStorePlugin createSettingsStorePlugin() {
        return new SettingsStorePlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()));
      }

      private SMSPlugin createSmsPlugin() {
        return new SMSPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      private WizardPlugin createWizardPlugin() {
        return new WizardPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
      }

      /**
       * enabledProvider must be assigned before authProvider, because AuthManagerFactory captures
       * the field's value when it is created.
       */
      private void initialize(final AuthFactory fragmentParam) {

        // Cached, so the flag derived from the fragment parameter is computed at most once per
        // fragment component.
        this.enabledProvider = DoubleCheck.provider(IsAuthEnabledFactory.create(fragmentParam));
        // Cached per fragment component. Its authModelProvider, analyticsManagerProvider and
        // coroutineScopeProvider inputs belong to the parent and are shared across all fragments.
        this.authProvider = DoubleCheck.provider(AuthManagerFactory.create(fragmentParam, component.authModelProvider, component.analyticsManagerProvider, enabledProvider, component.coroutineScopeProvider));
        // Unwrapped and built only from parent providers, ten in total, including stringProvider
        // and locationTrackerProvider. It must be set here, in the constructor, before injection
        // builds the plugins that receive it.
        this.appContextProvider = AppContext_Factory.create(component.activityProvider, component.sessionManagerProvider, component.localizationManagerProvider, component.networkConnectivityManagerProvider, component.locationTrackerProvider, component.punchManagerProvider, component.sharedPreferencesProvider, component.gsonProvider, component.stringProvider, component.featureManagerProvider);
      }

      @Override
      public void inject(AuthAppFragment fragment) {
        injectAuthAppFragment(fragment);
      }

      /**
       * The order matters only in that authProvider is cached while the web view and Cordova
       * interface are rebuilt. Injecting again through the same subcomponent gives the same
       * AuthComponent but a new web view, plugin set and interface.
       */
      private AuthAppFragment injectAuthAppFragment(AuthAppFragment instance) {
        AuthAppFragment_MembersInjector.injectAuthComponent(instance, authProvider.get());
        AuthAppFragment_MembersInjector.injectWebViewController(instance, createWebViewClient());
        // This is a separate createCordovaInterface call from the one made while building the web
        // view above.
        AuthAppFragment_MembersInjector.injectCordovaInterface(instance, createCordovaInterface());
        return instance;
      }
    }
  }
}
