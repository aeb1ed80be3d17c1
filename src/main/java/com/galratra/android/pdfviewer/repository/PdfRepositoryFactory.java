package com.galratra.android.pdfviewer.repository;

import android.content.Context;

import app.cache.CacheManager;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.NetworkManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds a DefaultPdfFileRepository from four providers; none of them is resolved until get()
 * runs.
 */
public final class PdfRepositoryFactory implements b_2<DefaultPdfFileRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<CacheManager> fileStoreProvider;

  private final a_2<NetworkManager> networkServiceProvider;

  private final a_2<AnalyticsManager> analyticsProvider;

  public PdfRepositoryFactory(a_2<Context> contextProvider,
      a_2<CacheManager> fileStoreProvider, a_2<NetworkManager> networkServiceProvider,
      a_2<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PdfRepositoryFactory create(a_2<Context> contextProvider,
      a_2<CacheManager> fileStoreProvider, a_2<NetworkManager> networkServiceProvider,
      a_2<AnalyticsManager> analyticsProvider) {
    return new PdfRepositoryFactory(contextProvider, fileStoreProvider, networkServiceProvider, analyticsProvider);
  }

  /**
   * Each call constructs a new repository, so no instance is shared between calls.
   */
  public static DefaultPdfFileRepository newInstance(Context context, CacheManager fileStore,
      NetworkManager networkService, AnalyticsManager analytics) {
    return new DefaultPdfFileRepository(context, fileStore, networkService, analytics);
  }

  @Override
  public DefaultPdfFileRepository get() {
    // Every provider is resolved again on each get(), so each repository receives whatever those
    // providers return at that moment.
    return newInstance(contextProvider.get(), fileStoreProvider.get(), networkServiceProvider.get(), analyticsProvider.get());
  }
}
