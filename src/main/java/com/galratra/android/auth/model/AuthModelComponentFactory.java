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
public final class AuthModelComponentFactory implements dagger.internal.Factory<AuthModel> {
  /**
   * Match providers by type, not by field name. For example, punchStoreProvider supplies the
   * LocalizationManager, navigatorProvider the BiometricManager, and appConfigProvider the
   * SecureKeyStoreManager.
   */
  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<SessionManager> userRepositoryProvider;

  private final javax.inject.Provider<MaffManager> maffManagerProvider;

  private final javax.inject.Provider<ADPNetworkManager> networkClientProvider;

  private final javax.inject.Provider<LocalizationManager> punchStoreProvider;

  private final javax.inject.Provider<DownloadManager> localStorageProvider;

  private final javax.inject.Provider<PunchManager> selraTorProvider;

  private final javax.inject.Provider<DynamicShortcutStore> resourceProvider;

  private final javax.inject.Provider<BiometricManager> navigatorProvider;

  private final javax.inject.Provider<EncryptedCacheManager> loginHandlerProvider;

  private final javax.inject.Provider<UnencryptedCacheManager> errorHandlerProvider;

  private final javax.inject.Provider<SessionEncryptedCacheManager> syncHandlerProvider;

  private final javax.inject.Provider<SessionUnencryptedCacheManager> logoutHandlerProvider;

  private final javax.inject.Provider<GlobalUnencryptedCacheManager> punchHandlerProvider;

  private final javax.inject.Provider<SecureKeyStoreManager> appConfigProvider;

  private final javax.inject.Provider<AdpDatabase> databaseProvider;

  private final javax.inject.Provider<NetworkConnectivityManager> apiServiceProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<SplitSharedPreferences> sessionProvider;

  private final javax.inject.Provider<AnalyticsManager> analyticsClientProvider;

  private final javax.inject.Provider<LoginAnalytics> trackerProvider;

  private final javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider;

  private final javax.inject.Provider<Cipher> cipherProvider;

  private final javax.inject.Provider<OneLoginHelper> authModelProvider;

  private final javax.inject.Provider<NativeDashboardConfig> cryptoHelperProvider;

  private final javax.inject.Provider<FeatureManager> appDependenciesProvider;

  /**
   * Each parameter is a javax.inject.Provider of a different type, and Java generics are invariant. Swapping two
   * arguments here or in create therefore fails to compile instead of wiring the wrong object.
   */
  public AuthModelComponentFactory(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<SessionManager> userRepositoryProvider,
      javax.inject.Provider<MaffManager> maffManagerProvider,
      javax.inject.Provider<ADPNetworkManager> networkClientProvider,
      javax.inject.Provider<LocalizationManager> punchStoreProvider,
      javax.inject.Provider<DownloadManager> localStorageProvider,
      javax.inject.Provider<PunchManager> selraTorProvider,
      javax.inject.Provider<DynamicShortcutStore> resourceProvider,
      javax.inject.Provider<BiometricManager> navigatorProvider,
      javax.inject.Provider<EncryptedCacheManager> loginHandlerProvider,
      javax.inject.Provider<UnencryptedCacheManager> errorHandlerProvider,
      javax.inject.Provider<SessionEncryptedCacheManager> syncHandlerProvider,
      javax.inject.Provider<SessionUnencryptedCacheManager> logoutHandlerProvider,
      javax.inject.Provider<GlobalUnencryptedCacheManager> punchHandlerProvider,
      javax.inject.Provider<SecureKeyStoreManager> appConfigProvider, javax.inject.Provider<AdpDatabase> databaseProvider,
      javax.inject.Provider<NetworkConnectivityManager> apiServiceProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider,
      javax.inject.Provider<AnalyticsManager> analyticsClientProvider, javax.inject.Provider<LoginAnalytics> trackerProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider, javax.inject.Provider<Cipher> cipherProvider,
      javax.inject.Provider<OneLoginHelper> authModelProvider, javax.inject.Provider<NativeDashboardConfig> cryptoHelperProvider,
      javax.inject.Provider<FeatureManager> appDependenciesProvider) {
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
    // dagger.internal.DoubleCheck.lazy instead of get() and reach AuthModel as dagger.Lazy values, not as the objects
    // themselves.
    return newAuthModelComponent(activityProvider.get(), userRepositoryProvider.get(), maffManagerProvider.get(), networkClientProvider.get(), punchStoreProvider.get(), localStorageProvider.get(), selraTorProvider.get(), resourceProvider.get(), navigatorProvider.get(), loginHandlerProvider.get(), errorHandlerProvider.get(), syncHandlerProvider.get(), logoutHandlerProvider.get(), punchHandlerProvider.get(), dagger.internal.DoubleCheck.lazy(appConfigProvider), dagger.internal.DoubleCheck.lazy(databaseProvider), apiServiceProvider.get(), gsonProvider.get(), sessionProvider.get(), analyticsClientProvider.get(), trackerProvider.get(), remoteConfigProvider.get(), cipherProvider.get(), authModelProvider.get(), cryptoHelperProvider.get(), appDependenciesProvider.get());
  }

  /**
   * Does the same as the constructor, exposed as a static entry point; both must take the same
   * parameter list.
   */
  public static AuthModelComponentFactory create(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<SessionManager> userRepositoryProvider,
      javax.inject.Provider<MaffManager> maffManagerProvider,
      javax.inject.Provider<ADPNetworkManager> networkClientProvider,
      javax.inject.Provider<LocalizationManager> punchStoreProvider,
      javax.inject.Provider<DownloadManager> localStorageProvider,
      javax.inject.Provider<PunchManager> selraTorProvider,
      javax.inject.Provider<DynamicShortcutStore> resourceProvider,
      javax.inject.Provider<BiometricManager> navigatorProvider,
      javax.inject.Provider<EncryptedCacheManager> loginHandlerProvider,
      javax.inject.Provider<UnencryptedCacheManager> errorHandlerProvider,
      javax.inject.Provider<SessionEncryptedCacheManager> syncHandlerProvider,
      javax.inject.Provider<SessionUnencryptedCacheManager> logoutHandlerProvider,
      javax.inject.Provider<GlobalUnencryptedCacheManager> punchHandlerProvider,
      javax.inject.Provider<SecureKeyStoreManager> appConfigProvider, javax.inject.Provider<AdpDatabase> databaseProvider,
      javax.inject.Provider<NetworkConnectivityManager> apiServiceProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider,
      javax.inject.Provider<AnalyticsManager> analyticsClientProvider, javax.inject.Provider<LoginAnalytics> trackerProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider, javax.inject.Provider<Cipher> cipherProvider,
      javax.inject.Provider<OneLoginHelper> authModelProvider, javax.inject.Provider<NativeDashboardConfig> cryptoHelperProvider,
      javax.inject.Provider<FeatureManager> appDependenciesProvider) {
    return new AuthModelComponentFactory(activityProvider, userRepositoryProvider, maffManagerProvider, networkClientProvider, punchStoreProvider, localStorageProvider, selraTorProvider, resourceProvider, navigatorProvider, loginHandlerProvider, errorHandlerProvider, syncHandlerProvider, logoutHandlerProvider, punchHandlerProvider, appConfigProvider, databaseProvider, apiServiceProvider, gsonProvider, sessionProvider, analyticsClientProvider, trackerProvider, remoteConfigProvider, cipherProvider, authModelProvider, cryptoHelperProvider, appDependenciesProvider);
  }

  /**
   * appConfig and database are typed dagger.Lazy, not SecureKeyStoreManager and AdpDatabase. A caller
   * that builds an AuthModel directly must therefore pass those wrappers, as get() does.
   */
  public static AuthModel newAuthModelComponent(Activity activity, SessionManager userRepository,
      MaffManager maffManager, ADPNetworkManager networkClient, LocalizationManager punchStore,
      DownloadManager localStorage, PunchManager selraTor, DynamicShortcutStore resource,
      BiometricManager navigator, EncryptedCacheManager loginHandler,
      UnencryptedCacheManager errorHandler, SessionEncryptedCacheManager syncHandler,
      SessionUnencryptedCacheManager logoutHandler,
      GlobalUnencryptedCacheManager punchHandler,
      dagger.Lazy<SecureKeyStoreManager> appConfig,
      dagger.Lazy<AdpDatabase> database,
      NetworkConnectivityManager apiService, com.google.gson.Gson gson, SplitSharedPreferences sessionManager,
      AnalyticsManager client, LoginAnalytics tracker, RemoteConfigRepository remoteConfig,
      Cipher cipher, OneLoginHelper authModel, NativeDashboardConfig cryptoHelper,
      FeatureManager appDependencies) {
    // Nothing here checks the arguments. Every value passed in, null included, reaches AuthModel
    // unchanged and in the same position.
    return new AuthModel(activity, userRepository, maffManager, networkClient, punchStore, localStorage, selraTor, resource, navigator, loginHandler, errorHandler, syncHandler, logoutHandler, punchHandler, appConfig, database, apiService, gson, sessionManager, client, tracker, remoteConfig, cipher, authModel, cryptoHelper, appDependencies);
  }
}
