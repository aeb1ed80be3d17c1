package com.galratra.android.pdfviewer.repository;

import localization.LocalizationManager;

import pi.b_2;

import vj.a_2;

/**
 * Each get() returns a new PdfLocalizedStrings built from the LocalizationManager the provider
 * returns at that call.
 */
public final class PdfRepositoryCacheFactory implements b_2<PdfLocalizedStrings> {
  private final a_2<LocalizationManager> configProvider;

  public PdfRepositoryCacheFactory(a_2<LocalizationManager> configProvider) {
    this.configProvider = configProvider;
  }

  public static PdfRepositoryCacheFactory create(a_2<LocalizationManager> configProvider) {
    return new PdfRepositoryCacheFactory(configProvider);
  }

  public static PdfLocalizedStrings newInstance(LocalizationManager config) {
    return new PdfLocalizedStrings(config);
  }

  @Override
  public PdfLocalizedStrings get() {
    return newInstance(configProvider.get());
  }
}
