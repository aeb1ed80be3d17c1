/*
 * Declares the application-wide dependency graph as an interface. Its nested factory builds the
 * graph from the Application. Its accessors hand out services, caches, preferences, identifiers
 * and the database. Its inject overloads fill the members of objects created elsewhere.
 * ActivityInjector.Factory takes an AppComponent, so per-activity injection is built on top of
 * this component.
 */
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

public interface AppComponent {
  // The accessors under the names the app's callers use (Kotlin reads getX() as the property x)

  public AnalyticsManager getAnalyticsTracker();

  /**
   * getFileStore and getLocalizationManager both declare a LocalizationManager return type.
   * Callers should go by that type, since the interface does not say whether the two give the same
   * object.
   */
  public LocalizationManager getFileStore();

  public LocalizationManager getLocalizationManager();

  public ADPNetworkManager getRemoteConfigClient();

  public SessionManager getNetworkStore();

  public SplitSharedPreferences getSessionStore();

  public SharedPreferences getSharedPreferences();

  public PunchManager getSelraTorStore();

  public Gson getGson();

  public FeatureManager getAppFeatures();

  public BiometricManager getNotificationStore();

  public Cipher getCipher();

  public NetworkConnectivityManager getNetworkClient();

  /** The app's own id (app_uuid), kept across runs. */
  public String getBaseUrl();

  public String getAdpGuid();

  /** The XSRF token of this run, sent with the app's server calls. */
  public String getAppVersion();

  /**
   * This has no get prefix, so Kotlin callers see it as a method to call rather than as a property
   * like the accessors around it.
   */
  public String appId();

  public SessionEncryptedCacheManager getCacheStore();

  public LocationTracker getLogger();

  public UnencryptedCacheManager getSessionStateStore();

  public MaffManager getMaffRepository();

  /**
   * Both this and getRemoteConfigRepository return a RemoteConfigRepository, while the MaffManager
   * comes from getMaffRepository.
   */
  public RemoteConfigRepository getMaffManager();

  public RemoteConfigRepository getRemoteConfigRepository();

  public EncryptedCacheManager getPunchRepository();

  public OutboundSsoManager getSsoClient();

  public ADPLifecycleHandler getLifecycleHandler();

  public NotificationRepository getNotificationCenter();

  /**
   * getAnalyticsStore and getLruEntryCache both declare an LruEntryCache return type, and the
   * declarations alone do not tie them to one object.
   */
  public LruEntryCache getAnalyticsStore();

  public LruEntryCache getLruEntryCache();

  public RestMemoryCache getLocaleStore();

  public NativeDashboardConfig getAuthStore();

  public DynamicShortcutStore getImageLoader();

  public GlobalUnencryptedCacheManager getConfigStore();

  public SecureKeyStoreManager getSecretStore();

  public AdpDatabase getDatabase();

  public SessionUnencryptedCacheManager getDeviceStore();

  public AppState getEncryptedStore();

  public EndpointConfig getAppSettings();

  public BackgroundProcessErrorList getBackgroundErrors();

  public ADPNotificationCoordinator getPushManager();

  /**
   * Each inject overload fills the members of an object that already exists rather than creating
   * it. Java picks the overload at compile time from the argument's declared type, so the
   * variable's type decides which overload runs.
   */
  public void inject(SessionService instance);

  public void inject(BaseActivity instance);

  public void inject(IntentForwardingActivity instance);

  public void inject(PageFragment instance);

  public void inject(PunchBroadcastReceiver instance);

  public void inject(AdpFcmListenerService instance);

  public void inject(PunchContentProvider instance);

  public void inject(LocaleChangedReceiver instance);

  public void inject(AppUpgradedReceiver instance);

  public interface AppComponentFactory {
    /**
     * Only the Application is passed in. Activity-level injection goes through ActivityInjector,
     * whose factory also takes the Activity.
     */
    public AppComponent create(Application applicationContext);
  }
}
