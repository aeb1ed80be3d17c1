/*
 * Builds a UiFragmentsInjector for six fragments. Each small nested Provider class adapts one
 * AppComponent getter and checks for null on every get(), so nothing is cached there.
 * SelraTorInjectorImpl's initialize chains these providers into module-made providers and wraps
 * most of them in DoubleCheck, so each such object is created once per injector and shared by
 * every fragment it injects. The inject methods then fill a fragment's members from those shared
 * providers, from AppComponent getters called on each injection, or from instances built for that
 * call.
 */
package app.selrator.module;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.NetworkErrorTracker;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.SelraTorDataSource;
import com.galratra.android.selrator.SelraTorPresenter;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.ui.AttestationFragment;
import com.galratra.android.selrator.ui.AttestationFragment_MembersInjector;
import com.galratra.android.selrator.ui.SelraTorFragment;
import com.galratra.android.selrator.ui.SelraTorFragment_MembersInjector;
import com.galratra.android.selrator.ui.qrcode.OfflineTransferQRScannerFragment;
import com.galratra.android.selrator.ui.qrcode.QrCodeViewFragment;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment_MembersInjector;
import com.galratra.android.selrator.ui.transfercodeselection.OfflineCodeSelectionFragment;
import com.galratra.android.selrator.ui.transfercodeselection.OfflineCodeSelectionFragment_MembersInjector;
import com.galratra.android.selrator.viewmodel.AttestationViewModel;
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModelFactory;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import com.galratra.android.selrator.viewmodel.PunchStatusViewModelFactory;
import com.galratra.android.sso.ADPNativeSSOManager;
import com.google.gson.Gson;

import app.analytics.AnalyticsHelperFactory;
import app.analytics.AnalyticsTrackerFactory;
import app.analytics.OfflineTimeAnalytics;
import app.analytics.QuickClockAnalytics;
import app.di.AppComponent;
import app.di.factories.UserIdProvider;
import app.di.factories.TokenAuthProvider;
import app.di.factories.TokenAuthenticatorFactory;
import app.geofence.LocationTracker;
import app.session.SessionManager;
import app.security.prefs.SplitSharedPreferences;
import biometric.BiometricManager;
import localization.LocalizationManager;
import selrator.log.SelraTorLogAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import javax.inject.Provider;

/**
 * Wires the offline punch fragments. The builder needs an SelraTorModule and an AppComponent.
 * The injector it returns takes most objects from AppComponent and builds the rest through the
 * module's factories.
 */
public final class SelraTorComponent {
  public static SelraTorComponentBuilder builder() {
    return new SelraTorComponentBuilder();
  }

  /**
   * Like every provider class below, each get() calls the AppComponent getter again, and only a
   * DoubleCheck wrapped around the provider keeps a value.
   */
  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
    }
  }

  /**
   * Serves the LocationTracker slot from getLogger(). SelraTorFragment also receives getLogger()
   * directly for both of its location manager fields.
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
   * Its only consumer in initialize is punchRepository.
   */
  private static final class NetworkConnectivityManagerProvider implements Provider<NetworkConnectivityManager> {
    private final AppComponent appComponent;

    NetworkConnectivityManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkConnectivityManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
    }
  }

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
   * Serves SplitSharedPreferences from getSessionStore(), the same getter that SelraTorFragment
   * and createTokenAuth read.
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
   * Serves BiometricManager from getNotificationStore(), the same getter used by
   * SelraTorFragment's injectBiometricManager.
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
   * Serves ADPNetworkManager from getRemoteConfigClient(), the same getter that createTokenAuth
   * passes in.
   */
  private static final class NetworkManagerProvider implements Provider<ADPNetworkManager> {
    private final AppComponent appComponent;

    NetworkManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ADPNetworkManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient());
    }
  }

  /**
   * Serves SessionManager from getNetworkStore().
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
   * Supplies getBaseUrl() as the appGuid String that SsoManagerFactory receives.
   */
  private static final class AppGuidProvider implements Provider<String> {
    private final AppComponent appComponent;

    AppGuidProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseUrl());
    }
  }

  /**
   * Serves LocalizationManager from getFileStore().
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

  private static final class PunchManagerProvider implements Provider<PunchManager> {
    private final AppComponent appComponent;

    PunchManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PunchManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore());
    }
  }

  /**
   * Holds one provider per dependency, all assigned once in initialize and read by the inject
   * methods. The DoubleCheck-wrapped ones keep a single instance for the life of this injector.
   */
  private static final class SelraTorInjectorImpl implements UiFragmentsInjector {
    private final AppComponent appComponent;

    private final TokenAuthenticatorFactory module;

    private final SelraTorInjectorImpl injector = this;

    private Provider<PunchManager> punchManager;

    private Provider<AnalyticsManager> analyticsTracker;

    private Provider<LocalizationManager> localizationManager;

    private Provider<Activity> activity;

    private Provider<String> appGuid;

    private Provider<SessionManager> sessionManager;

    private Provider<ADPNetworkManager> networkManager;

    private Provider<BiometricManager> biometricManager;

    private Provider<SplitSharedPreferences> sharedPreferencesManager;

    private Provider<Gson> gson;

    private Provider<ADPNativeSSOManager> ssoManager;

    private Provider<NetworkConnectivityManager> networkConnectivityManager;

    private Provider<SelraTorDataSource> punchRepository;

    private Provider<QuickClockAnalytics> quickClockAnalytics;

    private Provider<LocationTracker> locationTracker;

    private Provider<SelraTorPresenter> selraTorPresenter;

    private Provider<SelraTorLogAdapter> selraTorLogAdapter;

    private Provider<ItemTouchHelperExtension> itemTouchHelperExtension;

    private Provider<OfflineTimeAnalytics> offlineTimeAnalytics;

    private Provider<SharedPreferences> preferences;

    private Provider<OfflineTransferViewModelFactory> offlineTransferViewModelFactory;

    private Provider<OfflineTransferViewModel> offlineTransferViewModel;

    private Provider<PunchStatusViewModelFactory> punchStatusViewModelFactory;

    private Provider<SelraTorClockViewModel> selraTorClockViewModel;

    private Provider<com.galratra.android.selrator.viewmodel.SelraTorViewModelFactory> selraTorViewModelFactory;

    private Provider<AttestationViewModel> attestationViewModel;

    /**
     * appComponent and module are set before initialize. initialize builds only provider objects,
     * and DoubleCheck defers each wrapped object until its first get().
     */
    private SelraTorInjectorImpl(SelraTorModule selraTorModule, TokenAuthenticatorFactory networkModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = networkModule;

      initialize(selraTorModule, networkModule, appComponentParam);

    }

    /**
     * Evaluated again for each TokenAuth built, so a later injection can see a different user id.
     */
    private String createUserId() {
      return UserIdProvider.provideUserId(module, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private NetworkErrorTracker createNetworkErrorTracker() {
      return new NetworkErrorTracker(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    private TokenAnalytics createTokenAnalytics() {
      return new TokenAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * A new TokenAuth, with its own refresher and interceptor, is built for every
     * SelraTorFragment injected. Instances are not shared between fragments.
     */
    private TokenAuth createTokenAuth() {
      return TokenAuthProvider.provideTokenAuth(module, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getGson()), createUserId(), createTokenAnalytics(), createNetworkErrorTracker(), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAppVersion()), Preconditions.checkNotNullFromComponent(appComponent.getBackgroundErrors()));
    }

    /**
     * A new OfflineTimeAnalytics for each OfflineCodeSelectionFragment, separate from the
     * offlineTimeAnalytics provider given to the view model factory.
     */
    private OfflineTimeAnalytics createOfflineTimeAnalytics() {
      return new OfflineTimeAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * A new QuickClockAnalytics for each SelraTorFragment, separate from the quickClockAnalytics
     * provider given to the presenter.
     */
    private QuickClockAnalytics createQuickClockAnalytics() {
      return new QuickClockAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Order matters: each factory receives the provider objects held in the fields at the moment
     * it is called, so every field passed as an argument must already be assigned. For example,
     * ssoManager needs activity through gson, and selraTorPresenter needs ssoManager and
     * punchRepository, so each comes after the fields it uses.
     */
    private void initialize(SelraTorModule selraTorModule, final TokenAuthenticatorFactory networkModule,
        final AppComponent appComponentParam) {
      this.punchManager = new PunchManagerProvider(appComponentParam);

      this.analyticsTracker = new AnalyticsProvider(appComponentParam);

      this.localizationManager = new LocalizationManagerProvider(appComponentParam);

      // DoubleCheck keeps the module's Activity as one instance per injector, and ssoManager is
      // its only consumer here.
      this.activity = DoubleCheck.provider(ActivityFactory.create(selraTorModule));

      this.appGuid = new AppGuidProvider(appComponentParam);

      this.sessionManager = new SessionManagerProvider(appComponentParam);

      this.networkManager = new NetworkManagerProvider(appComponentParam);

      this.biometricManager = new BiometricManagerProvider(appComponentParam);

      this.sharedPreferencesManager = new SplitSharedPreferencesProvider(appComponentParam);

      this.gson = new GsonProvider(appComponentParam);

      // Created once per injector and shared with selraTorPresenter.
      this.ssoManager = DoubleCheck.provider(SsoManagerFactory.create(selraTorModule, activity, appGuid, sessionManager, networkManager, biometricManager, localizationManager, analyticsTracker, sharedPreferencesManager, gson));

      this.networkConnectivityManager = new NetworkConnectivityManagerProvider(appComponentParam);

      // Combines the network, session, localization, punch and connectivity providers into one
      // instance per injector. It reaches fragments only through selraTorPresenter.
      this.punchRepository = DoubleCheck.provider(SelraTorRepositoryFactory.create(selraTorModule, networkManager, analyticsTracker, sessionManager, localizationManager, punchManager, networkConnectivityManager));

      // quickClockAnalytics and offlineTimeAnalytics are the only factory-made providers in this method
      // left without DoubleCheck.
      this.quickClockAnalytics = AnalyticsTrackerFactory.create(analyticsTracker);

      this.locationTracker = new LocationTrackerProvider(appComponentParam);

      // selraTorLogAdapter receives this same DoubleCheck provider, so any presenter the adapter
      // obtains is the instance injected into SelraTorFragment.
      this.selraTorPresenter = DoubleCheck.provider(SelraTorPresenterFactory.create(selraTorModule, punchManager, analyticsTracker, localizationManager, ssoManager, sessionManager, biometricManager, punchRepository, sharedPreferencesManager, quickClockAnalytics, locationTracker));

      this.selraTorLogAdapter = DoubleCheck.provider(SelraTorLogAdapterFactory.create(selraTorModule, selraTorPresenter, localizationManager));

      // Built from the module alone and cached once per injector.
      this.itemTouchHelperExtension = DoubleCheck.provider(ItemTouchHelperExtensionFactory.create(selraTorModule));

      this.offlineTimeAnalytics = AnalyticsHelperFactory.create(analyticsTracker);

      // Plain SharedPreferences from getSharedPreferences(), distinct from
      // sharedPreferencesManager, which serves SplitSharedPreferences from getSessionStore().
      this.preferences = new SharedPreferencesProvider(appComponentParam);

      // offlineTransferViewModelFactory feeds offlineTransferViewModel. The transfer, QR scanner, code
      // selection and QR code view fragments all read offlineTransferViewModel, so they share one
      // OfflineTransferViewModel per injector.
      this.offlineTransferViewModelFactory = DoubleCheck.provider(PunchViewModelFactory.create(selraTorModule, localizationManager, punchManager, offlineTimeAnalytics, sessionManager, gson, preferences));

      this.offlineTransferViewModel = DoubleCheck.provider(QrScanViewModelFactory.create(selraTorModule, offlineTransferViewModelFactory));

      // punchStatusViewModelFactory depends only on punchManager and feeds selraTorClockViewModel,
      // whose single instance goes to OfflineTransferFragment as its clock view model.
      this.punchStatusViewModelFactory = DoubleCheck.provider(TransferViewModelFactory.create(selraTorModule, punchManager));

      this.selraTorClockViewModel = DoubleCheck.provider(CodeSelectionViewModelFactory.create(selraTorModule, punchStatusViewModelFactory));

      // selraTorViewModelFactory uses only localizationManager and feeds attestationViewModel,
      // which is injected into AttestationFragment. Both are one instance per injector.
      this.selraTorViewModelFactory = DoubleCheck.provider(OfflineStateViewModelFactory.create(selraTorModule, localizationManager));

      this.attestationViewModel = DoubleCheck.provider(AttestationViewModelFactory.create(selraTorModule, selraTorViewModelFactory));
    }

    /**
     * Both view models come from DoubleCheck providers, so every OfflineTransferFragment this
     * injector fills shares them. The other members are fetched from AppComponent on each call.
     */
    private OfflineTransferFragment injectOfflineTransferFragment(OfflineTransferFragment instance) {
      OfflineTransferFragment_MembersInjector.injectPunchManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      OfflineTransferFragment_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      OfflineTransferFragment_MembersInjector.injectLocalizationManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      OfflineTransferFragment_MembersInjector.injectOfflineTransferViewModel(instance, offlineTransferViewModel.get());
      OfflineTransferFragment_MembersInjector.injectClockViewModel(instance, selraTorClockViewModel.get());
      OfflineTransferFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      OfflineTransferFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
      return instance;
    }

    private SelraTorFragment injectSelraTorFragment(SelraTorFragment instance) {
      // selraTorPresenter, selraTorLogAdapter and itemTouchHelperExtension are shared across fragments. The
      // TokenAuth and QuickClockAnalytics below are built fresh for each fragment.
      SelraTorFragment_MembersInjector.injectPresenter(instance, selraTorPresenter.get());
      SelraTorFragment_MembersInjector.injectSelraTorLogAdapter(instance, selraTorLogAdapter.get());
      SelraTorFragment_MembersInjector.injectItemTouchHelperExtension(instance, itemTouchHelperExtension.get());
      SelraTorFragment_MembersInjector.injectBiometricManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getNotificationStore()));
      SelraTorFragment_MembersInjector.injectCipher(instance, Preconditions.checkNotNullFromComponent(appComponent.getCipher()));
      SelraTorFragment_MembersInjector.injectTokenAuthManager(instance, createTokenAuth());
      SelraTorFragment_MembersInjector.injectQuickClockAnalytics(instance, createQuickClockAnalytics());
      SelraTorFragment_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      // injectLocationManager and injectAppLocationManager both receive the getLogger() value.
      SelraTorFragment_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getLogger()));
      SelraTorFragment_MembersInjector.injectSharedPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      SelraTorFragment_MembersInjector.injectAppLocationManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getLogger()));
      SelraTorFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
      return instance;
    }

    /**
     * Assigns the fragment's fields directly instead of going through a MembersInjector.
     * mViewModel receives the injector's single OfflineTransferViewModel.
     */
    private OfflineTransferQRScannerFragment injectOfflineTransferQRScannerFragment(OfflineTransferQRScannerFragment instance) {
      instance.mViewModel = offlineTransferViewModel.get();
      instance.mAnalyticsManager = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      return instance;
    }

    /**
     * The view model is the injector's single AttestationViewModel; the other three members are
     * read from AppComponent on each call.
     */
    private AttestationFragment injectAttestationFragment(AttestationFragment instance) {
      AttestationFragment_MembersInjector.injectLocalizationManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      AttestationFragment_MembersInjector.injectViewModel(instance, attestationViewModel.get());
      AttestationFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
      AttestationFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
      return instance;
    }

    /**
     * createOfflineTimeAnalytics gives each fragment its own OfflineTimeAnalytics, while the
     * OfflineTransferViewModel is the shared one.
     */
    private OfflineCodeSelectionFragment injectOfflineCodeSelectionFragment(OfflineCodeSelectionFragment instance) {
      OfflineCodeSelectionFragment_MembersInjector.injectOfflineTransferViewModel(instance, offlineTransferViewModel.get());
      OfflineCodeSelectionFragment_MembersInjector.injectPunchManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      OfflineCodeSelectionFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      OfflineCodeSelectionFragment_MembersInjector.injectOfflineAnalytics(instance, createOfflineTimeAnalytics());
      return instance;
    }

    /**
     * Uses the same direct field assignment as the QR scanner fragment, and adds the localization
     * manager from getFileStore().
     */
    private QrCodeViewFragment injectQrCodeViewFragment(QrCodeViewFragment instance) {
      instance.mViewModel = offlineTransferViewModel.get();
      instance.mAnalyticsManager = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      instance.mLocalizationManager = Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
      return instance;
    }

    /**
     * Each public inject method forwards to its private helper and ignores the returned fragment,
     * which has already been filled in place.
     */
    @Override
    public void injectOfflineTransfer(OfflineTransferFragment fragment) {
      injectOfflineTransferFragment(fragment);
    }

    @Override
    public void injectSelraTor(SelraTorFragment fragment) {
      injectSelraTorFragment(fragment);
    }

    @Override
    public void injectTransferQrScanner(OfflineTransferQRScannerFragment fragment) {
      injectOfflineTransferQRScannerFragment(fragment);
    }

    @Override
    public void injectAttestation(AttestationFragment fragment) {
      injectAttestationFragment(fragment);
    }

    @Override
    public void injectCodeSelection(OfflineCodeSelectionFragment fragment) {
      injectOfflineCodeSelectionFragment(fragment);
    }

    @Override
    public void injectQrCodeView(QrCodeViewFragment fragment) {
      injectQrCodeViewFragment(fragment);
    }
  }

  public static final class SelraTorComponentBuilder {
    private SelraTorModule selraTorModule;

    private TokenAuthenticatorFactory networkModule;

    private AppComponent appComponent;

    private SelraTorComponentBuilder() {
    }

    public SelraTorComponentBuilder withAppComponent(AppComponent appComponent) {
      // checkNotNull throws at once when given null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelraTorComponentBuilder withSelraTorModule(
        SelraTorModule selraTorModule) {
      this.selraTorModule = Preconditions.checkNotNull(selraTorModule);
      return this;
    }

    /**
     * No setter exists for networkModule, so a fresh TokenAuthenticatorFactory is always used. A
     * missing selraTorModule or appComponent fails at build().
     */
    public UiFragmentsInjector build() {
      // selraTorModule is checked before appComponent, so when both are missing the error names
      // SelraTorModule.
      Preconditions.checkBuilderRequirement(selraTorModule, SelraTorModule.class);
      if (networkModule == null) {
        this.networkModule = new TokenAuthenticatorFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a new injector with its own DoubleCheck instances, so fragments
      // filled by different injectors do not share the presenter or view models.
      return new SelraTorInjectorImpl(selraTorModule, networkModule, appComponent);
    }
  }
}
