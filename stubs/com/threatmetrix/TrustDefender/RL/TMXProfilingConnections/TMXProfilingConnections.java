/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: the connection settings
 * of the profiler. Only the members ThreatMetrixPlugin calls.
 */
package com.threatmetrix.TrustDefender.RL.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    private long connectionTimeoutMillis;
    private int retryTimes;

    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public long getConnectionTimeoutMillis() {
        return connectionTimeoutMillis;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
}
