/*
 * Builds an AuthModel for Dagger from twenty-six providers, one per AuthModel constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until
 * get(), which reads each provider and passes the results to newAuthModelComponent, which calls
 * the AuthModel constructor. Two dependencies, the key store manager and the database, are handed
 * over as dagger.Lazy wrappers so they are resolved only when AuthModel asks for them. get()
 * returns a fresh AuthModel each time, and the factory itself caches nothing.
 */
package com.galratra.android.auth.model;

import android.app.Activity;

import biometric.BiometricManager;

import app.cache.EncryptedCacheManager;
import app.cache.GlobalUnencryptedCacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.cache.SessionUnencryptedCacheManager;
import app.cache.UnencryptedCacheManager;

import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.analytics.LoginAnalytics;
import com.galratra.android.database.AdpDatabase;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;

import app.flutter.NativeDashboardConfig;

import app.download.DownloadManager;

import javax.crypto.Cipher;

import localization.LocalizationManager;

import app.security.prefs.SecureKeyStoreManager;
import app.security.prefs.SplitSharedPreferences;

import app.session.SessionManager;

import app.shortcuts.DynamicShortcutStore;

/**
 * As a dagger.internal.Factory, the single entry point for producing a value is get(); create and
 * newAuthModelComponent are static helpers that let callers build the factory or the model without
 * going through an instance.
 */
public final class AuthModelComponentFactory implements dagger.internal.Factory<AuthModel> {
  /**
   * Every provider field is final and set once in the constructor. get() calls get() on
   * twenty-four of them, so whether two AuthModels share an object depends on how that provider is
   * scoped, not on this factory.
   */
  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<MaffManager> maffManagerProvider;

  private final javax.inject.Provider<ADPNetworkManager> networkManagerProvider;

  private final javax.inject.Provider<LocalizationManager> localizationManagerProvider;

  private final javax.inject.Provider<DownloadManager> downloadManagerProvider;

  private final javax.inject.Provider<PunchManager> punchManagerProvider;

  private final javax.inject.Provider<DynamicShortcutStore> dynamicShortcutStoreProvider;

  private final javax.inject.Provider<BiometricManager> biometricManagerProvider;

  /**
   * The five cache manager providers are distinct types, so each is resolved on its own; get()
   * reads them in the order encrypted, unencrypted, session encrypted, session unencrypted,
   * global.
   */
  private final javax.inject.Provider<EncryptedCacheManager> encryptedCacheManagerProvider;

  private final javax.inject.Provider<UnencryptedCacheManager> unencryptedCacheManagerProvider;

  private final javax.inject.Provider<SessionEncryptedCacheManager> sessionEncryptedCacheManagerProvider;

  private final javax.inject.Provider<SessionUnencryptedCacheManager> sessionUnencryptedCacheManagerProvider;

  private final javax.inject.Provider<GlobalUnencryptedCacheManager> globalUnencryptedCacheManagerProvider;

  /**
   * Never read with get() here. get() wraps it in dagger.internal.DoubleCheck.lazy, which returns
   * a memoizing wrapper, so each AuthModel resolves the key store manager at most once and only
   * when it first calls get() on its Lazy.
   */
  private final javax.inject.Provider<SecureKeyStoreManager> keyStoreManagerProvider;

  /**
   * Handled like keyStoreManagerProvider: building an AuthModel does not resolve the database, and
   * the first get() on the Lazy does, after which the same value is returned for that AuthModel.
   */
  private final javax.inject.Provider<AdpDatabase> databaseProvider;

  private final javax.inject.Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

  /**
   * AnalyticsTrackerFactory in this document builds LoginAnalytics values from an AnalyticsManager
   * and SplitSharedPreferences, the same types supplied by the neighbouring providers.
   */
  private final javax.inject.Provider<AnalyticsManager> analyticsManagerProvider;

  private final javax.inject.Provider<LoginAnalytics> loginAnalyticsProvider;

  private final javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider;

  /**
   * Read eagerly on each get(), unlike the key store; a javax.crypto Cipher holds its
   * initialization state, so sharing one across AuthModels follows from this provider's scope.
   */
  private final javax.inject.Provider<Cipher> cipherProvider;

  /**
   * AuthModelFactory in the same package produces OneLoginHelper values from split shared
   * preferences and a session manager.
   */
  private final javax.inject.Provider<OneLoginHelper> oneLoginHelperProvider;

  private final javax.inject.Provider<NativeDashboardConfig> nativeDashboardConfigProvider;

  /**
   * Last in parameter order, and so the last provider read by get().
   */
  private final javax.inject.Provider<FeatureManager> featureManagerProvider;

  /**
   * Each parameter is a javax.inject.Provider of a different type, and Java generics are invariant. Swapping two
   * arguments here or in create therefore fails to compile instead of wiring the wrong object.
   */
  public AuthModelComponentFactory(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<MaffManager> maffManagerProvider,
      javax.inject.Provider<ADPNetworkManager> networkManagerProvider,
      javax.inject.Provider<LocalizationManager> localizationManagerProvider,
      javax.inject.Provider<DownloadManager> downloadManagerProvider,
      javax.inject.Provider<PunchManager> punchManagerProvider,
      javax.inject.Provider<DynamicShortcutStore> dynamicShortcutStoreProvider,
      javax.inject.Provider<BiometricManager> biometricManagerProvider,
      javax.inject.Provider<EncryptedCacheManager> encryptedCacheManagerProvider,
      javax.inject.Provider<UnencryptedCacheManager> unencryptedCacheManagerProvider,
      javax.inject.Provider<SessionEncryptedCacheManager> sessionEncryptedCacheManagerProvider,
      javax.inject.Provider<SessionUnencryptedCacheManager> sessionUnencryptedCacheManagerProvider,
      javax.inject.Provider<GlobalUnencryptedCacheManager> globalUnencryptedCacheManagerProvider,
      javax.inject.Provider<SecureKeyStoreManager> keyStoreManagerProvider, javax.inject.Provider<AdpDatabase> databaseProvider,
      javax.inject.Provider<NetworkConnectivityManager> networkConnectivityManagerProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider,
      javax.inject.Provider<AnalyticsManager> analyticsManagerProvider, javax.inject.Provider<LoginAnalytics> loginAnalyticsProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider, javax.inject.Provider<Cipher> cipherProvider,
      javax.inject.Provider<OneLoginHelper> oneLoginHelperProvider, javax.inject.Provider<NativeDashboardConfig> nativeDashboardConfigProvider,
      javax.inject.Provider<FeatureManager> featureManagerProvider) {
    // Only stores references; no provider is called, so building the factory creates no
    // dependency, and a null provider surfaces only when get() uses it.
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.maffManagerProvider = maffManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.punchManagerProvider = punchManagerProvider;
    this.dynamicShortcutStoreProvider = dynamicShortcutStoreProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.encryptedCacheManagerProvider = encryptedCacheManagerProvider;
    this.unencryptedCacheManagerProvider = unencryptedCacheManagerProvider;
    this.sessionEncryptedCacheManagerProvider = sessionEncryptedCacheManagerProvider;
    this.sessionUnencryptedCacheManagerProvider = sessionUnencryptedCacheManagerProvider;
    this.globalUnencryptedCacheManagerProvider = globalUnencryptedCacheManagerProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.databaseProvider = databaseProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
    this.gsonProvider = gsonProvider;
    this.splitSharedPreferencesProvider = splitSharedPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loginAnalyticsProvider = loginAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cipherProvider = cipherProvider;
    this.oneLoginHelperProvider = oneLoginHelperProvider;
    this.nativeDashboardConfigProvider = nativeDashboardConfigProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Each call reads the providers again and constructs a new AuthModel, including new Lazy
   * wrappers, so nothing from an earlier call is reused by this class.
   */
  @Override
  public AuthModel get() {
    // Java evaluates these arguments left to right, so each provider is read once per call, in
    // parameter order. keyStoreManagerProvider and databaseProvider are the exceptions: they go through
    // dagger.internal.DoubleCheck.lazy instead of get() and reach AuthModel as dagger.Lazy values, not as the objects
    // themselves.
    return newAuthModelComponent(activityProvider.get(), sessionManagerProvider.get(), maffManagerProvider.get(), networkManagerProvider.get(), localizationManagerProvider.get(), downloadManagerProvider.get(), punchManagerProvider.get(), dynamicShortcutStoreProvider.get(), biometricManagerProvider.get(), encryptedCacheManagerProvider.get(), unencryptedCacheManagerProvider.get(), sessionEncryptedCacheManagerProvider.get(), sessionUnencryptedCacheManagerProvider.get(), globalUnencryptedCacheManagerProvider.get(), dagger.internal.DoubleCheck.lazy(keyStoreManagerProvider), dagger.internal.DoubleCheck.lazy(databaseProvider), networkConnectivityManagerProvider.get(), gsonProvider.get(), splitSharedPreferencesProvider.get(), analyticsManagerProvider.get(), loginAnalyticsProvider.get(), remoteConfigProvider.get(), cipherProvider.get(), oneLoginHelperProvider.get(), nativeDashboardConfigProvider.get(), featureManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no checks of its
   * own.
   */
  public static AuthModelComponentFactory create(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<MaffManager> maffManagerProvider,
      javax.inject.Provider<ADPNetworkManager> networkManagerProvider,
      javax.inject.Provider<LocalizationManager> localizationManagerProvider,
      javax.inject.Provider<DownloadManager> downloadManagerProvider,
      javax.inject.Provider<PunchManager> punchManagerProvider,
      javax.inject.Provider<DynamicShortcutStore> dynamicShortcutStoreProvider,
      javax.inject.Provider<BiometricManager> biometricManagerProvider,
      javax.inject.Provider<EncryptedCacheManager> encryptedCacheManagerProvider,
      javax.inject.Provider<UnencryptedCacheManager> unencryptedCacheManagerProvider,
      javax.inject.Provider<SessionEncryptedCacheManager> sessionEncryptedCacheManagerProvider,
      javax.inject.Provider<SessionUnencryptedCacheManager> sessionUnencryptedCacheManagerProvider,
      javax.inject.Provider<GlobalUnencryptedCacheManager> globalUnencryptedCacheManagerProvider,
      javax.inject.Provider<SecureKeyStoreManager> keyStoreManagerProvider, javax.inject.Provider<AdpDatabase> databaseProvider,
      javax.inject.Provider<NetworkConnectivityManager> networkConnectivityManagerProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider,
      javax.inject.Provider<AnalyticsManager> analyticsManagerProvider, javax.inject.Provider<LoginAnalytics> loginAnalyticsProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider, javax.inject.Provider<Cipher> cipherProvider,
      javax.inject.Provider<OneLoginHelper> oneLoginHelperProvider, javax.inject.Provider<NativeDashboardConfig> nativeDashboardConfigProvider,
      javax.inject.Provider<FeatureManager> featureManagerProvider) {
    // Arguments are forwarded in declaration order, matching the constructor one for one.
    return new AuthModelComponentFactory(activityProvider, sessionManagerProvider, maffManagerProvider, networkManagerProvider, localizationManagerProvider, downloadManagerProvider, punchManagerProvider, dynamicShortcutStoreProvider, biometricManagerProvider, encryptedCacheManagerProvider, unencryptedCacheManagerProvider, sessionEncryptedCacheManagerProvider, sessionUnencryptedCacheManagerProvider, globalUnencryptedCacheManagerProvider, keyStoreManagerProvider, databaseProvider, networkConnectivityManagerProvider, gsonProvider, splitSharedPreferencesProvider, analyticsManagerProvider, loginAnalyticsProvider, remoteConfigProvider, cipherProvider, oneLoginHelperProvider, nativeDashboardConfigProvider, featureManagerProvider);
  }

  /**
   * keyStoreManager and database are typed dagger.Lazy, not SecureKeyStoreManager and AdpDatabase. A caller
   * that builds an AuthModel directly must therefore pass those wrappers, as get() does.
   */
  public static AuthModel newAuthModelComponent(Activity activity, SessionManager sessionManager,
      MaffManager maffManager, ADPNetworkManager networkManager, LocalizationManager localizationManager,
      DownloadManager downloadManager, PunchManager punchManager, DynamicShortcutStore dynamicShortcutStore,
      BiometricManager biometricManager, EncryptedCacheManager encryptedCacheManager,
      UnencryptedCacheManager unencryptedCacheManager, SessionEncryptedCacheManager sessionEncryptedCacheManager,
      SessionUnencryptedCacheManager sessionUnencryptedCacheManager,
      GlobalUnencryptedCacheManager globalUnencryptedCacheManager,
      dagger.Lazy<SecureKeyStoreManager> keyStoreManager,
      dagger.Lazy<AdpDatabase> database,
      NetworkConnectivityManager networkConnectivityManager, com.google.gson.Gson gson, SplitSharedPreferences splitSharedPreferences,
      AnalyticsManager analyticsManager, LoginAnalytics loginAnalytics, RemoteConfigRepository remoteConfig,
      Cipher cipher, OneLoginHelper oneLoginHelper, NativeDashboardConfig nativeDashboardConfig,
      FeatureManager featureManager) {
    // Arguments pass through unchanged and in the same order. A constructor result cannot be null,
    // so unlike AnalyticsFactory.provideAnalytics there is no checkNotNullFromProvides step, and
    // each call yields a distinct AuthModel.
    return new AuthModel(activity, sessionManager, maffManager, networkManager, localizationManager, downloadManager, punchManager, dynamicShortcutStore, biometricManager, encryptedCacheManager, unencryptedCacheManager, sessionEncryptedCacheManager, sessionUnencryptedCacheManager, globalUnencryptedCacheManager, keyStoreManager, database, networkConnectivityManager, gson, splitSharedPreferences, analyticsManager, loginAnalytics, remoteConfig, cipher, oneLoginHelper, nativeDashboardConfig, featureManager);
  }
}
