/*
 * Dagger factory that builds a PdfLocalizedStrings from a LocalizationManager; get() asks the
 * provider for a manager each time and passes it to newInstance, so every call produces a new
 * object.
 */
package com.galratra.android.pdfviewer.repository;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfRepositoryCacheFactory implements Factory<PdfLocalizedStrings> {
  private final Provider<LocalizationManager> configProvider;

  public PdfRepositoryCacheFactory(Provider<LocalizationManager> configProvider) {
    this.configProvider = configProvider;
  }

  public static PdfRepositoryCacheFactory create(Provider<LocalizationManager> configProvider) {
    return new PdfRepositoryCacheFactory(configProvider);
  }

  public static PdfLocalizedStrings newInstance(LocalizationManager config) {
    return new PdfLocalizedStrings(config);
  }

  @Override
  public PdfLocalizedStrings get() {
    // Nothing is cached here, so two calls to get() return two distinct PdfLocalizedStrings
    // instances.
    return newInstance(configProvider.get());
  }
}
