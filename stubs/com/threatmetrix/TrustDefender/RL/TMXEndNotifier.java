/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: told when a profiling
 * run ends.
 */
package com.threatmetrix.TrustDefender.RL;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
