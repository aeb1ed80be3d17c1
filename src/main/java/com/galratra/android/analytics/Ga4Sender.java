/*
 * Interface for sending GA4 analytics events and sampled log messages, where a timed event
 * defaults to a plain sampled message. The nested Ga4SenderDefaults bridge fills in a left-out
 * customParams with an empty Kotlin map and then calls sendGA4 on the given sender, which must not
 * be a super call.
 */
package com.galratra.android.analytics;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface Ga4Sender {
    void sendGA4(String category, String action, String label, String value,
                 Long eventValue, Boolean nonInteraction,
                 Map<String, String> customParams);

    void logSampled(String eventName, String shortMsg, String category, String action,
                    Long value, Boolean nonInteraction);

    void logSampledMessage(String shortMsg, String category, String action, long value);

    // A timed event is a sampled message whose "%s" takes the sample tag
    default void logTimedEvent(String shortMsg, String category, String action, long value) {
        logSampledMessage(shortMsg, category, action, value);
    }

    // Default-argument bridge: bit 6 of the mask means customParams was left out
    final class Ga4SenderDefaults {
        public static void sendGA4(Ga4Sender sender, String category, String action, String label, String value, Long eventValue, Boolean nonInteraction, Map customParams, int mask, Object superTarget) {
            if (superTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGA4");
            }
            // 64 is 1 << 6, the seventh value parameter counting from category at bit 0. Mask 64
            // sends an empty map; mask 0 passes the caller's map on unchanged, even a null one.
            if ((mask & 64) != 0) {
                customParams = MapsKt.emptyMap();
            }
            sender.sendGA4(category, action, label, value, eventValue, nonInteraction, customParams);
        }
    }
}
