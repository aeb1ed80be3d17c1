/*
 * Holds two independent boolean flags, bank routing and paycard Ingo service enabled, each false
 * until its setter runs; the getters use the get prefix rather than is.
 */
package com.galratra.android.models;

public final class OcrServices {
  private boolean bankRoutingServiceEnabled;
  private boolean paycardIngoServiceEnabled;

  public final boolean getBankRoutingServiceEnabled() {
    return bankRoutingServiceEnabled;
  }

  public final void setBankRoutingServiceEnabled(boolean bankRoutingServiceEnabled) {
    this.bankRoutingServiceEnabled = bankRoutingServiceEnabled;
  }

  public final boolean getPaycardIngoServiceEnabled() {
    return paycardIngoServiceEnabled;
  }

  public final void setPaycardIngoServiceEnabled(boolean paycardIngoServiceEnabled) {
    this.paycardIngoServiceEnabled = paycardIngoServiceEnabled;
  }
}
