/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served. A profiling run here
 * collects nothing and calls no server: on a background thread it gives the run a new session id
 * (32 hex digits) and reports it to the notifier, or reports that the profiler was not initialised
 * or that the run was cancelled.
 */
package com.threatmetrix.TrustDefender.RL;

import java.util.UUID;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private volatile TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        if (config.orgId == null || config.orgId.isEmpty()) {
            throw new IllegalArgumentException("Org id is required");
        }
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, final TMXEndNotifier notifier) {
        final TMXProfilingHandle handle = new TMXProfilingHandle();
        final TMXConfig current = config;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                TMXProfilingHandle.Result result;
                if (current == null) {
                    result = new TMXProfilingHandle.Result(TMXStatusCode.TMX_NotYet, "");
                } else if (handle.isCancelled()) {
                    result = new TMXProfilingHandle.Result(TMXStatusCode.TMX_Interrupted_Error, "");
                } else {
                    String sessionId = UUID.randomUUID().toString().replace("-", "");
                    result = new TMXProfilingHandle.Result(TMXStatusCode.TMX_OK, sessionId);
                }
                notifier.complete(result);
            }
        }, "TMXProfiling");
        worker.start();
        return handle;
    }
}
