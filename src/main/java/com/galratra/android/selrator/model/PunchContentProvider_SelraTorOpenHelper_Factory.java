/*
 * Supplies PunchContentProvider.SelraTorOpenHelper from the Application provider. Each get() reads
 * the context again and constructs a fresh helper through newInstance.
 */
package com.galratra.android.selrator.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PunchContentProvider_SelraTorOpenHelper_Factory implements Factory<PunchContentProvider.SelraTorOpenHelper> {
  private final Provider<Application> contextProvider;

  public PunchContentProvider_SelraTorOpenHelper_Factory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PunchContentProvider.SelraTorOpenHelper get() {
    return newInstance(contextProvider.get());
  }

  public static PunchContentProvider_SelraTorOpenHelper_Factory create(
      Provider<Application> contextProvider) {
    return new PunchContentProvider_SelraTorOpenHelper_Factory(contextProvider);
  }

  /**
   * Direct construction for callers that already hold the Application.
   */
  public static PunchContentProvider.SelraTorOpenHelper newInstance(Application context) {
    return new PunchContentProvider.SelraTorOpenHelper(context);
  }
}
