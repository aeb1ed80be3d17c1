/*
 * Plain data holder that adds to a push notification the fields of a time-off request with two
 * actions. Each action has a status code and a token. The getters and setters do no checks, so any
 * field may be read before it is set.
 */
package com.galratra.android.push;

/**
 * A time-off request push that carries accept and reject actions: the request, the associate it
 * concerns, and each action's review status code and localization token.
 */
public class ActionablePushNotification extends PushNotification {
    /**
     * Starts false; every String field starts null until its setter runs.
     */
    private boolean silent;
    private String associateOid;
    private String associateOidAlt;
    private String timeOffRequestId;
    /**
     * Action 1 and action 2 each pair a status code with its token; nothing here checks that both
     * are set together.
     */
    private String action1StatusCode;
    private String action1Token;
    private String action2StatusCode;
    private String action2Token;

    public boolean getSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }

    public String getAssociateOid() { return associateOid; }
    public void setAssociateOid(String associateOid) { this.associateOid = associateOid; }

    public String getAssociateOidAlt() { return associateOidAlt; }
    public void setAssociateOidAlt(String associateOidAlt) { this.associateOidAlt = associateOidAlt; }

    public String getTimeOffRequestId() { return timeOffRequestId; }
    public void setTimeOffRequestId(String timeOffRequestId) { this.timeOffRequestId = timeOffRequestId; }

    public String getAction1StatusCode() { return action1StatusCode; }
    public void setAction1StatusCode(String action1StatusCode) { this.action1StatusCode = action1StatusCode; }

    public String getAction1Token() { return action1Token; }
    public void setAction1Token(String action1Token) { this.action1Token = action1Token; }

    public String getAction2StatusCode() { return action2StatusCode; }
    public void setAction2StatusCode(String action2StatusCode) { this.action2StatusCode = action2StatusCode; }

    public String getAction2Token() { return action2Token; }
    public void setAction2Token(String action2Token) { this.action2Token = action2Token; }
}
