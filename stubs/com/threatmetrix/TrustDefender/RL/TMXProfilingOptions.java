/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: the options of one
 * profiling run. Only the members ThreatMetrixPlugin calls.
 */
package com.threatmetrix.TrustDefender.RL;

import java.util.ArrayList;
import java.util.List;

public class TMXProfilingOptions {
    List<String> customAttributes = new ArrayList<>();

    public TMXProfilingOptions setCustomAttributes(List<String> attributes) {
        this.customAttributes = new ArrayList<>(attributes);
        return this;
    }
}
