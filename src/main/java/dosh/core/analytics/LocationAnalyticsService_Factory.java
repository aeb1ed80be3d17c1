/*
 * Builds LocationAnalyticsService objects around one AnalyticsService. get() takes that service
 * from the held a<AnalyticsService> and passes it to newInstance, which runs the constructor, so
 * each get() call returns a new instance.
 */
package dosh.core.analytics;

import e.c.b_2;

import i.a.a;

public final class LocationAnalyticsService_Factory implements b_2<LocationAnalyticsService> {
  private final a<AnalyticsService> analyticsServiceProvider;

  public LocationAnalyticsService_Factory(a<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LocationAnalyticsService get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static LocationAnalyticsService_Factory create(
      a<AnalyticsService> analyticsServiceProvider) {
    return new LocationAnalyticsService_Factory(analyticsServiceProvider);
  }

  /**
   * Static, so a caller that already holds an AnalyticsService can skip the factory.
   */
  public static LocationAnalyticsService newInstance(AnalyticsService analyticsService) {
    return new LocationAnalyticsService(analyticsService);
  }
}
