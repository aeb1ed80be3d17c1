/*
 * Stand-in for the Salesforce Marketing Cloud SDK (not served on Maven Central). 
 * The settings MarketingCloudPlugin gives the SDK; build() checks the ones the SDK cannot start
 * without.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/**
 * The Builder collects the settings, and build copies them into public final fields. Before
 * copying, it checks only that the application id, access token and server URL are neither null
 * nor empty. The context argument is never read, the sender id and mid go unchecked, and any flag
 * that was never set stays false.
 */
public class MarketingCloudConfig {
    public final String applicationId;
    public final String accessToken;
    public final String senderId;
    public final String marketingCloudServerUrl;
    public final String mid;
    public final boolean delayRegistrationUntilContactKeyIsSet;
    public final boolean inboxEnabled;
    public final boolean geofencingEnabled;
    public final boolean analyticsEnabled;
    public final boolean piAnalyticsEnabled;
    public final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder b) {
        applicationId = b.applicationId;
        accessToken = b.accessToken;
        senderId = b.senderId;
        marketingCloudServerUrl = b.marketingCloudServerUrl;
        mid = b.mid;
        delayRegistrationUntilContactKeyIsSet = b.delayRegistrationUntilContactKeyIsSet;
        inboxEnabled = b.inboxEnabled;
        geofencingEnabled = b.geofencingEnabled;
        analyticsEnabled = b.analyticsEnabled;
        piAnalyticsEnabled = b.piAnalyticsEnabled;
        notificationCustomizationOptions = b.notificationCustomizationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String marketingCloudServerUrl;
        private String mid;
        private boolean delayRegistrationUntilContactKeyIsSet;
        private boolean inboxEnabled;
        private boolean geofencingEnabled;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }
        public Builder setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }
        public Builder setSenderId(String senderId) { this.senderId = senderId; return this; }
        public Builder setMarketingCloudServerUrl(String url) { this.marketingCloudServerUrl = url; return this; }
        public Builder setMid(String mid) { this.mid = mid; return this; }
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) { this.delayRegistrationUntilContactKeyIsSet = delay; return this; }
        public Builder setInboxEnabled(boolean enabled) { this.inboxEnabled = enabled; return this; }
        public Builder setGeofencingEnabled(boolean enabled) { this.geofencingEnabled = enabled; return this; }
        public Builder setAnalyticsEnabled(boolean enabled) { this.analyticsEnabled = enabled; return this; }
        public Builder setPiAnalyticsEnabled(boolean enabled) { this.piAnalyticsEnabled = enabled; return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) { this.notificationCustomizationOptions = options; return this; }

        /** Throws IllegalStateException when the application id, access token or server url is empty. */
        public MarketingCloudConfig build(Context context) {
            if (isEmpty(applicationId)) throw new IllegalStateException("applicationId is required");
            if (isEmpty(accessToken)) throw new IllegalStateException("accessToken is required");
            if (isEmpty(marketingCloudServerUrl)) throw new IllegalStateException("marketingCloudServerUrl is required");
            return new MarketingCloudConfig(this);
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }
}
