/*
 * Three possible outcomes: success, failure or unauthorized.
 */
package com.galratra.android.selrator;

public enum SelraTorResult {SUCCESS, FAIL, UNAUTHORIZED}
