/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: one profiling run,
 * which can be cancelled until it ends.
 */
package com.threatmetrix.TrustDefender.RL;

public class TMXProfilingHandle {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    public static class Result {
        public final TMXStatusCode status;
        public final String sessionID;

        Result(TMXStatusCode status, String sessionID) {
            this.status = status;
            this.sessionID = sessionID;
        }
    }
}
