/*
 * Dagger factory for DefaultPdfFileRepository that holds four providers (Context, CacheManager,
 * ADPNetworkManager, AnalyticsManager) and resolves all of them on each get() before calling the
 * repository constructor. create() wraps the providers. newInstance() is the static path that
 * takes already-resolved objects, and get() delegates to it.
 */
package com.galratra.android.pdfviewer.repository;

import android.content.Context;

import app.cache.CacheManager;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfRepositoryFactory implements Factory<DefaultPdfFileRepository> {
  private final Provider<Context> contextProvider;

  /**
   * The repository receives this CacheManager as its fileStore argument.
   */
  private final Provider<CacheManager> fileStoreProvider;

  private final Provider<ADPNetworkManager> networkServiceProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public PdfRepositoryFactory(Provider<Context> contextProvider,
      Provider<CacheManager> fileStoreProvider, Provider<ADPNetworkManager> networkServiceProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to the constructor; it keeps the four providers without resolving any of them yet.
   */
  public static PdfRepositoryFactory create(Provider<Context> contextProvider,
      Provider<CacheManager> fileStoreProvider, Provider<ADPNetworkManager> networkServiceProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new PdfRepositoryFactory(contextProvider, fileStoreProvider, networkServiceProvider, analyticsProvider);
  }

  /**
   * Arguments are forwarded in the same order the DefaultPdfFileRepository constructor takes them.
   */
  public static DefaultPdfFileRepository newInstance(Context context, CacheManager fileStore,
      ADPNetworkManager networkService, AnalyticsManager analytics) {
    return new DefaultPdfFileRepository(context, fileStore, networkService, analytics);
  }

  @Override
  public DefaultPdfFileRepository get() {
    // Providers are resolved left to right, and a new repository is built on every call.
    return newInstance(contextProvider.get(), fileStoreProvider.get(), networkServiceProvider.get(), analyticsProvider.get());
  }
}
