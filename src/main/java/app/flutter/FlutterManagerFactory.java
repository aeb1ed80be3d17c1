/*
 * Wires sixteen Providers into a FlutterManager: the constructor or the static create shortcut
 * stores them, and each get call resolves fifteen of them and passes their values, plus the
 * AppContext provider itself, to a new FlutterManager. The fields are final and set once, so a
 * factory holds no state beyond the providers it was given. Nothing is resolved when the factory
 * is built. Every dependency is fetched at get time, and each get returns a fresh FlutterManager,
 * while the providers decide whether the dependencies inside it are new or shared.
 */
package app.flutter;

import android.app.Activity;

import app.cache.CacheHelper;
import app.cache.UnencryptedCacheManager;
import app.session.SessionManager;
import app.shortcuts.DynamicShortcutStore;
import app.state.AppState;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.models.AppContext;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.sso.OutboundSsoManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import localization.LocalizationManager;

/**
 * Builds a FlutterManager from its sixteen inputs, in the constructor's order (DependencyGraph's
 * trackingProvider). The AppContext is handed on as its provider, not as a value.
 */
public final class FlutterManagerFactory implements Factory<FlutterManager> {
  /**
   * Each field holds the provider for one FlutterManager constructor argument, declared in the
   * same order as the arguments in get so the two can be read side by side.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<NativeDashboardConfig> nativeDashboardConfigProvider;
  private final Provider<ADPNetworkManager> networkManagerProvider;
  private final Provider<UnencryptedCacheManager> cacheManagerProvider;
  /**
   * This is the only provider whose get method this class never calls.
   */
  private final Provider<AppContext> appContextProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<DynamicShortcutStore> dynamicShortcutsProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<NotificationRepository> notificationRepositoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<OutboundSsoManager> outboundSsoManagerProvider;
  private final Provider<AuthModel> authModelProvider;
  private final Provider<CacheHelper> cacheHelperProvider;

  /**
   * Only stores references and calls no provider, so a provider that cannot yet supply its value
   * causes no failure until get runs. No null checks are made, so a null provider surfaces in get
   * as a NullPointerException. The exception is appContextProvider, which would be passed on as
   * null.
   */
  public FlutterManagerFactory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Activity> activityProvider,
      Provider<NativeDashboardConfig> nativeDashboardConfigProvider,
      Provider<ADPNetworkManager> networkManagerProvider,
      Provider<UnencryptedCacheManager> cacheManagerProvider,
      Provider<AppContext> appContextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<DynamicShortcutStore> dynamicShortcutsProvider,
      Provider<AppState> appStateProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OutboundSsoManager> outboundSsoManagerProvider,
      Provider<AuthModel> authModelProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.activityProvider = activityProvider;
    this.nativeDashboardConfigProvider = nativeDashboardConfigProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.appContextProvider = appContextProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.dynamicShortcutsProvider = dynamicShortcutsProvider;
    this.appStateProvider = appStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.outboundSsoManagerProvider = outboundSsoManagerProvider;
    this.authModelProvider = authModelProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers run in field order. If one
   * throws, the ones after it are never called and no FlutterManager is built. For example, if
   * activityProvider fails, coroutineScopeProvider.get() has already run but
   * nativeDashboardConfigProvider has not been touched.
   */
  @Override
  public FlutterManager get() {
    return new FlutterManager(coroutineScopeProvider.get(), activityProvider.get(),
        nativeDashboardConfigProvider.get(), networkManagerProvider.get(), cacheManagerProvider.get(),
        appContextProvider, localizationManagerProvider.get(), dynamicShortcutsProvider.get(),
        appStateProvider.get(), sessionManagerProvider.get(), notificationRepositoryProvider.get(),
        gsonProvider.get(), analyticsManagerProvider.get(), outboundSsoManagerProvider.get(),
        authModelProvider.get(), cacheHelperProvider.get());
  }

  /**
   * Takes the same sixteen providers in the same order as the constructor and returns a new
   * factory on each call, with no caching. Every parameter has a distinct type, so passing two of
   * them in the wrong order fails to compile instead of wiring the wrong dependency.
   */
  public static FlutterManagerFactory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Activity> activityProvider,
      Provider<NativeDashboardConfig> nativeDashboardConfigProvider,
      Provider<ADPNetworkManager> networkManagerProvider,
      Provider<UnencryptedCacheManager> cacheManagerProvider,
      Provider<AppContext> appContextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<DynamicShortcutStore> dynamicShortcutsProvider,
      Provider<AppState> appStateProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OutboundSsoManager> outboundSsoManagerProvider,
      Provider<AuthModel> authModelProvider,
      Provider<CacheHelper> cacheHelperProvider) {
    return new FlutterManagerFactory(coroutineScopeProvider, activityProvider,
        nativeDashboardConfigProvider, networkManagerProvider, cacheManagerProvider, appContextProvider,
        localizationManagerProvider, dynamicShortcutsProvider, appStateProvider, sessionManagerProvider,
        notificationRepositoryProvider, gsonProvider, analyticsManagerProvider,
        outboundSsoManagerProvider, authModelProvider, cacheHelperProvider);
  }
}
