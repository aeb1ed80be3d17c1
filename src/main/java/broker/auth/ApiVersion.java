/*
 * Two-constant enum naming the API versions V2 and V3.
 */
package broker.auth;

public enum ApiVersion  {
    V2,
    V3,
}
