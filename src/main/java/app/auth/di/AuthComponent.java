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
  public static AuthActivitySubcomponent.AuthActivitySubcomponentFactory builder() {
    return new Factory();
  }

  private static final class Factory implements AuthActivitySubcomponent.AuthActivitySubcomponentFactory {
    @Override
    public AuthActivitySubcomponent create(AppComponent appComponent,
        Activity activity) {
      // Both arguments are checked before any provider is wired. The adapters below only touch
      // appComponent inside get(), so without this check a null would first surface during
      // injection.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(activity);
      // Each create call builds fresh module instances and a fresh graph. Two activities'
      // components therefore share nothing except what appComponent itself returns.
      return new AuthComponentImpl(new LoginHelper(), new CoroutineScopeModule(), new SelraTorModule((FragmentActivity) activity, activity instanceof FederatedFlowInterface ? (FederatedFlowInterface) activity : null), new WizardFactories(), appComponent, activity);
    }
  }

  private static final class AuthComponentImpl implements AuthActivitySubcomponent {
    private final AppComponent appComponent;

    private final WizardFactories module;

    private final Activity activity;

    /**
     * Handed to each fragment subcomponent so it can reach this component's fields and shared
     * providers.
     */
    private final AuthComponentImpl self = this;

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

    private Provider<OneLoginHelper> authModelProvider;

    private Provider<NativeDashboardConfig> dataStoreProvider;

    private Provider<FeatureManager> profileProvider;

    private Provider<AuthModel> authSessionProvider;

    private Provider<String> clientIdProvider;

    private Provider<Boolean> debugFlagProvider;

    private Provider<String> apiKeyProvider;

    private Provider<ADPNativeSSOManager> ssoManagerProvider;

    private Provider<Boolean> tokenProvider;

    private Provider<TokenAnalytics> tokenAuthProvider;

    private Provider<CoroutineScope> cordovaProvider;

    private Provider<AuthManager> loginProvider;

    private Provider<Context> contextProvider;

    private Provider<LocationTracker> sessionProvider;

    /**
     * appComponent, module and activity are stored before initialize runs because the create*
     * helpers and the fragment component read these fields. createUiHelper also needs
     * contextProvider, which exists only once initialize has returned.
     */
    private AuthComponentImpl(LoginHelper authModuleFactory,
        CoroutineScopeModule coroutineScopeModule, SelraTorModule module, WizardFactories module2,
        AppComponent appComponent, Activity activity) {
      this.appComponent = appComponent;
      this.module = module2;
      this.activity = activity;

      initialize(authModuleFactory, coroutineScopeModule, module, module2, appComponent, activity);
    }

    /**
     * Builds a new LoginAnalytics on every call. This is separate from loginAnalyticsProvider,
     * which is wired from AnalyticsTrackerFactory in initialize.
     */
    private LoginAnalytics createAnalyticsHelper() {
      LoginAnalytics instance = new LoginAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      return instance;
    }

    /**
     * This method reads contextProvider, so it is valid only after initialize. It is not cached,
     * so each call produces a new state listener.
     */
    private WizardFlow.WizardFactory createUiHelper() {
      WizardFlow.WizardFactory instance = module.createWizardFactory(contextProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()), module.createGson());
      return instance;
    }

    /**
     * Order is load-bearing. A factory call receives the provider fields as they are at that
     * moment, so each field must be assigned before any line that passes it on. Moving the
     * gsonProvider assignment below the DownloadManagerFactory call, for example, would hand that
     * factory a null.
     */
    private void initialize(final LoginHelper authModuleFactory,
        final CoroutineScopeModule coroutineScopeModule, final SelraTorModule module,
        final WizardFactories module2, final AppComponent appComponentParam,
        final Activity activity) {

      // Always yields this component's single activity. Every activity-derived provider below is
      // built on it.
      this.activityProvider = InstanceFactory.create(activity);
      this.sessionManagerProvider = new ActivityHelperProvider(appComponentParam);
      this.maffManagerProvider = new MaffProvider(appComponentParam);
      this.networkManagerProvider = new TokenProvider(appComponentParam);
      this.localizationManagerProvider = new UiProvider(appComponentParam);
      this.sharedPreferencesProvider = new PreferencesProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      // This needs the activity, network manager, shared preferences and Gson providers, so all
      // four are assigned above it.
      this.downloadManagerProvider = DownloadManagerFactory.create(activityProvider, networkManagerProvider, sharedPreferencesProvider, gsonProvider);
      this.punchManagerProvider = new SelraTorProvider(appComponentParam);
      this.dynamicShortcutStoreProvider = new HttpClientProvider(appComponentParam);
      this.biometricManagerProvider = new AuthHelperProvider(appComponentParam);
      this.encryptedCacheManagerProvider = new ActivityProvider(appComponentParam);
      this.unencryptedCacheManagerProvider = new ConfigProvider(appComponentParam);
      this.sessionEncryptedCacheManagerProvider = new MafProvider(appComponentParam);
      this.sessionUnencryptedCacheManagerProvider = new SelraTorSettingsProvider(appComponentParam);
      this.globalUnencryptedCacheManagerProvider = new ExtensionProvider(appComponentParam);
      this.keyStoreManagerProvider = new DataProvider(appComponentParam);
      this.adpDatabaseProvider = new DatabaseProvider(appComponentParam);
      this.networkConnectivityManagerProvider = new NetworkProvider(appComponentParam);
      this.splitSharedPreferencesProvider = new UserSyncProvider(appComponentParam);
      this.analyticsManagerProvider = new AnalyticsProvider(appComponentParam);
      // Built from analyticsManagerProvider and splitSharedPreferencesProvider, which must both be
      // assigned first.
      this.loginAnalyticsProvider = AnalyticsTrackerFactory.create(analyticsManagerProvider, splitSharedPreferencesProvider);
      this.remoteConfigProvider = new RemoteConfigProvider(appComponentParam);
      this.cipherProvider = new CipherProvider(appComponentParam);
      // Needs splitSharedPreferencesProvider and sessionManagerProvider, which are assigned
      // earlier.
      this.authModelProvider = AuthModelFactory.create(splitSharedPreferencesProvider, sessionManagerProvider);
      this.dataStoreProvider = new DataStoreProvider(appComponentParam);
      this.profileProvider = new ProfileProvider(appComponentParam);
      // Wrapped in DoubleCheck.provider. The activity's injectAuthModelComponent, loginProvider
      // and every fragment's AuthManagerFactory all read this one wrapper, so they share whatever
      // AuthModel it holds for the life of this component. Passing the raw factory instead would
      // leave any sharing up to AuthModelComponentFactory.
      this.authSessionProvider = DoubleCheck.provider(AuthModelComponentFactory.create(activityProvider, sessionManagerProvider, maffManagerProvider, networkManagerProvider, localizationManagerProvider, downloadManagerProvider, punchManagerProvider, dynamicShortcutStoreProvider, biometricManagerProvider, encryptedCacheManagerProvider, unencryptedCacheManagerProvider, sessionEncryptedCacheManagerProvider, sessionUnencryptedCacheManagerProvider, globalUnencryptedCacheManagerProvider, keyStoreManagerProvider, adpDatabaseProvider, networkConnectivityManagerProvider, gsonProvider, splitSharedPreferencesProvider, analyticsManagerProvider, loginAnalyticsProvider, remoteConfigProvider, cipherProvider, authModelProvider, dataStoreProvider, profileProvider));
      // Cached and read from activityProvider, so the client id string is fixed per activity
      // component.
      this.clientIdProvider = DoubleCheck.provider(ActivityStringFactory.create(authModuleFactory, activityProvider));
      this.debugFlagProvider = DoubleCheck.provider(ActivityFlagFactory.create(authModuleFactory, activityProvider));
      this.apiKeyProvider = new ApiKeyProvider(appComponentParam);
      // Cached per activity component. The activity's injectSsoManager and tokenProvider read this
      // one wrapper rather than separate ones.
      this.ssoManagerProvider = DoubleCheck.provider(SsoManagerFactory.create(module, activityProvider, apiKeyProvider, sessionManagerProvider, networkManagerProvider, biometricManagerProvider, localizationManagerProvider, analyticsManagerProvider, splitSharedPreferencesProvider, gsonProvider));
      // This depends on ssoManagerProvider, so it has to follow that assignment. It also reads the
      // same cached SSO wrapper that the activity is injected from.
      this.tokenProvider = DoubleCheck.provider(SsoLoginFactory.create(authModuleFactory, sharedPreferencesProvider, ssoManagerProvider));
      // Unlike the providers around it, this one is not wrapped in DoubleCheck.provider. Any
      // reuse of the token analytics is left to TokenStoreFactory.
      this.tokenAuthProvider = TokenStoreFactory.create(analyticsManagerProvider);
      // There is one cached coroutine scope per activity component. The activity, each fragment's
      // AuthManager and each OCRPlugin built here all draw from this same provider, so the scope's
      // lifetime spans all of them.
      this.cordovaProvider = DoubleCheck.provider(CoroutineScopeFactory.create(coroutineScopeModule));
      // This is the last of the auth providers to be assigned because it consumes
      // authSessionProvider, clientIdProvider, debugFlagProvider, tokenProvider,
      // tokenAuthProvider, cordovaProvider, authModelProvider and profileProvider. All of them
      // must already be set when it is wired.
      this.loginProvider = DoubleCheck.provider(AuthServiceFactory.create(authModuleFactory, authSessionProvider, analyticsManagerProvider, splitSharedPreferencesProvider, sessionManagerProvider, clientIdProvider, debugFlagProvider, tokenProvider, tokenAuthProvider, cordovaProvider, authModelProvider, profileProvider));
      // Assigned after loginProvider because nothing in initialize reads it; only createUiHelper
      // uses it, at injection time.
      this.contextProvider = DoubleCheck.provider(ActivityContextFactory.create(authModuleFactory, activityProvider));
      this.sessionProvider = new SessionProvider2(appComponentParam);
    }

    @Override
    public void inject(AuthAppActivity activity) {
      injectAuthAppActivity(activity);
    }

    private AuthAppActivity injectAuthAppActivity(AuthAppActivity instance) {
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()));
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures()));
      // loginProvider and authSessionProvider are both cached per component. Injecting a second
      // activity through this component hands it the same auth service and the same model.
      AuthAppActivity_MembersInjector.injectAuthDependencies(instance, loginProvider.get());
      AuthAppActivity_MembersInjector.injectSsoManager(instance, ssoManagerProvider.get());
      AuthAppActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      AuthAppActivity_MembersInjector.injectNavigationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppSettings()));
      // This listener is not cached, so each injection receives a newly built one.
      AuthAppActivity_MembersInjector.injectAuthStateListener(instance, createUiHelper());
      AuthAppActivity_MembersInjector.injectActivityNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore()));
      // Reads getCipher() directly, which is the same source CipherProvider uses.
      AuthAppActivity_MembersInjector.injectCipher(instance, Preconditions.checkNotNullFromComponent(appComponent.getCipher()));
      AuthAppActivity_MembersInjector.injectCoroutineScope(instance, cordovaProvider.get());
      AuthAppActivity_MembersInjector.injectAuthModelComponent(instance, authSessionProvider.get());
      return instance;
    }

    @Override
    public AuthFragmentSubcomponent createFragmentSubcomponent(AuthFactory fragment) {
      Preconditions.checkNotNull(fragment);
      return new FragmentComponentImpl(this.self, fragment);
    }

    /**
     * Like every nested provider class below, this adapter holds no value of its own and asks
     * appComponent again on each get(), so AppComponent decides how the returned object is scoped.
     * The unencrypted cache manager is taken from getSessionStateStore().
     */
    private static final class ConfigProvider implements Provider<UnencryptedCacheManager> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UnencryptedCacheManager get() {
        UnencryptedCacheManager instance = Preconditions.checkNotNullFromComponent(appComponent.getSessionStateStore());
        return instance;
      }
    }

    private static final class UserSyncProvider implements Provider<SplitSharedPreferences> {
      private final AppComponent appComponent;

      UserSyncProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SplitSharedPreferences get() {
        SplitSharedPreferences instance = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
        return instance;
      }
    }

    private static final class MaffProvider implements Provider<MaffManager> {
      private final AppComponent appComponent;

      MaffProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MaffManager get() {
        MaffManager instance = Preconditions.checkNotNullFromComponent(appComponent.getMaffRepository());
        return instance;
      }
    }

    private static final class DataStoreProvider implements Provider<NativeDashboardConfig> {
      private final AppComponent appComponent;

      DataStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NativeDashboardConfig get() {
        NativeDashboardConfig instance = Preconditions.checkNotNullFromComponent(appComponent.getAuthStore());
        return instance;
      }
    }

    private static final class RemoteConfigProvider implements Provider<RemoteConfigRepository> {
      private final AppComponent appComponent;

      RemoteConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository get() {
        RemoteConfigRepository instance = Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
        return instance;
      }
    }

    private static final class HttpClientProvider implements Provider<DynamicShortcutStore> {
      private final AppComponent appComponent;

      HttpClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DynamicShortcutStore get() {
        DynamicShortcutStore instance = Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
        return instance;
      }
    }

    private static final class SelraTorProvider implements Provider<PunchManager> {
      private final AppComponent appComponent;

      SelraTorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PunchManager get() {
        PunchManager instance = Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore());
        return instance;
      }
    }

    /**
     * Read by AuthModelComponentFactory through cipherProvider. The activity's injectCipher and
     * RESTPlugin call getCipher() directly instead.
     */
    private static final class CipherProvider implements Provider<Cipher> {
      private final AppComponent appComponent;

      CipherProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Cipher get() {
        Cipher instance = Preconditions.checkNotNullFromComponent(appComponent.getCipher());
        return instance;
      }
    }

    private static final class PreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      PreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        SharedPreferences instance = Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
        return instance;
      }
    }

    private static final class ExtensionProvider implements Provider<GlobalUnencryptedCacheManager> {
      private final AppComponent appComponent;

      ExtensionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GlobalUnencryptedCacheManager get() {
        GlobalUnencryptedCacheManager instance = Preconditions.checkNotNullFromComponent(appComponent.getConfigStore());
        return instance;
      }
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        Gson instance = Preconditions.checkNotNullFromComponent(appComponent.getGson());
        return instance;
      }
    }

    private static final class UiProvider implements Provider<LocalizationManager> {
      private final AppComponent appComponent;

      UiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalizationManager get() {
        LocalizationManager instance = Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
        return instance;
      }
    }

    /**
     * Supplies EncryptedCacheManager from getPunchRepository(). ActionPlugin and CacheHelper call
     * that getter directly rather than going through this provider.
     */
    private static final class ActivityProvider implements Provider<EncryptedCacheManager> {
      private final AppComponent appComponent;

      ActivityProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EncryptedCacheManager get() {
        EncryptedCacheManager instance = Preconditions.checkNotNullFromComponent(appComponent.getPunchRepository());
        return instance;
      }
    }

    /**
     * BiometricManager comes from getNotificationStore(), the same getter that
     * injectActivityNavigator and RESTPlugin read directly.
     */
    private static final class AuthHelperProvider implements Provider<BiometricManager> {
      private final AppComponent appComponent;

      AuthHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BiometricManager get() {
        BiometricManager instance = Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore());
        return instance;
      }
    }

    private static final class AnalyticsProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        AnalyticsManager instance = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
        return instance;
      }
    }

    private static final class NetworkProvider implements Provider<NetworkConnectivityManager> {
      private final AppComponent appComponent;

      NetworkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkConnectivityManager get() {
        NetworkConnectivityManager instance = Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
        return instance;
      }
    }

    private static final class DataProvider implements Provider<SecureKeyStoreManager> {
      private final AppComponent appComponent;

      DataProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SecureKeyStoreManager get() {
        SecureKeyStoreManager instance = Preconditions.checkNotNullFromComponent(appComponent.getSecretStore());
        return instance;
      }
    }

    /**
     * The String handed out here comes from getBaseUrl(). It reaches SsoManagerFactory and
     * AppContext_Factory through apiKeyProvider.
     */
    private static final class ApiKeyProvider implements Provider<String> {
      private final AppComponent appComponent;

      ApiKeyProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public String get() {
        String instance = Preconditions.checkNotNullFromComponent(appComponent.getBaseUrl());
        return instance;
      }
    }

    private static final class ProfileProvider implements Provider<FeatureManager> {
      private final AppComponent appComponent;

      ProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureManager get() {
        FeatureManager instance = Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures());
        return instance;
      }
    }

    private static final class DatabaseProvider implements Provider<AdpDatabase> {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdpDatabase get() {
        AdpDatabase instance = Preconditions.checkNotNullFromComponent(appComponent.getDatabase());
        return instance;
      }
    }

    /**
     * SessionManager comes from getNetworkStore(), which the activity's setAuthService and many
     * plugins also read directly.
     */
    private static final class ActivityHelperProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      ActivityHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        SessionManager instance = Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore());
        return instance;
      }
    }

    private static final class SelraTorSettingsProvider implements Provider<SessionUnencryptedCacheManager> {
      private final AppComponent appComponent;

      SelraTorSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionUnencryptedCacheManager get() {
        SessionUnencryptedCacheManager instance = Preconditions.checkNotNullFromComponent(appComponent.getDeviceStore());
        return instance;
      }
    }

    /**
     * ADPNetworkManager comes from getRemoteConfigClient().
     */
    private static final class TokenProvider implements Provider<ADPNetworkManager> {
      private final AppComponent appComponent;

      TokenProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ADPNetworkManager get() {
        ADPNetworkManager instance = Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient());
        return instance;
      }
    }

    private static final class MafProvider implements Provider<SessionEncryptedCacheManager> {
      private final AppComponent appComponent;

      MafProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionEncryptedCacheManager get() {
        SessionEncryptedCacheManager instance = Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
        return instance;
      }
    }

    /**
     * LocationTracker comes from getLogger(). Among the providers wired here, only the fragment's
     * AppContext_Factory uses it.
     */
    private static final class SessionProvider2 implements Provider<LocationTracker> {
      private final AppComponent appComponent;

      SessionProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationTracker get() {
        LocationTracker instance = Preconditions.checkNotNullFromComponent(appComponent.getLogger());
        return instance;
      }
    }

    private static final class FragmentComponentImpl implements AuthFragmentSubcomponent {
      private final CaeProvider webViewModule;

      private final AuthComponentImpl component;

      private final FragmentComponentImpl self = this;

      private Provider<Boolean> enabledProvider;

      private Provider<com.galratra.android.auth.AuthComponent> authProvider;

      private Provider<AppContext> appContextProvider;

      private FragmentComponentImpl(AuthComponentImpl component, AuthFactory fragmentParam) {

        this.component = component;
        // A new CaeProvider is created per fragment component, and every web view factory call
        // below receives this one instance.
        this.webViewModule = new CaeProvider();

        initialize(fragmentParam);

      }

      /**
       * Each call builds a new web view with its own Cordova interface, XML parsers, plugin list,
       * preferences and plugin collection. Nothing in this method is cached.
       */
      private ADPWebView createWebViewClient() {
        ADPWebView instance = WebViewFactory.provideWebView(webViewModule, component.activity, Preconditions.checkNotNullFromComponent(component.appComponent.getMaffRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), createCordovaInterface(), createPluginList(), createCordovaPreferences(), createPluginEntries(), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()));
        return instance;
      }

      /**
       * createXmlParser runs once for the plugin list and once more for the preferences. This
       * class keeps no parser between the two calls.
       */
      private List<PluginEntry> createPluginList() {
        List<PluginEntry> instance = PluginEntryListFactory.providePluginEntryList(webViewModule, createXmlParser());
        return instance;
      }

      private CordovaPreferences createCordovaPreferences() {
        CordovaPreferences instance = CordovaPreferencesFactory.provideCordovaPreferences(webViewModule, createXmlParser());
        return instance;
      }

      private ConfigXmlParser createXmlParser() {
        ConfigXmlParser instance = ConfigXmlParserFactory.provideConfigXmlParser(webViewModule, component.activity);
        return instance;
      }

      /**
       * This method is called from createWebViewClient and again from injectAuthAppFragment.
       * Because this class keeps no copy, any sharing between the two results depends on
       * CordovaInterfaceFactory.
       */
      private CordovaInterfaceImpl createCordovaInterface() {
        CordovaInterfaceImpl instance = CordovaInterfaceFactory.provideCordovaInterface(webViewModule, component.activity);
        return instance;
      }

      private Collection<PluginEntry> createPluginEntries() {
        // Each argument here has its own plugin type, so the order must track
        // providePluginCollection's parameter list. UIComponentsPlugin and ViewPlugin take no
        // dependencies and are constructed inline.
        Collection<PluginEntry> instance = PluginCollectionFactory.providePluginCollection(webViewModule, createActionPlugin(), createAnalyticsPlugin(), createAuthPlugin(), createCachePlugin(), createCompanionAppPlugin(), createContainerPlugin(), createEventPlugin(), createExtensionPlugin(), createFileManagementPlugin(), createLocationPlugin(), createMapPlugin(), createMemoryStorePlugin(), createNfcPlugin(), createOcrPlugin(), createPaycardPlugin(), createQrPlugin(), createRestPlugin(), createSettingsStorePlugin(), createSmsPlugin(), new UIComponentsPlugin(), new ViewPlugin(), createWizardPlugin());
        return instance;
      }

      private ActionPlugin createActionPlugin() {
        ActionPlugin instance = new ActionPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), createNavigationHelper(), Preconditions.checkNotNullFromComponent(component.appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getSelraTorStore()));
        return instance;
      }

      private ExportSharer createNavigationHelper() {
        ExportSharer instance = new ExportSharer(component.activity, Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private AnalyticsPlugin createAnalyticsPlugin() {
        AnalyticsPlugin instance = new AnalyticsPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getBaseUrl()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getSelraTorStore()));
        return instance;
      }

      private AuthPlugin createAuthPlugin() {
        // Receives a lazy wrapper over the parent's splitSharedPreferencesProvider rather than a
        // resolved SplitSharedPreferences.
        AuthPlugin instance = new AuthPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), DoubleCheck.lazy(component.splitSharedPreferencesProvider), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
        return instance;
      }

      private CachePlugin createCachePlugin() {
        CachePlugin instance = new CachePlugin(createDataStoreHelper());
        return instance;
      }

      private CacheHelper createDataStoreHelper() {
        CacheHelper instance = new CacheHelper(Preconditions.checkNotNullFromComponent(component.appComponent.getPunchRepository()), Preconditions.checkNotNullFromComponent(component.appComponent.getCacheStore()));
        return instance;
      }

      private CompanionAppPlugin createCompanionAppPlugin() {
        CompanionAppPlugin instance = new CompanionAppPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getSsoClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
        return instance;
      }

      private ContainerPlugin createContainerPlugin() {
        // Receives appContextProvider itself rather than an AppContext. Because that provider is
        // not cached, each get() the plugin makes goes back through AppContext_Factory.
        ContainerPlugin instance = new ContainerPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), appContextProvider, Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
        return instance;
      }

      private EventPlugin createEventPlugin() {
        // Shares the same uncached appContextProvider as ContainerPlugin.
        EventPlugin instance = new EventPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkClient()), appContextProvider, Preconditions.checkNotNullFromComponent(component.appComponent.getLifecycleHandler()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
        return instance;
      }

      private ExtensionPlugin createExtensionPlugin() {
        ExtensionPlugin instance = new ExtensionPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNotificationCenter()));
        return instance;
      }

      private FileManagementPlugin createFileManagementPlugin() {
        FileManagementPlugin instance = new FileManagementPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()));
        return instance;
      }

      private ADPLocationPlugin createLocationPlugin() {
        ADPLocationPlugin instance = new ADPLocationPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getLogger()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getSharedPreferences()));
        return instance;
      }

      private MapPlugin createMapPlugin() {
        MapPlugin instance = new MapPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), Preconditions.checkNotNullFromComponent(component.appComponent.getLogger()), Preconditions.checkNotNullFromComponent(component.appComponent.getSessionStore()));
        return instance;
      }

      private MemoryStorePlugin createMemoryStorePlugin() {
        MemoryStorePlugin instance = new MemoryStorePlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsStore()));
        return instance;
      }

      private NFCPlugin createNfcPlugin() {
        NFCPlugin instance = new NFCPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private OCRPlugin createOcrPlugin() {
        // Uses the parent's cached coroutine scope instead of creating its own.
        OCRPlugin instance = new OCRPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), component.cordovaProvider.get());
        return instance;
      }

      private PaycardPlugin createPaycardPlugin() {
        PaycardPlugin instance = new PaycardPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private QrPlugin createQrPlugin() {
        QrPlugin instance = new QrPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private RESTPlugin createRestPlugin() {
        // createAnalyticsHelper builds a fresh LoginAnalytics for each RESTPlugin created here.
        RESTPlugin instance = new RESTPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getGson()), Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(component.appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(component.appComponent.getCipher()), Preconditions.checkNotNullFromComponent(component.appComponent.getFileStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getNotificationStore()), Preconditions.checkNotNullFromComponent(component.appComponent.getLocaleStore()), component.createAnalyticsHelper());
        return instance;
      }

      private SettingsStorePlugin createSettingsStorePlugin() {
        SettingsStorePlugin instance = new SettingsStorePlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getNetworkStore()));
        return instance;
      }

      private SMSPlugin createSmsPlugin() {
        SMSPlugin instance = new SMSPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private WizardPlugin createWizardPlugin() {
        WizardPlugin instance = new WizardPlugin(Preconditions.checkNotNullFromComponent(component.appComponent.getAnalyticsTracker()));
        return instance;
      }

      private void initialize(final AuthFactory fragmentParam) {

        // Must precede authProvider, which takes enabledProvider as an input.
        this.enabledProvider = DoubleCheck.provider(IsAuthEnabledFactory.create(fragmentParam));
        // Cached per fragment component. Its authSessionProvider, analyticsManagerProvider and
        // cordovaProvider inputs belong to the parent and are shared across all fragments.
        this.authProvider = DoubleCheck.provider(AuthManagerFactory.create(fragmentParam, component.authSessionProvider, component.analyticsManagerProvider, enabledProvider, component.cordovaProvider));
        // Left uncached; ContainerPlugin and EventPlugin hold this provider and draw from it
        // whenever they need an AppContext.
        this.appContextProvider = AppContext_Factory.create(component.activityProvider, component.sessionManagerProvider, component.localizationManagerProvider, component.networkConnectivityManagerProvider, component.sessionProvider, component.punchManagerProvider, component.sharedPreferencesProvider, component.gsonProvider, component.apiKeyProvider, component.profileProvider);
      }

      @Override
      public void inject(AuthAppFragment fragment) {
        injectAuthAppFragment(fragment);
      }

      /**
       * The controller comes from the cached authProvider, but the web view and the Cordova
       * interface are rebuilt on every injection.
       */
      private AuthAppFragment injectAuthAppFragment(AuthAppFragment instance) {
        AuthAppFragment_MembersInjector.injectAuthComponent(instance, authProvider.get());
        AuthAppFragment_MembersInjector.injectWebViewController(instance, createWebViewClient());
        AuthAppFragment_MembersInjector.injectCordovaInterface(instance, createCordovaInterface());
        return instance;
      }
    }
  }
}
