/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: holds the settings
 * ThreatMetrixPlugin gives the profiler. Only the members the plugin calls.
 */
package com.threatmetrix.TrustDefender.RL;

import android.content.Context;

import com.threatmetrix.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
    String orgId;
    String fpServer;
    Context context;
    TMXProfilingConnections connections;
    long profileTimeoutMillis;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) {
        this.connections = connections;
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        this.profileTimeoutMillis = unit.toMillis(timeout);
        return this;
    }
}
