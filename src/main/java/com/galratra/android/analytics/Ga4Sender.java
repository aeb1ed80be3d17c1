package com.galratra.android.analytics;

import java.util.Map;

import kotlin.collections.p0_2;

public interface Ga4Sender {
    void sendGA4(String category, String action, String label, String value,
                 Long eventValue, Boolean nonInteraction,
                 Map<String, String> customParams);

    // Default-argument bridge: bit 6 of the mask means customParams was left out
    final class Ga4SenderDefaults {
        /**
         * Any non-null superTarget throws. Otherwise the call always reaches sender.sendGA4, with
         * every argument except customParams passed through unchanged.
         */
        public static void sendGA4(Ga4Sender sender, String category, String action, String label, String value, Long eventValue, Boolean nonInteraction, Map customParams, int mask, Object superTarget) {
            if (superTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGA4");
            }
            // 64 is 1 << 6, the seventh parameter. A mask of 65 still replaces only customParams,
            // because no other bit is read.
            if ((mask & 64) != 0) {
                customParams = p0_2.i();
            }
            sender.sendGA4(category, action, label, value, eventValue, nonInteraction, customParams);
        }
    }
}
