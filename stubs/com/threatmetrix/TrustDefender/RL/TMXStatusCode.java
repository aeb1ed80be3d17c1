/*
 * Stand-in for the ThreatMetrix (TrustDefender) SDK, which is not served: how a profiling run
 * ended, with its description.
 */
package com.threatmetrix.TrustDefender.RL;

public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_NotYet("Not yet initialised"),
    TMX_Interrupted_Error("Profiling was cancelled");

    public final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }
}
