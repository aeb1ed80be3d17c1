/*
 * Two-constant enum of broker actions, SHOW and CLOSE.
 */
package broker.auth;

public enum BrokerAction {
    SHOW,
    CLOSE,
}
