/*
 * Builds an ADPNetworkManager for Dagger from seven inputs: the Application, an OkHttpClient, two
 * f_2 values, an AnalyticsManager, SplitSharedPreferences and a base URL String. The constructor
 * and create() only hold the module and the providers. get() resolves all seven providers at call
 * time and passes them to the static provideApiService, which delegates to the module and rejects
 * a null result. Nothing is cached here, so every get() returns whatever a fresh module call
 * produces.
 */
package com.galratra.android.networking;

import android.app.Application;

import com.galratra.android.analytics.AnalyticsManager;

import com.android.volley.f_2;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.security.prefs.SplitSharedPreferences;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ADPNetworkManager> {
  private final OfflineTransferBinding module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * requestQueueProvider and secondaryRequestQueueProvider share the type f_2, so only their
   * position tells them apart. Swapping them in the constructor, create() or get() still compiles
   * but hands the module the wrong instance.
   */
  private final Provider<f_2> requestQueueProvider;

  private final Provider<f_2> secondaryRequestQueueProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<SplitSharedPreferences> storeProvider;

  private final Provider<String> baseUrlProvider;

  public ApiServiceFactory(OfflineTransferBinding module, Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<f_2> requestQueueProvider,
      Provider<f_2> secondaryRequestQueueProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> storeProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.secondaryRequestQueueProvider = secondaryRequestQueueProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ApiServiceFactory create(OfflineTransferBinding module,
      Provider<Application> applicationProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<f_2> requestQueueProvider, Provider<f_2> secondaryRequestQueueProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> storeProvider, Provider<String> baseUrlProvider) {
    return new ApiServiceFactory(module, applicationProvider, okHttpClientProvider, requestQueueProvider, secondaryRequestQueueProvider, analyticsProvider, storeProvider, baseUrlProvider);
  }

  /**
   * Static path for callers that already hold every dependency. The module's result is passed
   * through Preconditions.checkNotNull before it is returned.
   */
  public static ADPNetworkManager provideApiService(OfflineTransferBinding instance,
      Application application, OkHttpClient okHttpClient, f_2 requestQueue,
      f_2 secondaryRequestQueue, AnalyticsManager analytics,
      SplitSharedPreferences store, String baseUrl) {
    return Preconditions.checkNotNull(instance.provideApiService(application, okHttpClient, requestQueue, secondaryRequestQueue, analytics, store, baseUrl));
  }

  @Override
  public ADPNetworkManager get() {
    // Argument order must match provideApiService exactly. Each provider is asked once per get(),
    // left to right.
    return provideApiService(module, applicationProvider.get(), okHttpClientProvider.get(), requestQueueProvider.get(), secondaryRequestQueueProvider.get(), analyticsProvider.get(), storeProvider.get(), baseUrlProvider.get());
  }
}
