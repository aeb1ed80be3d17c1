/*
 * Static helpers that assign an AnalyticsManager and a LocalizationManager to a PageFragment's
 * fields; the localizer is stored in the field named repository.
 */
package com.galratra.android.controlgenerators;

import com.galratra.android.analytics.AnalyticsManager;

import localization.LocalizationManager;

public final class PageFragmentMembersInjector {

    public static void injectAnalytics(PageFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectLocalizer(PageFragment instance, LocalizationManager localizer) {
        instance.repository = localizer;
    }
}
