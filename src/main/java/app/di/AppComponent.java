package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.cache.EncryptedCacheManager;
import app.cache.GlobalUnencryptedCacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.cache.SessionUnencryptedCacheManager;
import app.cache.UnencryptedCacheManager;
import app.flutter.NativeDashboardConfig;
import app.geofence.LocationTracker;
import app.security.prefs.SecureKeyStoreManager;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import app.shortcuts.DynamicShortcutStore;
import app.state.AppState;
import biometric.BiometricManager;
import cache.di.LruEntryCache;
import cache.di.RestMemoryCache;
import localization.LocalizationManager;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.EndpointConfig;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.broadcastreceivers.AppUpgradedReceiver;
import com.galratra.android.broadcastreceivers.LocaleChangedReceiver;
import com.galratra.android.controlgenerators.PageFragment;
import com.galratra.android.database.AdpDatabase;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.models.networking.BackgroundProcessErrorList;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.selrator.PunchBroadcastReceiver;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.model.PunchContentProvider;
import com.galratra.android.push.ADPNotificationCoordinator;
import com.galratra.android.push.AdpFcmListenerService;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.galratra.android.session.SessionService;
import com.galratra.android.sso.OutboundSsoManager;
import com.galratra.android.ui.BaseActivity;
import com.galratra.android.ui.IntentForwardingActivity;
import com.google.gson.Gson;

import javax.crypto.Cipher;

/**
 * Application-wide graph. Accessors hand out dependencies, and the inject methods fill fields of
 * objects the platform constructs itself (activities, services, receivers, providers), which
 * cannot receive constructor arguments.
 */
public interface AppComponent {
  public AppState appState();

  /**
   * A javax.crypto.Cipher keeps state between init and doFinal. Callers holding the same instance
   * must not use it from several threads at once.
   */
  public Cipher cipher();

  public Gson gson();

  public DynamicShortcutStore dynamicShortcutStore();

  public AnalyticsManager analyticsManager();

  public MaffManager maffManager();

  public ADPNetworkManager networkManager();

  public SessionEncryptedCacheManager sessionEncryptedCacheManager();

  public SplitSharedPreferences splitSharedPreferences();

  public EncryptedCacheManager encryptedCacheManager();

  public GlobalUnencryptedCacheManager globalUnencryptedCacheManager();

  /**
   * Plain SharedPreferences and SplitSharedPreferences are exposed as distinct types, so callers
   * choose by the accessor they call.
   */
  public SharedPreferences sharedPreferences();

  public SessionManager sessionManager();

  public NativeDashboardConfig nativeDashboardConfig();

  public NotificationRepository notificationRepository();

  public BiometricManager biometricManager();

  public LocalizationManager localizationManager();

  public ADPLifecycleHandler lifecycleHandler();

  public LruEntryCache lruEntryCache();

  public AdpDatabase adpDatabase();

  public FeatureManager featureManager();

  public EndpointConfig endpointConfig();

  public LocationTracker locationTracker();

  public NetworkConnectivityManager networkConnectivityManager();

  public BackgroundProcessErrorList backgroundProcessErrorList();

  public OutboundSsoManager outboundSsoManager();

  /**
   * primaryString and secondaryString share a type, so only the method name tells callers which
   * value they get.
   */
  public String primaryString();

  public SessionUnencryptedCacheManager sessionUnencryptedCacheManager();

  public SecureKeyStoreManager secureKeyStoreManager();

  public RestMemoryCache restMemoryCache();

  public RemoteConfigRepository remoteConfigRepository();

  public PunchManager punchManager();

  public String secondaryString();

  public ADPNotificationCoordinator notificationCoordinator();

  public UnencryptedCacheManager unencryptedCacheManager();

  public void injectSessionService(SessionService instance);

  public void injectBaseActivity(BaseActivity instance);

  public void injectIntentForwardingActivity(IntentForwardingActivity instance);

  public void injectPageFragment(PageFragment instance);

  public void injectPunchBroadcastReceiver(PunchBroadcastReceiver instance);

  public void injectFcmListenerService(AdpFcmListenerService instance);

  /**
   * The platform creates content providers before Application.onCreate. If this runs from the
   * provider's onCreate, the component must already be built by then.
   */
  public void injectPunchContentProvider(PunchContentProvider instance);

  public void injectLocaleChangedReceiver(LocaleChangedReceiver instance);

  public void injectAppUpgradedReceiver(AppUpgradedReceiver instance);

  /**
   * Built from the Application alone, unlike ActivityInjector.Factory, which also takes an
   * Activity.
   */
  public interface AppComponentFactory {
    public AppComponent create(Application applicationContext);
  }
}
