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
 * Builds a new AuthModel on every get() call from 26 providers. Arguments are positional, so
 * get(), create, the constructor and newAuthModelComponent must all keep the parameter order of
 * the AuthModel constructor. Adding a dependency means editing all five places in the same slot.
 */
public final class AuthModelComponentFactory implements pi.b_2<AuthModel> {
  /**
   * Match providers by type, not by field name. For example, punchStoreProvider supplies the
   * LocalizationManager, navigatorProvider the BiometricManager, and appConfigProvider the
   * SecureKeyStoreManager.
   */
  private final vj.a_2<Activity> activityProvider;

  private final vj.a_2<SessionManager> userRepositoryProvider;

  private final vj.a_2<MaffManager> maffManagerProvider;

  private final vj.a_2<ADPNetworkManager> networkClientProvider;

  private final vj.a_2<LocalizationManager> punchStoreProvider;

  private final vj.a_2<DownloadManager> localStorageProvider;

  private final vj.a_2<PunchManager> selraTorProvider;

  private final vj.a_2<DynamicShortcutStore> resourceProvider;

  private final vj.a_2<BiometricManager> navigatorProvider;

  private final vj.a_2<EncryptedCacheManager> loginHandlerProvider;

  private final vj.a_2<UnencryptedCacheManager> errorHandlerProvider;

  private final vj.a_2<SessionEncryptedCacheManager> syncHandlerProvider;

  private final vj.a_2<SessionUnencryptedCacheManager> logoutHandlerProvider;

  private final vj.a_2<GlobalUnencryptedCacheManager> punchHandlerProvider;

  private final vj.a_2<SecureKeyStoreManager> appConfigProvider;

  private final vj.a_2<AdpDatabase> databaseProvider;

  private final vj.a_2<NetworkConnectivityManager> apiServiceProvider;

  private final vj.a_2<com.google.gson.e_2> gsonProvider;

  private final vj.a_2<SplitSharedPreferences> sessionProvider;

  private final vj.a_2<AnalyticsManager> analyticsClientProvider;

  private final vj.a_2<LoginAnalytics> trackerProvider;

  private final vj.a_2<RemoteConfigRepository> remoteConfigProvider;

  private final vj.a_2<Cipher> cipherProvider;

  private final vj.a_2<OneLoginHelper> authModelProvider;

  private final vj.a_2<NativeDashboardConfig> cryptoHelperProvider;

  private final vj.a_2<FeatureManager> appDependenciesProvider;

  /**
   * Each parameter is a vj.a_2 of a different type, and Java generics are invariant. Swapping two
   * arguments here or in create therefore fails to compile instead of wiring the wrong object.
   */
  public AuthModelComponentFactory(vj.a_2<Activity> activityProvider,
      vj.a_2<SessionManager> userRepositoryProvider,
      vj.a_2<MaffManager> maffManagerProvider,
      vj.a_2<ADPNetworkManager> networkClientProvider,
      vj.a_2<LocalizationManager> punchStoreProvider,
      vj.a_2<DownloadManager> localStorageProvider,
      vj.a_2<PunchManager> selraTorProvider,
      vj.a_2<DynamicShortcutStore> resourceProvider,
      vj.a_2<BiometricManager> navigatorProvider,
      vj.a_2<EncryptedCacheManager> loginHandlerProvider,
      vj.a_2<UnencryptedCacheManager> errorHandlerProvider,
      vj.a_2<SessionEncryptedCacheManager> syncHandlerProvider,
      vj.a_2<SessionUnencryptedCacheManager> logoutHandlerProvider,
      vj.a_2<GlobalUnencryptedCacheManager> punchHandlerProvider,
      vj.a_2<SecureKeyStoreManager> appConfigProvider, vj.a_2<AdpDatabase> databaseProvider,
      vj.a_2<NetworkConnectivityManager> apiServiceProvider, vj.a_2<com.google.gson.e_2> gsonProvider,
      vj.a_2<SplitSharedPreferences> sessionProvider,
      vj.a_2<AnalyticsManager> analyticsClientProvider, vj.a_2<LoginAnalytics> trackerProvider,
      vj.a_2<RemoteConfigRepository> remoteConfigProvider, vj.a_2<Cipher> cipherProvider,
      vj.a_2<OneLoginHelper> authModelProvider, vj.a_2<NativeDashboardConfig> cryptoHelperProvider,
      vj.a_2<FeatureManager> appDependenciesProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.maffManagerProvider = maffManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.punchStoreProvider = punchStoreProvider;
    this.localStorageProvider = localStorageProvider;
    this.selraTorProvider = selraTorProvider;
    this.resourceProvider = resourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.loginHandlerProvider = loginHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.syncHandlerProvider = syncHandlerProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.punchHandlerProvider = punchHandlerProvider;
    this.appConfigProvider = appConfigProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cipherProvider = cipherProvider;
    this.authModelProvider = authModelProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.appDependenciesProvider = appDependenciesProvider;
  }

  @Override
  public AuthModel get() {
    // Java evaluates these arguments left to right, so each provider is read once per call, in
    // parameter order. appConfigProvider and databaseProvider are the exceptions: they go through
    // pi.a_2.a instead of get() and reach AuthModel as oi.a_2 values, not as the objects
    // themselves.
    return newAuthModelComponent(activityProvider.get(), userRepositoryProvider.get(), maffManagerProvider.get(), networkClientProvider.get(), punchStoreProvider.get(), localStorageProvider.get(), selraTorProvider.get(), resourceProvider.get(), navigatorProvider.get(), loginHandlerProvider.get(), errorHandlerProvider.get(), syncHandlerProvider.get(), logoutHandlerProvider.get(), punchHandlerProvider.get(), pi.a_2.a(appConfigProvider), pi.a_2.a(databaseProvider), apiServiceProvider.get(), gsonProvider.get(), sessionProvider.get(), analyticsClientProvider.get(), trackerProvider.get(), remoteConfigProvider.get(), cipherProvider.get(), authModelProvider.get(), cryptoHelperProvider.get(), appDependenciesProvider.get());
  }

  /**
   * Does the same as the constructor, exposed as a static entry point; both must take the same
   * parameter list.
   */
  public static AuthModelComponentFactory create(vj.a_2<Activity> activityProvider,
      vj.a_2<SessionManager> userRepositoryProvider,
      vj.a_2<MaffManager> maffManagerProvider,
      vj.a_2<ADPNetworkManager> networkClientProvider,
      vj.a_2<LocalizationManager> punchStoreProvider,
      vj.a_2<DownloadManager> localStorageProvider,
      vj.a_2<PunchManager> selraTorProvider,
      vj.a_2<DynamicShortcutStore> resourceProvider,
      vj.a_2<BiometricManager> navigatorProvider,
      vj.a_2<EncryptedCacheManager> loginHandlerProvider,
      vj.a_2<UnencryptedCacheManager> errorHandlerProvider,
      vj.a_2<SessionEncryptedCacheManager> syncHandlerProvider,
      vj.a_2<SessionUnencryptedCacheManager> logoutHandlerProvider,
      vj.a_2<GlobalUnencryptedCacheManager> punchHandlerProvider,
      vj.a_2<SecureKeyStoreManager> appConfigProvider, vj.a_2<AdpDatabase> databaseProvider,
      vj.a_2<NetworkConnectivityManager> apiServiceProvider, vj.a_2<com.google.gson.e_2> gsonProvider,
      vj.a_2<SplitSharedPreferences> sessionProvider,
      vj.a_2<AnalyticsManager> analyticsClientProvider, vj.a_2<LoginAnalytics> trackerProvider,
      vj.a_2<RemoteConfigRepository> remoteConfigProvider, vj.a_2<Cipher> cipherProvider,
      vj.a_2<OneLoginHelper> authModelProvider, vj.a_2<NativeDashboardConfig> cryptoHelperProvider,
      vj.a_2<FeatureManager> appDependenciesProvider) {
    return new AuthModelComponentFactory(activityProvider, userRepositoryProvider, maffManagerProvider, networkClientProvider, punchStoreProvider, localStorageProvider, selraTorProvider, resourceProvider, navigatorProvider, loginHandlerProvider, errorHandlerProvider, syncHandlerProvider, logoutHandlerProvider, punchHandlerProvider, appConfigProvider, databaseProvider, apiServiceProvider, gsonProvider, sessionProvider, analyticsClientProvider, trackerProvider, remoteConfigProvider, cipherProvider, authModelProvider, cryptoHelperProvider, appDependenciesProvider);
  }

  /**
   * appConfig and database are typed oi.a_2, not SecureKeyStoreManager and AdpDatabase. A caller
   * that builds an AuthModel directly must therefore pass those wrappers, as get() does.
   */
  public static AuthModel newAuthModelComponent(Activity activity, SessionManager userRepository,
      MaffManager maffManager, ADPNetworkManager networkClient, LocalizationManager punchStore,
      DownloadManager localStorage, PunchManager selraTor, DynamicShortcutStore resource,
      BiometricManager navigator, EncryptedCacheManager loginHandler,
      UnencryptedCacheManager errorHandler, SessionEncryptedCacheManager syncHandler,
      SessionUnencryptedCacheManager logoutHandler,
      GlobalUnencryptedCacheManager punchHandler,
      oi.a_2<SecureKeyStoreManager> appConfig,
      oi.a_2<AdpDatabase> database,
      NetworkConnectivityManager apiService, com.google.gson.e_2 gson, SplitSharedPreferences sessionManager,
      AnalyticsManager client, LoginAnalytics tracker, RemoteConfigRepository remoteConfig,
      Cipher cipher, OneLoginHelper authModel, NativeDashboardConfig cryptoHelper,
      FeatureManager appDependencies) {
    // Nothing here checks the arguments. Every value passed in, null included, reaches AuthModel
    // unchanged and in the same position.
    return new AuthModel(activity, userRepository, maffManager, networkClient, punchStore, localStorage, selraTor, resource, navigator, loginHandler, errorHandler, syncHandler, logoutHandler, punchHandler, appConfig, database, apiService, gson, sessionManager, client, tracker, remoteConfig, cipher, authModel, cryptoHelper, appDependencies);
  }
}
